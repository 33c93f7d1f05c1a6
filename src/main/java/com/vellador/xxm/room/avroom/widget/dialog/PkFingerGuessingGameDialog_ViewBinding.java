/*
 * Assigns eleven view fields of PkFingerGuessingGameDialog from views looked up by id under the
 * given root, and unbind sets the same eleven back to null. The constructor does all lookups at
 * once, so the layout must contain every id or binding fails.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class PkFingerGuessingGameDialog_ViewBinding implements Unbinder {
    private PkFingerGuessingGameDialog target;

    public PkFingerGuessingGameDialog_ViewBinding(PkFingerGuessingGameDialog target, View source) {
        this.target = target;

        // The two user avatars and the two names pair up by their 1 and 2 suffixes.
        target.ivUserHead1 = Utils.findRequiredViewAsType(source, R.id.iv_user_head1, "field 'ivUserHead1'", ImageView.class);
        target.ivUserHead2 = Utils.findRequiredViewAsType(source, R.id.iv_user_head2, "field 'ivUserHead2'", ImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
        target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", ImageView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        // Three separate containers hold the rock, scissors and paper choices, each bound from its
        // own id.
        target.flRock = Utils.findRequiredViewAsType(source, R.id.fl_rock, "field 'flRock'", FrameLayout.class);
        target.flScissors = Utils.findRequiredViewAsType(source, R.id.fl_scissors, "field 'flScissors'", FrameLayout.class);
        target.flPaper = Utils.findRequiredViewAsType(source, R.id.fl_paper, "field 'flPaper'", FrameLayout.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    public void unbind() {
        PkFingerGuessingGameDialog target = this.target;
        // Clearing target before the fields means a repeated unbind throws rather than silently
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled, so the dialog keeps no view references
        // after unbinding.
        target.ivUserHead1 = null;
        target.ivUserHead2 = null;
        target.tvName1 = null;
        target.tvName2 = null;
        target.ivGift = null;
        target.tvConfirm = null;
        target.flRock = null;
        target.flScissors = null;
        target.flPaper = null;
        target.ivClose = null;
        target.tvCount = null;
    }
}
