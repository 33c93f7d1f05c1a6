/*
 * Fills the record dialog's three view fields with views found by id under a given root view, and
 * clears them again on unbind. The constructor must run before the dialog uses those fields.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FingerGuessingGameRecordDialog_ViewBinding implements Unbinder {
    private FingerGuessingGameRecordDialog target;

    public FingerGuessingGameRecordDialog_ViewBinding(FingerGuessingGameRecordDialog target, View source) {
        this.target = target;

        // A missing id or a view of the wrong type throws, and the quoted field name appears in
        // that error.
        target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    }

    @Override
    public void unbind() {
        FingerGuessingGameRecordDialog target = this.target;
        // target is nulled below, so calling unbind a second time throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smartRefreshLayout = null;
        target.recyclerView = null;
        target.ivClose = null;
    }
}
