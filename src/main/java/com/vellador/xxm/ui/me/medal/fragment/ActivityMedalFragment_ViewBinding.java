/*
 * Connects ActivityMedalFragment's grid and empty-state fields to views in its inflated layout,
 * and nulls them on unbind.
 */
package com.vellador.xxm.ui.me.medal.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class ActivityMedalFragment_ViewBinding implements Unbinder {
    private ActivityMedalFragment target;

    public ActivityMedalFragment_ViewBinding(ActivityMedalFragment target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view found is not the required type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_no_medal = Utils.findRequiredViewAsType(source, R.id.rl_no_medal, "field 'rl_no_medal'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivityMedalFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.rl_no_medal = null;
    }
}
