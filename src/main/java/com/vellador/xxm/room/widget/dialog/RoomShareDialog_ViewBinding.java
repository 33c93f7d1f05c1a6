/*
 * Binds the four share buttons of RoomShareDialog to its fields and sends every click on them to a
 * single onViewClicked(View) method, which tells them apart by the view passed in. The constructor
 * looks up each view, stores it in both the dialog and a local field, and attaches a debouncing
 * listener. unbind reverses all of this and can run only once.
 */
package com.vellador.xxm.room.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class RoomShareDialog_ViewBinding implements Unbinder {
  private RoomShareDialog target;

  private View viewDownload;

  private View viewFacebook;

  private View viewWhatsApp;

  private View viewCallFriends;

  public RoomShareDialog_ViewBinding(final RoomShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so all four buttons must exist in the
    // dialog layout.
    view = Utils.findRequiredView(source, R.id.iv_room_share_download, "field 'ivRoomShareDownload' and method 'onViewClicked'");
    target.ivRoomShareDownload = Utils.castView(view, R.id.iv_room_share_download, "field 'ivRoomShareDownload'", TextView.class);
    viewDownload = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_share_fb, "field 'ivRoomShareFb' and method 'onViewClicked'");
    target.ivRoomShareFb = Utils.castView(view, R.id.iv_room_share_fb, "field 'ivRoomShareFb'", TextView.class);
    viewFacebook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_share_whatsApp, "field 'ivRoomShareWhatsApp' and method 'onViewClicked'");
    target.ivRoomShareWhatsApp = Utils.castView(view, R.id.iv_room_share_whatsApp, "field 'ivRoomShareWhatsApp'", TextView.class);
    viewWhatsApp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_share_call_friends, "field 'ivRoomShareCallFriends' and method 'onViewClicked'");
    target.ivRoomShareCallFriends = Utils.castView(view, R.id.iv_room_share_call_friends, "field 'ivRoomShareCallFriends'", TextView.class);
    viewCallFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RoomShareDialog target = this.target;
    // A second call fails at once, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRoomShareDownload = null;
    target.ivRoomShareFb = null;
    target.ivRoomShareWhatsApp = null;
    target.ivRoomShareCallFriends = null;

    // The listeners are removed so that the views no longer reference the dialog through these
    // anonymous listeners.
    viewDownload.setOnClickListener(null);
    viewDownload = null;
    viewFacebook.setOnClickListener(null);
    viewFacebook = null;
    viewWhatsApp.setOnClickListener(null);
    viewWhatsApp = null;
    viewCallFriends.setOnClickListener(null);
    viewCallFriends = null;
  }
}
