/*
 * Binds CancelFollowDialog's views from an inflated root and sends taps on close and cancel-follow
 * to its onViewClicked. The constructor fills the dialog's fields and keeps the two clickable
 * views so that unbind can detach their listeners. unbind then clears every reference and may run
 * only once.
 */
package com.vellador.xxm.ui.message.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.common.widget.CircleImageView;

public class CancelFollowDialog_ViewBinding implements Unbinder {
    private CancelFollowDialog target;

    private View closeView;
    private View cancelFollowView;

    public CancelFollowDialog_ViewBinding(final CancelFollowDialog target, View source) {
        this.target = target;

        View view;
        // findRequired lookups fail when the id is missing from the layout or the view has the
        // wrong type, and the quoted field name goes into the error message.
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        closeView = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding them to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel_follow, "field 'tvCancelFollow' and method 'onViewClicked'");
        target.tvCancelFollow = Utils.castView(view, R.id.tv_cancel_follow, "field 'tvCancelFollow'", TextView.class);
        cancelFollowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        CancelFollowDialog target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvUser = null;
        target.tvClose = null;
        target.tvCancelFollow = null;
        target.avatar = null;

        // Listeners are removed so the views no longer hold a reference back to the dialog.
        closeView.setOnClickListener(null);
        closeView = null;
        cancelFollowView.setOnClickListener(null);
        cancelFollowView = null;
    }
}
