/*
 * Connects MusicLocalFragment to its inflated layout. The constructor looks up four required views
 * by id, assigns them to the fragment's fields, and routes clicks on the empty panel's add button
 * to onViewClicked through a debouncing listener. unbind undoes this by nulling the fields and
 * removing the listener, and it can run only once, because a second call throws
 * IllegalStateException.
 */
package com.vellador.xxm.room.audio.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class MusicLocalFragment_ViewBinding implements Unbinder {
  private MusicLocalFragment target;

  private View clickView;

  public MusicLocalFragment_ViewBinding(final MusicLocalFragment target, View source) {
    this.target = target;

    target.emptyBg = Utils.findRequiredViewAsType(source, R.id.empty_bg, "field 'emptyBg'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.listNumber = Utils.findRequiredViewAsType(source, R.id.list_number, "field 'listNumber'", TextView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // The click view is kept in a field so that unbind can remove its listener.
    clickView = Utils.findRequiredView(source, R.id.empty_layout_music_add, "method 'onViewClicked'");
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MusicLocalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyBg = null;
    target.recyclerView = null;
    target.listNumber = null;
    target.searchEdit = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
