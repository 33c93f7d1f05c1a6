/*
 * Looks up four views in a fragment's inflated layout and stores them in SquareFragment's fields,
 * then clears those fields when unbind runs. Construct once per layout; unbind may then be called
 * once.
 */
package com.vellador.xxm.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class SquareFragment_ViewBinding implements Unbinder {
  private SquareFragment target;

  /**
   * Each lookup throws if source lacks the id or the view has another type. The quoted field name
   * appears in that error.
   */
  public SquareFragment_ViewBinding(SquareFragment target, View source) {
    this.target = target;

    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", PublicMessageView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input_edit, "field 'mInputEdit'", EditText.class);
    target.mInputSend = Utils.findRequiredViewAsType(source, R.id.input_send, "field 'mInputSend'", TextView.class);
    target.ivInvite = Utils.findRequiredViewAsType(source, R.id.iv_invite_friends, "field 'ivInvite'", ImageView.class);
  }

  @Override
  public void unbind() {
    SquareFragment target = this.target;
    // A second unbind throws here, because the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMessageView = null;
    target.mInputEdit = null;
    target.mInputSend = null;
    target.ivInvite = null;
  }
}
