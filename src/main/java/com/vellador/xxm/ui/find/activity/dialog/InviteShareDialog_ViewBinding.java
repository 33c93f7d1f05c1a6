/*
 * Connects InviteShareDialog's layout to its fields and click handler. The constructor looks up
 * four text fields and wires four clickable views to onViewClicked, and unbind undoes both. Each
 * lookup throws, naming the field or method, when its id is missing from the layout.
 */
package com.vellador.xxm.ui.find.activity.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class InviteShareDialog_ViewBinding implements Unbinder {
  private InviteShareDialog target;

  private View shareFbView;

  private View shareDownloadView;

  private View shareWhatsAppView;

  private View cancelView;

  public InviteShareDialog_ViewBinding(final InviteShareDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_room_share_fb, "field 'ivRoomShareFb' and method 'onViewClicked'");
    target.ivRoomShareFb = Utils.castView(view, R.id.iv_room_share_fb, "field 'ivRoomShareFb'", TextView.class);
    shareFbView = view;
    // DebouncingOnClickListener ignores a tap that arrives right after another, so a quick double
    // tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.inviter_nick = Utils.findRequiredViewAsType(source, R.id.inviter_nick, "field 'inviter_nick'", TextView.class);
    target.invitation_code = Utils.findRequiredViewAsType(source, R.id.invitation_code, "field 'invitation_code'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_room_share_download, "method 'onViewClicked'");
    shareDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_room_share_whatsApp, "method 'onViewClicked'");
    shareWhatsAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_room_share_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteShareDialog target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields become null here, which is what the dialog's config callback checks before
    // touching the button.
    target.ivRoomShareFb = null;
    target.content = null;
    target.inviter_nick = null;
    target.invitation_code = null;

    // Listeners are removed so the views no longer reference the dialog after unbinding.
    shareFbView.setOnClickListener(null);
    shareFbView = null;
    shareDownloadView.setOnClickListener(null);
    shareDownloadView = null;
    shareWhatsAppView.setOnClickListener(null);
    shareWhatsAppView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
