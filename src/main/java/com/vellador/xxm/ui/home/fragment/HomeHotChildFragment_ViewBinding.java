/*
 * Connects HomeHotChildFragment's recycler list and empty-content layout to views found in a
 * source view, and sets both fields back to null on unbind; a second unbind throws
 * IllegalStateException.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class HomeHotChildFragment_ViewBinding implements Unbinder {
	
	private HomeHotChildFragment target;
	
	
	public HomeHotChildFragment_ViewBinding(HomeHotChildFragment target, View source) {
		this.target = target;
		
		// findRequiredViewAsType throws, naming the field, if the id is absent or the view has
		// another type, so the layout must contain both views.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.llEmptyContent = Utils.findRequiredViewAsType(source, R.id.ll_empty_content, "field 'llEmptyContent'", LinearLayout.class);
	}
	
	@Override
	public void unbind() {
		HomeHotChildFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.recyclerView = null;
		target.llEmptyContent = null;
	}
}
