/*
 * Connects AchievementMedalFragment's RecyclerView and empty-state RelativeLayout fields to views
 * in the inflated layout, and nulls them again on unbind.
 */
package com.vellador.xxm.ui.me.medal.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class AchievementMedalFragment_ViewBinding implements Unbinder {
    private AchievementMedalFragment target;

    public AchievementMedalFragment_ViewBinding(AchievementMedalFragment target, View source) {
        this.target = target;

        // Throws if the layout lacks the id or the view found there has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.rl_no_medal = Utils.findRequiredViewAsType(source, R.id.rl_no_medal, "field 'rl_no_medal'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        AchievementMedalFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the view fields, so a second unbind finds target null and throws above.
        this.target = null;

        target.mRecyclerView = null;
        target.rl_no_medal = null;
    }
}
