/*
 * Connects the layout of VisitorsActivity to its fields and its click handler. The constructor
 * looks up six views by id into the activity's fields and attaches DebouncingOnClickListener to
 * the toolbar and open-VIP views, both routing to onViewClicked. unbind nulls those fields,
 * detaches both listeners and throws if it is called a second time.
 */
package com.vellador.xxm.ui.me.visitors.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VisitorsActivity_ViewBinding implements Unbinder {
    private VisitorsActivity target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View toolbarView;
    private View openVipView;

    public VisitorsActivity_ViewBinding(final VisitorsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the view is missing from
        // source.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv_visitors, "field 'rv'", RecyclerView.class);
        target.srlBlack = Utils.findRequiredViewAsType(source, R.id.srl_black, "field 'srlBlack'", SmartRefreshLayout.class);
        target.ll_vip = Utils.findRequiredViewAsType(source, R.id.ll_vip, "field 'll_vip'", LinearLayout.class);
        target.ll_no_member_level = Utils.findRequiredViewAsType(source, R.id.ll_no_member_level, "field 'll_no_member_level'", LinearLayout.class);
        target.rl_no_member_level = Utils.findRequiredViewAsType(source, R.id.rl_no_member_level, "field 'rl_no_member_level'", RecyclerView.class);
        target.tv_no_member_level = Utils.findRequiredViewAsType(source, R.id.tv_no_member_level, "field 'tv_no_member_level'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tb_visitors_list, "method 'onViewClicked'");
        toolbarView = view;
        // The debouncing listener drops a click that comes too soon after another, so one tap
        // cannot finish the screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_open_vip, "method 'onViewClicked'");
        openVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorsActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
        target.srlBlack = null;
        target.ll_vip = null;
        target.ll_no_member_level = null;
        target.rl_no_member_level = null;
        target.tv_no_member_level = null;

        toolbarView.setOnClickListener(null);
        toolbarView = null;
        openVipView.setOnClickListener(null);
        openVipView = null;
    }
}
