/*
 * Connects FeedbackActivity's layout to its view fields and its click handler, in the form
 * ButterKnife uses for generated bindings. The constructor looks up each view by id and casts it
 * into the matching activity field. Each clickable view gets a DebouncingOnClickListener that
 * calls onViewClicked. Clickable views are also kept in this object's fields so that unbind can
 * later clear the activity fields and remove the listeners.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

/**
 * Refers to the activity only from construction until unbind. A null target means the bindings
 * have already been cleared.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. backView has no matching
   * activity field because the back button is only used for clicks.
   */
  private View ivSubmitView;
  private View feedbackType1View;
  private View feedbackType2View;
  private View feedbackType3View;
  private View contactDetails1View;
  private View contactDetails2View;
  private View contactDetails3View;
  private View backView;

  /**
   * The description strings passed to Utils name the field and method being bound. They appear in
   * the error raised when a required id is missing from the layout or has the wrong type.
   */
  public FeedbackActivity_ViewBinding(FeedbackActivity activity, View view) {
    this.target = activity;

    View ivSubmitView = Utils.findRequiredView(view, R.id.iv_submit, "field 'ivSubmit' and method 'onViewClicked'");
    activity.ivSubmit = Utils.castView(ivSubmitView, R.id.iv_submit, "field 'ivSubmit'", ImageView.class);
    this.ivSubmitView = ivSubmitView;
    // The debouncing wrapper drops rapid repeat clicks before they reach onViewClicked. For
    // submit, this comes on top of the activity's own double-click check.
    ivSubmitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View feedbackType1View = Utils.findRequiredView(view, R.id.feedback_type_1, "field 'feedbackType1' and method 'onViewClicked'");
    activity.feedbackType1 = Utils.castView(feedbackType1View, R.id.feedback_type_1, "field 'feedbackType1'", TextView.class);
    this.feedbackType1View = feedbackType1View;
    feedbackType1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View feedbackType2View = Utils.findRequiredView(view, R.id.feedback_type_2, "field 'feedbackType2' and method 'onViewClicked'");
    activity.feedbackType2 = Utils.castView(feedbackType2View, R.id.feedback_type_2, "field 'feedbackType2'", TextView.class);
    this.feedbackType2View = feedbackType2View;
    feedbackType2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View feedbackType3View = Utils.findRequiredView(view, R.id.feedback_type_3, "field 'feedbackType3' and method 'onViewClicked'");
    activity.feedbackType3 = Utils.castView(feedbackType3View, R.id.feedback_type_3, "field 'feedbackType3'", TextView.class);
    this.feedbackType3View = feedbackType3View;
    feedbackType3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    // These four views get no listener, so findRequiredViewAsType looks up and casts each in one
    // step.
    activity.edtContent = Utils.findRequiredViewAsType(view, R.id.edt_content, "field 'edtContent'", EditText.class);
    activity.tvNum = Utils.findRequiredViewAsType(view, R.id.tv_num, "field 'tvNum'", TextView.class);
    View contactDetails1View = Utils.findRequiredView(view, R.id.contact_details_1, "field 'contactDetails1' and method 'onViewClicked'");
    activity.contactDetails1 = Utils.castView(contactDetails1View, R.id.contact_details_1, "field 'contactDetails1'", TextView.class);
    this.contactDetails1View = contactDetails1View;
    contactDetails1View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View contactDetails2View = Utils.findRequiredView(view, R.id.contact_details_2, "field 'contactDetails2' and method 'onViewClicked'");
    activity.contactDetails2 = Utils.castView(contactDetails2View, R.id.contact_details_2, "field 'contactDetails2'", TextView.class);
    this.contactDetails2View = contactDetails2View;
    contactDetails2View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    View contactDetails3View = Utils.findRequiredView(view, R.id.contact_details_3, "field 'contactDetails3' and method 'onViewClicked'");
    activity.contactDetails3 = Utils.castView(contactDetails3View, R.id.contact_details_3, "field 'contactDetails3'", TextView.class);
    this.contactDetails3View = contactDetails3View;
    contactDetails3View.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
    activity.edtContact = Utils.findRequiredViewAsType(view, R.id.edt_contact, "field 'edtContact'", EditText.class);
    activity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The back button is only routed to onViewClicked, which finishes the activity for this id.
    View backView = Utils.findRequiredView(view, R.id.ll_balck, "method 'onViewClicked'");
    this.backView = backView;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        activity.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException, because the first one already set target to
    // null.
    FeedbackActivity activity = this.target;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.target = null;

      // Once cleared, these fields read as null in the activity, so any code that runs afterwards
      // must not use them.
      activity.ivSubmit = null;
      activity.feedbackType1 = null;
      activity.feedbackType2 = null;
      activity.feedbackType3 = null;
      activity.edtContent = null;
      activity.tvNum = null;
      activity.contactDetails1 = null;
      activity.contactDetails2 = null;
      activity.contactDetails3 = null;
      activity.edtContact = null;
      activity.recyclerView = null;

      // Each listener is removed before its reference is dropped, so a click after unbind cannot
      // reach the activity.
      this.ivSubmitView.setOnClickListener(null);
      this.ivSubmitView = null;
      this.feedbackType1View.setOnClickListener(null);
      this.feedbackType1View = null;
      this.feedbackType2View.setOnClickListener(null);
      this.feedbackType2View = null;
      this.feedbackType3View.setOnClickListener(null);
      this.feedbackType3View = null;
      this.contactDetails1View.setOnClickListener(null);
      this.contactDetails1View = null;
      this.contactDetails2View.setOnClickListener(null);
      this.contactDetails2View = null;
      this.contactDetails3View.setOnClickListener(null);
      this.contactDetails3View = null;
      this.backView.setOnClickListener(null);
      this.backView = null;
    }
  }
}
