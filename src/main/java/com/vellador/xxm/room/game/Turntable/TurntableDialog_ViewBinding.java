/*
 * Connects TurntableDialog to its layout. The constructor looks up each required view by id,
 * writes it into the dialog's fields and routes seven clickable views to onViewClicked through
 * debouncing listeners. The dialog keeps this object as its Unbinder from onCreateView. In
 * onDestroyView it calls unbind, which nulls those fields and removes the click listeners.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.room.game.Turntable.view.WheelSurfView;
import com.vellador.xxm.ui.common.widget.CircleImageView;

public class TurntableDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind; a second unbind sees null and throws.
   */
  private TurntableDialog target;

  /**
   * The clickable views are kept here so unbind can detach their listeners. Five of them (rule,
   * close dialog, task, rank, question) have no matching field in the dialog.
   */
  private View closeView;

  private View miniView;

  private View ruleView;

  private View closeDialogView;

  private View taskView;

  private View rankView;

  private View discQuestionView;

  /**
   * findRequiredViewAsType throws if an id is missing from the layout or its view has another
   * type. The quoted text names the field in that error.
   */
  public TurntableDialog_ViewBinding(TurntableDialog target, View source) {
    this.target = target;

    View view;
    target.ivFailUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_fail_user_avatar, "field 'ivFailUserAvatar'", CircleImageView.class);
    target.layoutFail = Utils.findRequiredViewAsType(source, R.id.layout_fail, "field 'layoutFail'", RelativeLayout.class);
    target.tvFailTips = Utils.findRequiredViewAsType(source, R.id.tv_fail_tips, "field 'tvFailTips'", TextView.class);
    target.layoutBottomMsg = Utils.findRequiredViewAsType(source, R.id.layout_bottom_msg, "field 'layoutBottomMsg'", LinearLayout.class);
    target.layoutGame = Utils.findRequiredViewAsType(source, R.id.layout_game, "field 'layoutGame'", ConstraintLayout.class);
    target.ivWinUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_win_user_avatar, "field 'ivWinUserAvatar'", CircleImageView.class);
    target.tvWinGold = Utils.findRequiredViewAsType(source, R.id.tv_win_gold, "field 'tvWinGold'", TextView.class);
    target.tvWinGift = Utils.findRequiredViewAsType(source, R.id.tv_win_gift, "field 'tvWinGift'", TextView.class);
    target.layoutWin = Utils.findRequiredViewAsType(source, R.id.layout_win, "field 'layoutWin'", ConstraintLayout.class);
    target.tvWinUsername = Utils.findRequiredViewAsType(source, R.id.tv_win_username, "field 'tvWinUsername'", TextView.class);
    target.tvTurntableTotal = Utils.findRequiredViewAsType(source, R.id.tv_turntable_total, "field 'tvTurntableTotal'", TextView.class);
    target.tvTurntablePersonNum = Utils.findRequiredViewAsType(source, R.id.tv_turntable_person_num, "field 'tvTurntablePersonNum'", TextView.class);
    target.wsvTurntable = Utils.findRequiredViewAsType(source, R.id.wsv_turntable, "field 'wsvTurntable'", WheelSurfView.class);
    // The close icon is both stored as ivClose and wired to onViewClicked, where its id leads to
    // the confirm-or-dismiss branch.
    view = Utils.findRequiredView(source, R.id.iv_turntable_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_turntable_close, "field 'ivClose'", ImageView.class);
    closeView = view;
    // The debouncing listener ignores quick repeat taps, so one tap does not open two confirm
    // dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mini icon simply dismisses the dialog in onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_turntable_mini, "field 'ivMini' and method 'onViewClicked'");
    target.ivMini = Utils.castView(view, R.id.iv_turntable_mini, "field 'ivMini'", ImageView.class);
    miniView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are only wired for clicks and are not stored in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_turntable_rule, "method 'onViewClicked'");
    ruleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_dialog, "method 'onViewClicked'");
    closeDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The task area's click posts the gift-dialog event.
    view = Utils.findRequiredView(source, R.id.layout_task, "method 'onViewClicked'");
    taskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lay_rank, "method 'onViewClicked'");
    rankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The question icon shares the rule-dialog branch with the rule icon.
    view = Utils.findRequiredView(source, R.id.iv_disc_q, "method 'onViewClicked'");
    discQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeated call fails at the null check instead of
   * nulling fields twice.
   */
  @Override
  public void unbind() {
    TurntableDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what lets the dialog's null checks in resetBottomMsg,
    // updateTurntableView and refresh skip work after the view is gone.
    target.ivFailUserAvatar = null;
    target.layoutFail = null;
    target.tvFailTips = null;
    target.layoutBottomMsg = null;
    target.layoutGame = null;
    target.ivWinUserAvatar = null;
    target.tvWinGold = null;
    target.tvWinGift = null;
    target.layoutWin = null;
    target.tvWinUsername = null;
    target.tvTurntableTotal = null;
    target.tvTurntablePersonNum = null;
    target.wsvTurntable = null;
    target.ivClose = null;
    target.ivMini = null;

    // Removing each listener breaks the link from the view back to the dialog, after which the
    // click fields are dropped.
    closeView.setOnClickListener(null);
    closeView = null;
    miniView.setOnClickListener(null);
    miniView = null;
    ruleView.setOnClickListener(null);
    ruleView = null;
    closeDialogView.setOnClickListener(null);
    closeDialogView = null;
    taskView.setOnClickListener(null);
    taskView = null;
    rankView.setOnClickListener(null);
    rankView = null;
    discQuestionView.setOnClickListener(null);
    discQuestionView = null;
  }
}
