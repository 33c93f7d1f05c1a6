/*
 * Holds the person-center layout's portrait background image and description icon as public final
 * fields, plus a personCenterProxy variable for subclasses to set. The constructor forwards the
 * component, root and observed-field count to ViewDataBinding before assigning the two views.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.userinfo.UserInfoActivity2;
import com.lannolio.live.ui.widget.DescriptionIcon;

public abstract class PersonCenterBaseBinding extends ViewDataBinding {

    // variables
    protected UserInfoActivity2.PersonCenterDataProxy personCenterProxy;

    // 视图项
    public final DescriptionIcon descriptionIcon;
    public final AppCompatImageView ivUserPortraitBg;

    /**
     * Positional: icon (ivUserPortraitBg) comes before descriptionIcon.
     */
    protected PersonCenterBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView icon, DescriptionIcon descriptionIcon) {
        super(bindingComponent, root, localFieldCount);
        this.descriptionIcon = descriptionIcon;
        this.ivUserPortraitBg = icon;
    }
}
