/*
 * Wires the views of the start-finger-guessing dialog's layout into that dialog's fields, then
 * releases them. The constructor looks up each view by id under the given source view and writes
 * it straight into the target's fields. unbind clears those same fields and the stored target. The
 * order is fixed: construct once, then call unbind at most once, since a second unbind throws.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class StartFingerGuessingGameDialog_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    private StartFingerGuessingGameDialog target;

    /**
     * The source must be the inflated dialog layout, since every lookup below searches beneath it.
     */
    public StartFingerGuessingGameDialog_ViewBinding(StartFingerGuessingGameDialog target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class makes Butterknife throw
        // IllegalStateException, and the quoted field text names the culprit in that message.
        target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
        target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        target.tvCountLimitMax = Utils.findRequiredViewAsType(source, R.id.tv_count_limit_max, "field 'tvCountLimitMax'", TextView.class);
        target.tvFingerGuessingGameRecord = Utils.findRequiredViewAsType(source, R.id.tv_finger_guessing_game_record, "field 'tvFingerGuessingGameRecord'", TextView.class);
        target.flRock = Utils.findRequiredViewAsType(source, R.id.fl_rock, "field 'flRock'", FrameLayout.class);
        target.flScissors = Utils.findRequiredViewAsType(source, R.id.fl_scissors, "field 'flScissors'", FrameLayout.class);
        target.flPaper = Utils.findRequiredViewAsType(source, R.id.fl_paper, "field 'flPaper'", FrameLayout.class);
        target.ivGift1 = Utils.findRequiredViewAsType(source, R.id.iv_gift1, "field 'ivGift1'", ImageView.class);
        target.ivGift2 = Utils.findRequiredViewAsType(source, R.id.iv_gift2, "field 'ivGift2'", ImageView.class);
        target.ivGift3 = Utils.findRequiredViewAsType(source, R.id.iv_gift3, "field 'ivGift3'", ImageView.class);
        target.flGift1 = Utils.findRequiredViewAsType(source, R.id.fl_gift1, "field 'flGift1'", FrameLayout.class);
        target.flGift2 = Utils.findRequiredViewAsType(source, R.id.fl_gift2, "field 'flGift2'", FrameLayout.class);
        target.flGift3 = Utils.findRequiredViewAsType(source, R.id.fl_gift3, "field 'flGift3'", FrameLayout.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
        target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money3, "field 'tvMoney3'", TextView.class);
        target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
        // This RecyclerView field is found under the id ll_probability, so the layout must give
        // that id to a RecyclerView or the type check fails.
        target.recyclerViewProbability = Utils.findRequiredViewAsType(source, R.id.ll_probability, "field 'recyclerViewProbability'", RecyclerView.class);

        target.tvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count1, "field 'tvCount1'", TextView.class);
        target.tvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count2, "field 'tvCount2'", TextView.class);
        target.tvCount3 = Utils.findRequiredViewAsType(source, R.id.tv_count3, "field 'tvCount3'", TextView.class);

    }

    @Override
    public void unbind() {
        // Copied to a local so the fields can still be cleared after this.target is nulled.
        StartFingerGuessingGameDialog target = this.target;
        // Guards against a double unbind rather than silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound view lets the dialog drop its references to the layout once bindings
        // are cleared; any later use of these fields will see null.
        target.tvHint = null;
        target.tvConfirm = null;
        target.tvCountLimitMax = null;
        target.tvFingerGuessingGameRecord = null;
        target.flRock = null;
        target.flScissors = null;
        target.flPaper = null;
        target.ivGift1 = null;
        target.ivGift2 = null;
        target.ivGift3 = null;
        target.flGift1 = null;
        target.flGift2 = null;
        target.flGift3 = null;
        target.tvMoney1 = null;
        target.tvMoney2 = null;
        target.tvMoney3 = null;
        target.ivClose = null;
        target.recyclerViewProbability = null;
        target.tvCount1 = null;
        target.tvCount2 = null;
        target.tvCount3 = null;

    }
}
