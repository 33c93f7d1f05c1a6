package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.ui.page.me.setting.MemberPrivilegeActivity;
import com.lannolio.live.ui.page.me.setting.PrivilegeViewModel;

/**
 * Base for the member privilege screen binding. It exposes the back button and three switches; the
 * view model and finisher are set by subclasses.
 */
public abstract class MemberPrivilegeBinding extends ViewDataBinding {
    // views
    public final android.widget.ImageView ivBack;
    public final com.kyleduo.switchbutton.SwitchButton switchOne;
    public final com.kyleduo.switchbutton.SwitchButton switchTwo;
    public final com.kyleduo.switchbutton.SwitchButton switchThree;
    // variables
    protected PrivilegeViewModel mViewModel;
    protected MemberPrivilegeActivity.ActivityFinisher mClickHandler;

    /**
     * This constructor is to be called by data binding implementation classes.
     * It sets the bindings so that they can be used to trigger the data changes on the view.
     *
     * @param bindingComponent The component that has generated it and has access to
     *                         necessary adapters and binding adapters.
     * @param root             The root of the view hierarchy this binding is holding.
     * @param localFieldCount  The number of field like child views.
     */
    protected MemberPrivilegeBinding(Object bindingComponent, View root, int localFieldCount
            , android.widget.ImageView ivBack
            , android.widget.LinearLayout layoutOne
            , android.widget.LinearLayout layoutThree
            , android.widget.LinearLayout layoutTwo
            , com.kyleduo.switchbutton.SwitchButton switchOne
            , com.kyleduo.switchbutton.SwitchButton switchTwo
            , com.kyleduo.switchbutton.SwitchButton switchThree
            , android.widget.TextView tvBetOne
            , android.widget.TextView tvBetTwo
    ) {
        // The three layouts and two text views are accepted but not kept. Layouts arrive as One,
        // Three, Two while switches arrive as One, Two, Three; each group shares one type, so a
        // swap would still compile.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }
}
