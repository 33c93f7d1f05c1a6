/*
 * Holds the avatar image and country-name text for one country item. The abstract setCountryInfo
 * lets a subclass receive the CountryInfo to show.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.zalbevia.home.CountryInfo;

public abstract class CountryItemBinding extends ViewDataBinding {

    @NonNull
    public final CustomRoundAngleImageView ivAvatar;
    @NonNull
    public final TextView tvCountryName;

    protected CountryItemBinding(Object bindingComponent, View root, int localFieldCount
            , CustomRoundAngleImageView ivAvatar
            , TextView tvCountryName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvCountryName = tvCountryName;
    }

    /**
     * Implementations decide how the CountryInfo fills ivAvatar and tvCountryName; null is
     * permitted by the annotation.
     */
    public abstract void setCountryInfo(@Nullable CountryInfo CountryInfo);
}
