/*
 * Wires MusicListActivity's views for ButterKnife. The constructor looks up each required view
 * under the given root, casts it into the activity's field, and for clickable views installs a
 * debouncing listener that forwards to onViewClicked, where the view id selects the action. It
 * keeps its own references to the clickable views so unbind can detach their listeners after
 * clearing the activity's fields. Bind once per activity instance, because a second unbind throws.
 */
package com.vellador.xxm.room.audio.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dld.view.SegmentedControlView;
import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.MarqueeTextView;

public class MusicListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private MusicListActivity target;

  /**
   * These view references are held only so unbind can remove their click listeners. The activity's
   * own fields are nulled separately.
   */
  private View llBalckView;
  private View musicPlayPauseView;
  private View musicAdjustVoiceView;
  private View musicCycleView;
  private View musicMuteView;
  private View musicDeleteView;
  private View addMusicView;
  private View musicPlayNextView;

  public MusicListActivity_ViewBinding(final MusicListActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ll_balck, "field 'llBalck' and method 'onViewClicked'");
    target.llBalck = Utils.castView(view, R.id.ll_balck, "field 'llBalck'", LinearLayout.class);
    llBalckView = view;
    // Debouncing drops repeat clicks that arrive before the listener re-enables itself on the main
    // thread, so a fast double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_play_pause_btn, "field 'musicPlayPauseBtn' and method 'onViewClicked'");
    target.musicPlayPauseBtn = Utils.castView(view, R.id.music_play_pause_btn, "field 'musicPlayPauseBtn'", ImageView.class);
    musicPlayPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are typed lookups with no listener and no retained reference.
    target.songName = Utils.findRequiredViewAsType(source, R.id.song_name, "field 'songName'", MarqueeTextView.class);
    view = Utils.findRequiredView(source, R.id.music_adjust_voice, "field 'musicAdjustVoice' and method 'onViewClicked'");
    target.musicAdjustVoice = Utils.castView(view, R.id.music_adjust_voice, "field 'musicAdjustVoice'", ImageView.class);
    musicAdjustVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicBoxLayout = Utils.findRequiredViewAsType(source, R.id.music_box_layout, "field 'musicBoxLayout'", LinearLayout.class);
    target.scv = Utils.findRequiredViewAsType(source, R.id.scv, "field 'scv'", SegmentedControlView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.nick = Utils.findRequiredViewAsType(source, R.id.nick, "field 'nick'", TextView.class);
    target.musicSize = Utils.findRequiredViewAsType(source, R.id.music_size, "field 'musicSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.musci_cycle, "field 'musciCycle' and method 'onViewClicked'");
    target.musciCycle = Utils.castView(view, R.id.musci_cycle, "field 'musciCycle'", ImageView.class);
    musicCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_mute_voice, "field 'musicMuteVoice' and method 'onViewClicked'");
    target.musicMuteVoice = Utils.castView(view, R.id.music_mute_voice, "field 'musicMuteVoice'", ImageView.class);
    musicMuteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.music_delete, "field 'musicDelete' and method 'onViewClicked'");
    target.musicDelete = Utils.castView(view, R.id.music_delete, "field 'musicDelete'", ImageView.class);
    musicDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_music_btn, "field 'addMusicBtn' and method 'onViewClicked'");
    target.addMusicBtn = Utils.castView(view, R.id.add_music_btn, "field 'addMusicBtn'", ImageView.class);
    addMusicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llScv = Utils.findRequiredViewAsType(source, R.id.ll_scv, "field 'llScv'", LinearLayout.class);
    target.viewFoot = Utils.findRequiredView(source, R.id.view_foot, "field 'viewFoot'");
    // The next-track button has no field on the activity and is bound only for its click.
    view = Utils.findRequiredView(source, R.id.music_play_next, "method 'onViewClicked'");
    musicPlayNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicListActivity target = this.target;
    // Guards against a second unbind, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llBalck = null;
    target.musicPlayPauseBtn = null;
    target.songName = null;
    target.musicAdjustVoice = null;
    target.musicBoxLayout = null;
    target.scv = null;
    target.viewPager = null;
    target.avatar = null;
    target.nick = null;
    target.musicSize = null;
    target.musciCycle = null;
    target.musicMuteVoice = null;
    target.musicDelete = null;
    target.addMusicBtn = null;
    target.llScv = null;
    target.viewFoot = null;

    // Removing the listeners stops these views from forwarding clicks to the released activity.
    llBalckView.setOnClickListener(null);
    llBalckView = null;
    musicPlayPauseView.setOnClickListener(null);
    musicPlayPauseView = null;
    musicAdjustVoiceView.setOnClickListener(null);
    musicAdjustVoiceView = null;
    musicCycleView.setOnClickListener(null);
    musicCycleView = null;
    musicMuteView.setOnClickListener(null);
    musicMuteView = null;
    musicDeleteView.setOnClickListener(null);
    musicDeleteView = null;
    addMusicView.setOnClickListener(null);
    addMusicView = null;
    musicPlayNextView.setOnClickListener(null);
    musicPlayNextView = null;
  }
}
