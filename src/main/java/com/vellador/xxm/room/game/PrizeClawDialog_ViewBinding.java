/*
 * Connects a PrizeClawDialog to its inflated layout. The constructor finds each required child
 * view by resource id, casts it to the type of the dialog's field and stores it on the target. It
 * also wires ten views to the dialog's one onClick(View) through debounced listeners, so onClick
 * must tell the views apart by the View it is given, for example by its id. unbind() undoes this
 * once: it nulls the target's fields, detaches every listener and drops the views it holds, and a
 * second call throws IllegalStateException.
 */
package com.vellador.xxm.room.game;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.room.egg.StaggeredGridRecyclerView;
import com.opensource.svgaplayer.SVGAImageView;

public class PrizeClawDialog_ViewBinding implements Unbinder {
  /**
   * The dialog whose fields are filled in; unbind() sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PrizeClawDialog target;

  /**
   * Each of these View fields keeps one clickable view so unbind() can clear its listener later;
   * views that are only assigned to the dialog are not kept here.
   */
  private View llOneView;

  private View llTwoView;

  private View llThreeView;

  private View tvGameGetView;

  private View tvGameGoOnView;

  private View tvGameRankingView;

  private View tvGameRecordView;

  private View tvGameRuleView;

  private View tvGamePoolView;

  /**
   * Kept only for its listener: unlike the other clickable views it is assigned to no field of the
   * dialog, so the dialog reaches it only through the argument of onClick.
   */
  private View giftResultBgView;

  public PrizeClawDialog_ViewBinding(PrizeClawDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted string names the field in that error.
    target.tvOneText = Utils.findRequiredViewAsType(source, R.id.tv_one_text, "field 'tvOneText'", TextView.class);
    target.tvOneGold = Utils.findRequiredViewAsType(source, R.id.tv_one_gold, "field 'tvOneGold'", TextView.class);
    target.tvTwoText = Utils.findRequiredViewAsType(source, R.id.tv_two_text, "field 'tvTwoText'", TextView.class);
    target.tvTwoGold = Utils.findRequiredViewAsType(source, R.id.tv_two_gold, "field 'tvTwoGold'", TextView.class);
    target.tvThreeText = Utils.findRequiredViewAsType(source, R.id.tv_three_text, "field 'tvThreeText'", TextView.class);
    target.tvThreeGold = Utils.findRequiredViewAsType(source, R.id.tv_three_gold, "field 'tvThreeGold'", TextView.class);
    target.tvGameNum = Utils.findRequiredViewAsType(source, R.id.tv_game_num, "field 'tvGameNum'", TextView.class);
    target.prizeClawContainer = Utils.findRequiredViewAsType(source, R.id.prize_claw_container, "field 'prizeClawContainer'", ConstraintLayout.class);
    // A view that both fills a field and takes clicks is found once with findRequiredView and then
    // cast, so the same instance gets the listener and is kept for unbind().
    View view;
    view = Utils.findRequiredView(source, R.id.ll_one, "field 'llOne' and method 'onClick'");
    target.llOne = Utils.castView(view, R.id.ll_one, "field 'llOne'", LinearLayout.class);
    llOneView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been
    // processed, so a fast double tap on this view reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_two, "field 'llTwo' and method 'onClick'");
    target.llTwo = Utils.castView(view, R.id.ll_two, "field 'llTwo'", LinearLayout.class);
    llTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_three, "field 'llThree' and method 'onClick'");
    target.llThree = Utils.castView(view, R.id.ll_three, "field 'llThree'", LinearLayout.class);
    llThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The SVGA animation view and the staggered-grid list are found like the text fields and get
    // no click binding.
    target.svgNomal = Utils.findRequiredViewAsType(source, R.id.svga_nomal, "field 'svgNomal'", SVGAImageView.class);
    target.rvLotteryDialog = Utils.findRequiredViewAsType(source, R.id.rv_lottery_dialog, "field 'rvLotteryDialog'", StaggeredGridRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_game_get, "field 'tvGameGet' and method 'onClick'");
    target.tvGameGet = Utils.castView(view, R.id.tv_game_get, "field 'tvGameGet'", TextView.class);
    tvGameGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_go_on, "field 'tvGameGoOn' and method 'onClick'");
    target.tvGameGoOn = Utils.castView(view, R.id.tv_game_go_on, "field 'tvGameGoOn'", TextView.class);
    tvGameGoOnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The gift-result layout, its Group and the note text get no listener; a Group controls the
    // visibility of the views it references inside the ConstraintLayout.
    target.clGiftResult = Utils.findRequiredViewAsType(source, R.id.cl_gift_result, "field 'clGiftResult'", ConstraintLayout.class);
    target.gGiftResultContainer = Utils.findRequiredViewAsType(source, R.id.cl_gift_result_container, "field 'gGiftResultContainer'", Group.class);
    target.mTvFetchGiftNote = Utils.findRequiredViewAsType(source, R.id.tv_game_note, "field 'mTvFetchGiftNote'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_game_ranking, "field 'tvGameRanking' and method 'onClick'");
    target.tvGameRanking = Utils.castView(view, R.id.tv_game_ranking, "field 'tvGameRanking'", TextView.class);
    tvGameRankingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_record, "field 'tvGameRecord' and method 'onClick'");
    target.tvGameRecord = Utils.castView(view, R.id.tv_game_record, "field 'tvGameRecord'", TextView.class);
    tvGameRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_rule, "field 'tvGameRule' and method 'onClick'");
    target.tvGameRule = Utils.castView(view, R.id.tv_game_rule, "field 'tvGameRule'", TextView.class);
    tvGameRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_pool, "field 'tvGamePool' and method 'onClick'");
    target.tvGamePool = Utils.castView(view, R.id.tv_game_pool, "field 'tvGamePool'", TextView.class);
    tvGamePoolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The description names only the method because no field takes this view, but the view must
    // still exist in the layout or findRequiredView throws.
    view = Utils.findRequiredView(source, R.id.iv_gift_result_bg, "method 'onClick'");
    giftResultBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and clearing the field first makes a second unbind() fail at the
    // null check instead of repeating the work.
    PrizeClawDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the dialog's view fields stops the dialog from holding those views once its layout
    // is gone.
    target.tvOneText = null;
    target.tvOneGold = null;
    target.tvTwoText = null;
    target.tvTwoGold = null;
    target.tvThreeText = null;
    target.tvThreeGold = null;
    target.tvGameNum = null;
    target.prizeClawContainer = null;
    target.llOne = null;
    target.llTwo = null;
    target.llThree = null;
    target.svgNomal = null;
    target.rvLotteryDialog = null;
    target.tvGameGet = null;
    target.tvGameGoOn = null;
    target.clGiftResult = null;
    target.gGiftResultContainer = null;
    target.mTvFetchGiftNote = null;
    target.tvGameRanking = null;
    target.tvGameRecord = null;
    target.tvGameRule = null;
    target.tvGamePool = null;

    // Each listener is cleared so the view no longer holds the anonymous listener, which refers to
    // target; the order of these pairs does not matter.
    llOneView.setOnClickListener(null);
    llOneView = null;
    llTwoView.setOnClickListener(null);
    llTwoView = null;
    llThreeView.setOnClickListener(null);
    llThreeView = null;
    tvGameGetView.setOnClickListener(null);
    tvGameGetView = null;
    tvGameGoOnView.setOnClickListener(null);
    tvGameGoOnView = null;
    tvGameRankingView.setOnClickListener(null);
    tvGameRankingView = null;
    tvGameRecordView.setOnClickListener(null);
    tvGameRecordView = null;
    tvGameRuleView.setOnClickListener(null);
    tvGameRuleView = null;
    tvGamePoolView.setOnClickListener(null);
    tvGamePoolView = null;
    giftResultBgView.setOnClickListener(null);
    giftResultBgView = null;
  }
}
