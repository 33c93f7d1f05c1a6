/*
 * Binds one member-right entry. The constructor stores the root, the icon and two text views. A
 * concrete subclass implements setMemberRight to receive the MemberRightBean, and the protected
 * memberRight field is there to hold it.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.member.MemberRightBean;

public abstract class MemberRightItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView icon;
    public final TextView nameText;
    public final TextView descText;
    protected MemberRightBean memberRight;

    protected MemberRightItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout,
                                     ImageView icon, TextView nameText, TextView descText) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.icon = icon;
        this.nameText = nameText;
        this.descText = descText;
    }

    /**
     * Callers pass the bean through this setter; what happens with a null bean is decided entirely
     * by the implementing subclass.
     */
    public abstract void setMemberRight(MemberRightBean memberRight);
}
