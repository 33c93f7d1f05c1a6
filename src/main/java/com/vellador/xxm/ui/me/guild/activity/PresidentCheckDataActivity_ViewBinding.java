/*
 * Connects a PresidentCheckDataActivity to its inflated layout. The constructor finds the list,
 * refresh layout and title views and stores them in the activity's fields, then sends clicks from
 * two views to the activity's onViewClicked. unbind undoes this by clearing those fields and
 * removing both click listeners, and it can run only once.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class PresidentCheckDataActivity_ViewBinding implements Unbinder {
  private PresidentCheckDataActivity target;

  private View viewBalck;

  private View viewFlashData;

  public PresidentCheckDataActivity_ViewBinding(final PresidentCheckDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.mRecylcerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecylcerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
    viewBalck = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a burst of taps
    // calls onViewClicked once. Both views pass themselves in as v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_flash_data, "method 'onViewClicked'");
    viewFlashData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PresidentCheckDataActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylcerView = null;
    target.swipeRefreshLayout = null;
    target.tvTitle = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    viewBalck.setOnClickListener(null);
    viewBalck = null;
    viewFlashData.setOnClickListener(null);
    viewFlashData = null;
  }
}
