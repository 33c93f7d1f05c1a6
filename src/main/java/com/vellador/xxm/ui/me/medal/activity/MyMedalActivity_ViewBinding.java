/*
 * Connects the medal screen's layout to MyMedalActivity. The constructor looks up twenty image
 * views under the given root and stores them in the activity's fields. It also attaches click
 * listeners to twelve views, and every one of them forwards to the activity's single onClick. The
 * found views are kept here so that unbind can later remove those listeners and clear the
 * activity's fields. Construction must happen after the layout exists, and unbind may be called
 * only once per binding.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class MyMedalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private MyMedalActivity target;

  /**
   * The twelve clickable views are held only so unbind can detach their listeners; the image views
   * need no such field because nothing is attached to them.
   */
  private View viewTvSave;

  private View viewIvBack;

  private View viewFr1;

  private View viewFr2;

  private View viewFr3;

  private View viewFr4;

  private View viewFr5;

  private View viewFr6;

  private View viewFr7;

  private View viewFr8;

  private View viewFr9;

  private View viewFr10;

  /**
   * Butterknife's Utils lookups throw IllegalStateException, naming the quoted field or method,
   * when an id is absent under source or has the wrong type. So a layout missing any of these ids
   * fails here rather than later with a null field.
   */
  public MyMedalActivity_ViewBinding(final MyMedalActivity target, View source) {
    this.target = target;

    View view;
    // The ten plus icons and ten medal slots are numbered 1 to 10 in matching order, so the
    // activity can pair slot n with icon n.
    target.ic_plus_1 = Utils.findRequiredViewAsType(source, R.id.ic_plus_1, "field 'ic_plus_1'", ImageView.class);
    target.ic_plus_2 = Utils.findRequiredViewAsType(source, R.id.ic_plus_2, "field 'ic_plus_2'", ImageView.class);
    target.ic_plus_3 = Utils.findRequiredViewAsType(source, R.id.ic_plus_3, "field 'ic_plus_3'", ImageView.class);
    target.ic_plus_4 = Utils.findRequiredViewAsType(source, R.id.ic_plus_4, "field 'ic_plus_4'", ImageView.class);
    target.ic_plus_5 = Utils.findRequiredViewAsType(source, R.id.ic_plus_5, "field 'ic_plus_5'", ImageView.class);
    target.ic_plus_6 = Utils.findRequiredViewAsType(source, R.id.ic_plus_6, "field 'ic_plus_6'", ImageView.class);
    target.ic_plus_7 = Utils.findRequiredViewAsType(source, R.id.ic_plus_7, "field 'ic_plus_7'", ImageView.class);
    target.ic_plus_8 = Utils.findRequiredViewAsType(source, R.id.ic_plus_8, "field 'ic_plus_8'", ImageView.class);
    target.ic_plus_9 = Utils.findRequiredViewAsType(source, R.id.ic_plus_9, "field 'ic_plus_9'", ImageView.class);
    target.ic_plus_10 = Utils.findRequiredViewAsType(source, R.id.ic_plus_10, "field 'ic_plus_10'", ImageView.class);
    target.im_my_selete_medal_1 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_1, "field 'im_my_selete_medal_1'", ImageView.class);
    target.im_my_selete_medal_2 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_2, "field 'im_my_selete_medal_2'", ImageView.class);
    target.im_my_selete_medal_3 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_3, "field 'im_my_selete_medal_3'", ImageView.class);
    target.im_my_selete_medal_4 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_4, "field 'im_my_selete_medal_4'", ImageView.class);
    target.im_my_selete_medal_5 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_5, "field 'im_my_selete_medal_5'", ImageView.class);
    target.im_my_selete_medal_6 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_6, "field 'im_my_selete_medal_6'", ImageView.class);
    target.im_my_selete_medal_7 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_7, "field 'im_my_selete_medal_7'", ImageView.class);
    target.im_my_selete_medal_8 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_8, "field 'im_my_selete_medal_8'", ImageView.class);
    target.im_my_selete_medal_9 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_9, "field 'im_my_selete_medal_9'", ImageView.class);
    target.im_my_selete_medal_10 = Utils.findRequiredViewAsType(source, R.id.im_my_selete_medal_10, "field 'im_my_selete_medal_10'", ImageView.class);
    // All twelve listeners call the same target.onClick(v), so the activity must tell the buttons
    // apart by v's id. DebouncingOnClickListener drops a click that arrives before the previous
    // one has been released on the main thread, and that gate is shared by every such listener, so
    // a quick tap on a second view can be ignored.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The ten fr_ containers are bound the same way as save and back; each tap reaches onClick
    // with the container itself as v.
    view = Utils.findRequiredView(source, R.id.fr_1, "method 'onClick'");
    viewFr1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_2, "method 'onClick'");
    viewFr2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_3, "method 'onClick'");
    viewFr3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_4, "method 'onClick'");
    viewFr4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_5, "method 'onClick'");
    viewFr5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_6, "method 'onClick'");
    viewFr6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_7, "method 'onClick'");
    viewFr7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_8, "method 'onClick'");
    viewFr8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_9, "method 'onClick'");
    viewFr9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fr_10, "method 'onClick'");
    viewFr10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyMedalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from keeping the view tree reachable
    // after unbinding.
    target.ic_plus_1 = null;
    target.ic_plus_2 = null;
    target.ic_plus_3 = null;
    target.ic_plus_4 = null;
    target.ic_plus_5 = null;
    target.ic_plus_6 = null;
    target.ic_plus_7 = null;
    target.ic_plus_8 = null;
    target.ic_plus_9 = null;
    target.ic_plus_10 = null;
    target.im_my_selete_medal_1 = null;
    target.im_my_selete_medal_2 = null;
    target.im_my_selete_medal_3 = null;
    target.im_my_selete_medal_4 = null;
    target.im_my_selete_medal_5 = null;
    target.im_my_selete_medal_6 = null;
    target.im_my_selete_medal_7 = null;
    target.im_my_selete_medal_8 = null;
    target.im_my_selete_medal_9 = null;
    target.im_my_selete_medal_10 = null;

    // Each anonymous listener captures target, so a listener left attached would keep the activity
    // reachable from the view.
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewFr1.setOnClickListener(null);
    viewFr1 = null;
    viewFr2.setOnClickListener(null);
    viewFr2 = null;
    viewFr3.setOnClickListener(null);
    viewFr3 = null;
    viewFr4.setOnClickListener(null);
    viewFr4 = null;
    viewFr5.setOnClickListener(null);
    viewFr5 = null;
    viewFr6.setOnClickListener(null);
    viewFr6 = null;
    viewFr7.setOnClickListener(null);
    viewFr7 = null;
    viewFr8.setOnClickListener(null);
    viewFr8 = null;
    viewFr9.setOnClickListener(null);
    viewFr9 = null;
    viewFr10.setOnClickListener(null);
    viewFr10 = null;
  }
}
