/*
 * ButterKnife binder for the withdrawal dialog. Its constructor finds four views by id and assigns
 * them to the dialog's fields, then routes clicks on three views to onViewClicked through
 * debouncing listeners. unbind undoes all of this, and the dialog calls it from onDestroyView
 * through the Unbinder returned by ButterKnife.bind.
 */
package com.vellador.xxm.ui.find.activity.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawGoldCoinsDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as cleared.
     */
    private WithdrawGoldCoinsDialog target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View viewWithdrawAll;
    private View viewCancel;
    private View viewWithdraw;

    @UiThread
    public WithdrawGoldCoinsDialog_ViewBinding(WithdrawGoldCoinsDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has a
        // different type. The description string names the field in that error.
        target.tv_goldNum = Utils.findRequiredViewAsType(source, R.id.tv_goldNum, "field 'tv_goldNum'", TextView.class);
        target.et_extraction_yield = Utils.findRequiredViewAsType(source, R.id.et_extraction_yield, "field 'et_extraction_yield'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.withdraw_all, "method 'onViewClicked'");
        viewWithdrawAll = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding the click to
        // the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_room_share_cancel, "method 'onViewClicked'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.withdraw, "method 'onViewClicked'");
        viewWithdraw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawGoldCoinsDialog target = this.target;
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the dialog from holding views of a destroyed layout. Callbacks
        // that check these fields for null rely on this.
        target.tv_goldNum = null;
        target.et_extraction_yield = null;
        target.recyclerView = null;
        target.srlBaseRefresh = null;

        // Removing the listeners drops their reference to the dialog.
        viewWithdrawAll.setOnClickListener(null);
        viewWithdrawAll = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewWithdraw.setOnClickListener(null);
        viewWithdraw = null;
    }
}
