/*
 * Connects HomeHotRankFragment's recycler list, refresh layout and empty-content layout to views
 * in the source view, and throws if any id is absent or has another type. unbind sets all three
 * fields to null and throws IllegalStateException if the bindings were already cleared.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeHotRankFragment_ViewBinding implements Unbinder {
	
	private HomeHotRankFragment target;
	
	
	public HomeHotRankFragment_ViewBinding(HomeHotRankFragment target, View source) {
		this.target = target;
		
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
		target.llEmptyContent = Utils.findRequiredViewAsType(source, R.id.ll_empty_content, "field 'llEmptyContent'", LinearLayout.class);
	}
	
	@Override
	public void unbind() {
		HomeHotRankFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target first makes any second unbind fail the check above.
		this.target = null;
		
		target.recyclerView = null;
		target.srlBaseRefresh = null;
		target.llEmptyContent = null;
	}
}
