/*
 * Fills FansAttentionDialog's six view fields from the inflated root and sends taps on the
 * open-VIP and cancel buttons to its onClick through debouncing listeners. The two clickable views
 * are kept so that unbind can remove their listeners. unbind then clears every field and can be
 * called only once.
 */
package com.vellador.xxm.ui.message.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class FansAttentionDialog_ViewBinding implements Unbinder {
    private FansAttentionDialog target;

    private View openVipView;
    private View cancelView;

    public FansAttentionDialog_ViewBinding(final FansAttentionDialog target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with the quoted field name when the id is missing from the
        // layout or the view has a different type.
        target.ivVipResultItem = Utils.findRequiredViewAsType(source, R.id.iv_vip_result_item, "field 'ivVipResultItem'", ImageView.class);
        target.tvPacketTop = Utils.findRequiredViewAsType(source, R.id.tv_packet_top, "field 'tvPacketTop'", TextView.class);
        target.tv_packet_percentage = Utils.findRequiredViewAsType(source, R.id.tv_packet_percentage, "field 'tv_packet_percentage'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_open_vip, "field 'btnOpenVip' and method 'onClick'");
        target.btnOpenVip = Utils.castView(view, R.id.btn_open_vip, "field 'btnOpenVip'", TextView.class);
        openVipView = view;
        // Rapid repeat taps are dropped before they are forwarded to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
        target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the method clear the field first and still null out the
        // dialog's views.
        FansAttentionDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivVipResultItem = null;
        target.tvPacketTop = null;
        target.tv_packet_percentage = null;
        target.tvDetails = null;
        target.btnOpenVip = null;
        target.btnCancel = null;

        // Removing the listeners stops the views from holding a reference back to the dialog after
        // unbinding.
        openVipView.setOnClickListener(null);
        openVipView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
