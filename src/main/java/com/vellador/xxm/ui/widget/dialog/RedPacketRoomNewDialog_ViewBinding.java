/*
 * Connects RedPacketRoomNewDialog to its inflated layout. The constructor looks up each required
 * view by id and assigns it to the matching dialog field. It then gives each id in CLICKS a
 * debouncing listener that forwards the tapped view to target.onViewClicked. unbind undoes this
 * once: it removes those listeners, nulls every bound field and drops its own target and source. A
 * second unbind throws.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.vellador.xxm.ui.widget.LevelView;

/**
 * ButterKnife binding for RedPacketRoomNewDialog: fills its view fields from dialog_new_red_packet
 * and routes the close, send, details, four amount tiles and recharge taps to onViewClicked.
 */
public class RedPacketRoomNewDialog_ViewBinding implements Unbinder {
  /**
   * The same array drives both binding and unbinding, so a clickable id added here is wired and
   * unwired together. Each id must exist in the layout, because both loops call setOnClickListener
   * on findViewById's result directly.
   */
  private static final int[] CLICKS = {R.id.iv_close, R.id.ll_send, R.id.tv_details, R.id.tv_gold_01,
          R.id.tv_gold_02, R.id.tv_gold_03, R.id.tv_gold_04, R.id.tv_red_charge};

  /**
   * Becomes null in unbind, and that null is how a repeated unbind is recognised.
   */
  private RedPacketRoomNewDialog target;
  private View source;

  public RedPacketRoomNewDialog_ViewBinding(RedPacketRoomNewDialog target, View source) {
    this.target = target;
    this.source = source;
    // findRequiredViewAsType fails with the quoted field description when the id is missing or the
    // view has another type, so a layout change shows up here rather than as a null later.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.lvMonkey = Utils.findRequiredViewAsType(source, R.id.lv_monkey, "field 'lvMonkey'", LevelView.class);
    target.tvUserMonkey = Utils.findRequiredViewAsType(source, R.id.tv_user_monkey, "field 'tvUserMonkey'", TextView.class);
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", TextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tv_details, "field 'tvDetails'", TextView.class);
    target.svgaRed = Utils.findRequiredViewAsType(source, R.id.svga_red, "field 'svgaRed'", SVGAImageView.class);
    target.tvRedTips = Utils.findRequiredViewAsType(source, R.id.tv_red_tips, "field 'tvRedTips'", TextView.class);
    target.tvRedTips03 = Utils.findRequiredViewAsType(source, R.id.tv_red_tips03, "field 'tvRedTips03'", TextView.class);
    target.tvGold01 = Utils.findRequiredViewAsType(source, R.id.tv_gold_01, "field 'tvGold01'", TextView.class);
    target.tvGold02 = Utils.findRequiredViewAsType(source, R.id.tv_gold_02, "field 'tvGold02'", TextView.class);
    target.tvGold03 = Utils.findRequiredViewAsType(source, R.id.tv_gold_03, "field 'tvGold03'", TextView.class);
    target.tvGold04 = Utils.findRequiredViewAsType(source, R.id.tv_gold_04, "field 'tvGold04'", TextView.class);
    target.svgaMedalType = Utils.findRequiredViewAsType(source, R.id.svga_medal_type, "field 'svgaMedalType'", TextView.class);
    target.tvRedCharge = Utils.findRequiredViewAsType(source, R.id.tv_red_charge, "field 'tvRedCharge'", TextView.class);
    target.tvSendRedMonkey = Utils.findRequiredViewAsType(source, R.id.tv_send_red_monkey, "field 'tvSendRedMonkey'", TextView.class);
    for (int id : CLICKS) {
      // DebouncingOnClickListener ignores clicks on any debounced view until a runnable it posts
      // has run, so a fast double tap on send reaches onViewClicked once.
      source.findViewById(id).setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClicked(clicked);
        }
      });
    }
  }

  @Override
  public void unbind() {
    // Kept in a local before the field is cleared, so the dialog's view fields can still be nulled
    // through it below.
    RedPacketRoomNewDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Listeners are removed first, while source still refers to the layout.
    for (int id : CLICKS) {
      source.findViewById(id).setOnClickListener(null);
    }
    source = null;
    // Dropping these references lets the views be garbage-collected even while the dialog object
    // itself lives on.
    target.ivClose = null;
    target.ivHeader = null;
    target.tvNick = null;
    target.lvMonkey = null;
    target.tvUserMonkey = null;
    target.llSend = null;
    target.tvDetails = null;
    target.svgaRed = null;
    target.tvRedTips = null;
    target.tvRedTips03 = null;
    target.tvGold01 = null;
    target.tvGold02 = null;
    target.tvGold03 = null;
    target.tvGold04 = null;
    target.svgaMedalType = null;
    target.tvRedCharge = null;
    target.tvSendRedMonkey = null;
  }
}
