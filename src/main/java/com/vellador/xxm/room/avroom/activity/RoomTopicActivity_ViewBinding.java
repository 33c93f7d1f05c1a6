/*
 * Connects the three view fields of RoomTopicActivity to views in its layout by id, and clears
 * them again on unbind.
 */
package com.vellador.xxm.room.avroom.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.AppToolBar;

public class RoomTopicActivity_ViewBinding implements Unbinder {
  private RoomTopicActivity target;

  public RoomTopicActivity_ViewBinding(RoomTopicActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the requested type, so the
    // layout must contain all three.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'titleBar'", AppToolBar.class);
    target.edtTopicTitle = Utils.findRequiredViewAsType(source, R.id.edt_topic_title, "field 'edtTopicTitle'", EditText.class);
    target.edtTopicContent = Utils.findRequiredViewAsType(source, R.id.edt_topic_content, "field 'edtTopicContent'", EditText.class);
  }

  @Override
  public void unbind() {
    RoomTopicActivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.edtTopicTitle = null;
    target.edtTopicContent = null;
  }
}
