/*
 * Connects InvateUserToRoomDialog's view fields to views in its inflated layout and sends clicks
 * from four views to the dialog's onClick(View). The required lookups fail straight away if an id
 * is missing from the layout or has the wrong type. unbind undoes all of this exactly once, and a
 * second call throws.
 */
package com.vellador.xxm.ui.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class InvateUserToRoomDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as cleared.
     */
    private InvateUserToRoomDialog target;

    /**
     * These four views are kept only so that unbind can remove their click listeners.
     */
    private View viewSelectAll;

    private View viewCancel;

    private View viewOk;

    private View viewSelectAllText;

    public InvateUserToRoomDialog_ViewBinding(final InvateUserToRoomDialog target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.tVMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tVMessage'", TextView.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // select_all is both a field and a click source, so one lookup serves both roles.
        view = Utils.findRequiredView(source, R.id.select_all, "field 'selectAll' and method 'onClick'");
        target.selectAll = Utils.castView(view, R.id.select_all, "field 'selectAll'", ImageView.class);
        viewSelectAll = view;
        // The debouncing listener ignores repeated taps in quick succession before passing the
        // clicked view on; onClick then tells the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // tv_cancel, tv_ok and tv_select_all are never stored on the dialog; they are looked up
        // only to attach listeners.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
        viewOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_all, "method 'onClick'");
        viewSelectAllText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    /**
     * target is cleared before anything else, so a second call always reaches the throw.
     */
    @Override
    public void unbind() {
        InvateUserToRoomDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImage = null;
        target.tVMessage = null;
        target.layoutBottom = null;
        target.selectAll = null;

        // Removing the listeners means the views no longer hold callbacks into the dialog once it
        // is gone.
        viewSelectAll.setOnClickListener(null);
        viewSelectAll = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewSelectAllText.setOnClickListener(null);
        viewSelectAllText = null;
    }
}
