/*
 * Full-screen transparent dialog that only shows the dialog_red_packet_details layout and closes
 * when its close view is tapped. onCreateView inflates and binds the layout. The binding routes
 * clicks on iv_close to onClick, and onDestroyView releases the binding after the base class
 * teardown.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.hncxco.library_ui.widget.dialog.BaseDialog;

public class RedPacketDetailsDialog extends BaseDialog {


  Unbinder binding;
  ImageView ivClose;

  public static RedPacketDetailsDialog newInstance() {
    return new RedPacketDetailsDialog();

  }

  /**
   * Called by the binding's click listener; ids other than iv_close are ignored.
   */
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_close:
        dismiss();
        break;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Window window = getDialog().getWindow();
    View viewContent = inflater.inflate(R.layout.dialog_red_packet_details, (ViewGroup) window.findViewById(android.R.id.content), false);
    window.setBackgroundDrawable(new ColorDrawable(0x000000));
    // MATCH_PARENT in both directions makes the window cover the whole screen, unlike the
    // wrap-content receive dialog.
    window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    window.setGravity(Gravity.CENTER);
    setCancelable(true);
    binding = ButterKnife.bind(this, viewContent);

    return viewContent;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    binding.unbind();
  }
}
