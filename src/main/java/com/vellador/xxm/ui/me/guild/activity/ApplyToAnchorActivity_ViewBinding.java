/*
 * Generated view binding for ApplyToAnchorActivity. It looks up the activity's widgets in the
 * source view, assigns them to its fields, and routes clicks on four views to onViewClicked.
 * unbind() reverses both steps.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ApplyToAnchorActivity_ViewBinding implements Unbinder {
  private ApplyToAnchorActivity target;

  /**
   * Kept so unbind can detach each click listener.
   */
  private View viewIvDelete;

  private View viewLlBalck;

  private View viewSubmit;

  private View viewAddPic;

  public ApplyToAnchorActivity_ViewBinding(final ApplyToAnchorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // message string names the field for that error.
    target.actualName = Utils.findRequiredViewAsType(source, R.id.actual_name, "field 'actualName'", EditText.class);
    target.identificationNumber = Utils.findRequiredViewAsType(source, R.id.identification_number, "field 'identificationNumber'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    target.whatsApp = Utils.findRequiredViewAsType(source, R.id.whatsapp, "field 'whatsApp'", EditText.class);
    target.selfIntroduction = Utils.findRequiredViewAsType(source, R.id.self_introduction, "field 'selfIntroduction'", EditText.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // iv_delete is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    viewIvDelete = view;
    // Each listener is a debouncing wrapper that forwards the clicked view to onViewClicked, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    viewLlBalck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_pic, "method 'onViewClicked'");
    viewAddPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyToAnchorActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.actualName = null;
    target.identificationNumber = null;
    target.phoneNumber = null;
    target.whatsApp = null;
    target.selfIntroduction = null;
    target.tvNum = null;
    target.ivPic = null;
    target.tvTips = null;
    target.ivDelete = null;

    // Removing listeners drops their references to the activity.
    viewIvDelete.setOnClickListener(null);
    viewIvDelete = null;
    viewLlBalck.setOnClickListener(null);
    viewLlBalck = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAddPic.setOnClickListener(null);
    viewAddPic = null;
  }
}
