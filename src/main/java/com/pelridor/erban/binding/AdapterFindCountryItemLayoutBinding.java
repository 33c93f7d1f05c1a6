/*
 * Holds the view references for one country list item as an abstract data-binding base; the
 * constructor receives five views plus the binding arguments and keeps only the country name text
 * view, while the protected country data field is declared here but assigned nowhere in this
 * class.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.CountryInfo;

public abstract class AdapterFindCountryItemLayoutBinding extends ViewDataBinding {

    public final TextView countryName;

    protected CountryInfo countryInfo;

    protected AdapterFindCountryItemLayoutBinding(Object bindingComponent,
                                 View root,
                                 int localFieldCount,
                                 CardView cardLayout,
                                 ImageView arrow,
                                 ImageView flagImage,
                                 TextView countryCode,
                                 TextView countryName) {
        super(bindingComponent, root, localFieldCount);
        this.countryName = countryName;
    }
}
