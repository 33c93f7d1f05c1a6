/*
 * Connects a GetJewelBoxDialog to its inflated layout. The constructor finds four required views,
 * writes them into the dialog's fields and routes clicks on the close button to onViewClicked.
 * unbind reverses this by clearing those fields and the click listener, and it can succeed only
 * once per binding.
 */
package com.vellador.xxm.room.jewelbox.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.chad.library.R;

public class GetJewelBoxDialog_ViewBinding implements Unbinder {
    private GetJewelBoxDialog target;

    private View closeBoxView;

    public GetJewelBoxDialog_ViewBinding(final GetJewelBoxDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the view is missing or has another type; loading_progress is
        // resolved through the imported library R class, the other ids through the app's R.
        target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.lannolio.live.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, com.lannolio.live.R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.ivTop = Utils.findRequiredViewAsType(source, com.lannolio.live.R.id.iv_top, "field 'ivTop'", ImageView.class);
        view = Utils.findRequiredView(source, com.lannolio.live.R.id.iv_close_box, "method 'onViewClicked'");
        closeBoxView = view;
        // The debouncing listener drops repeat clicks that arrive before the first click's frame
        // has passed, so onViewClicked is not run twice for one rapid double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        GetJewelBoxDialog target = this.target;
        // A second call throws, since the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loadingProgress = null;
        target.recyclerView = null;
        target.llEmpty = null;
        target.ivTop = null;

        closeBoxView.setOnClickListener(null);
        closeBoxView = null;

    }
}
