/*
 * Holds the four views of a member-right row (a root ConstraintLayout, an icon and two text views)
 * and the MemberRightBean being shown. MemberRightBindingImpl supplies setMemberRight and fills
 * the views from the bean.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.member.MemberRightBean;

public abstract class MemberRightBinding extends ViewDataBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView detailText;

    public final TextView rightDescText;

    /**
     * Written by setMemberRight and read by executeBindings; null until a bean is set.
     */
    protected MemberRightBean mMemberRight;

    protected MemberRightBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout root, ImageView icon, TextView detailText, TextView rightDescText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.icon = icon;
        this.detailText = detailText;
        this.rightDescText = rightDescText;
    }

    public abstract void setMemberRight(MemberRightBean memberRight);
}
