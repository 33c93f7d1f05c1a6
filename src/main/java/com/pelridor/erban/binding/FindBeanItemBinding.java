package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.home.find.bean.FindAttentionBean;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;

/**
 * Base for a user row in the attention list, bound to an AttentionUser held in mViewModel.
 */
public abstract class FindBeanItemBinding extends ViewDataBinding {
    // views
    public final LinearLayout llContainer;
    public final CircleImageView civAvatar;
    public final ImageView ivGender;
    public final LevelView lvLevelOne;
    public final LevelView lvLevelTwo;
    public final TextView tvName;
    public final TextView tvAge;
    // variables
    protected FindAttentionBean.AttentionInfo2.AttentionUser mViewModel;

    public
    abstract void setViewModel(FindAttentionBean.AttentionInfo2.AttentionUser ViewModel);

    /**
     * This constructor is to be called by data binding implementation classes.
     * It sets the bindings so that they can be used to trigger the data changes on the view.
     *
     * @param bindingComponent The component that has generated it and has access to
     *                         necessary adapters and binding adapters.
     * @param root             The root of the view hierarchy this binding is holding.
     * @param localFieldCount  The number of field like child views.
     */
    protected FindBeanItemBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.LinearLayout llContainer
            , DrawableTextView barrier
            , android.widget.FrameLayout badgeLayout
            , com.vellador.xxm.ui.common.widget.CircleImageView civAvatar
            , android.widget.ImageView ivGender
            , com.vellador.xxm.ui.widget.LevelView lvLevelOne
            , com.vellador.xxm.ui.widget.LevelView lvLevelTwo
            , android.widget.LinearLayout llExtra
            , android.widget.TextView tvName
            , android.widget.TextView tvAge
    ) {
        // barrier, badgeLayout and llExtra are accepted but not kept, so only seven views are
        // public. The two LevelView and two TextView parameters share types, so a swap would still
        // compile.
        super(bindingComponent, root, localFieldCount);
        this.llContainer = llContainer;
        this.civAvatar = civAvatar;
        this.ivGender = ivGender;
        this.lvLevelOne = lvLevelOne;
        this.lvLevelTwo = lvLevelTwo;
        this.tvName = tvName;
        this.tvAge = tvAge;
    }
}
