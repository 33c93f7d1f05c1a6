/*
 * The constructor finds each view by id and throws if one is missing or has the wrong type. It
 * keeps the three clickable layouts so that unbind can detach their listeners. unbind sets the
 * fragment's view fields to null, removes the listeners, and throws if called a second time.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds HomeHotFragment's five views and sends clicks on the ranking, cp and activity layouts to
 * onViewClicked. The listeners are debounced, so rapid repeat taps are dropped.
 */
public class HomeHotFragment_ViewBinding implements Unbinder {
	
	/**
	 * unbind sets this to null, which is how a second call is detected.
	 */
	private HomeHotFragment target;
	
	/**
	 * These layouts are kept only so unbind can clear their listeners; the fragment has no fields
	 * for them.
	 */
	private View viewLayoutRanking;
	
	private View viewLayoutCp;
	
	private View viewLayoutActivity;
	
	
	public HomeHotFragment_ViewBinding(final HomeHotFragment target, View source) {
		this.target = target;
		
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
		target.mTabTl = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabTl'", TabLayout.class);
		target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
		target.bHomeHotBanner = Utils.findRequiredViewAsType(source, R.id.b_home_hot_banner, "field 'bHomeHotBanner'", Banner
				.class);
		target.srlBaseRefresh = Utils.findRequiredViewAsType(source, R.id.srl_base_refresh, "field 'srlBaseRefresh'", SmartRefreshLayout.class);
		// All three layouts call the same onViewClicked, which tells them apart by view id.
		viewLayoutRanking = Utils.findRequiredView(source, R.id.layout_ranking, "method 'onViewClicked'");
		viewLayoutRanking.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewLayoutCp = Utils.findRequiredView(source, R.id.layout_cp, "method 'onViewClicked'");
		viewLayoutCp.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		viewLayoutActivity = Utils.findRequiredView(source, R.id.layout_activity, "method 'onViewClicked'");
		viewLayoutActivity.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}
	
	@Override
	public void unbind() {
		HomeHotFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.viewPager = null;
		target.mTabTl = null;
		target.appbarLayout = null;
		target.bHomeHotBanner = null;
		target.srlBaseRefresh = null;
		
		// Removing the listeners drops the anonymous listeners' references to the fragment, which
		// they hold through the final target parameter.
		viewLayoutRanking.setOnClickListener(null);
		viewLayoutRanking = null;
		viewLayoutCp.setOnClickListener(null);
		viewLayoutCp = null;
		viewLayoutActivity.setOnClickListener(null);
		viewLayoutActivity = null;
	}
}
