/*
 * Wires EditRoomModeDialog to its layout: it sets rvRoomMode from rv_room_mode and routes clicks
 * on ll_create to onViewClicked through a debouncing listener. unbind undoes both and may run only
 * once.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class EditRoomModeDialog_ViewBinding implements Unbinder {
  private EditRoomModeDialog target;

  private View createView;

  public EditRoomModeDialog_ViewBinding(final EditRoomModeDialog target, View source) {
    this.target = target;

    View view;
    // Fails at once if the view is absent or is not a RecyclerView.
    target.rvRoomMode = Utils.findRequiredViewAsType(source, R.id.rv_room_mode, "field 'rvRoomMode'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_create, "method 'onViewClicked'");
    createView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditRoomModeDialog target = this.target;
    // A second unbind throws, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoomMode = null;

    createView.setOnClickListener(null);
    createView = null;
  }
}
