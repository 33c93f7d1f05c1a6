/*
 * Hosts the home hot page: a banner loaded through HomeModel, three tabbed child lists in a
 * ViewPager, and one pull-to-refresh layout shared by all tabs. Refresh and load-more gestures
 * fetch nothing here; they post a PageRequestEvent with a page number and the selected tab index.
 * A VisibilityEvent received on the main thread stops the spinners. Tab selection updates
 * selectedTab, which decides which of the three page counters the next gesture uses. Banner taps
 * go through handleSkip, and the three ranking layouts go through onViewClicked, to open other
 * screens.
 */
package com.vellador.xxm.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.R;
import com.lannolio.live.event.PageRequestEvent;
import com.lannolio.live.event.VisibilityEvent;
import com.lannolio.live.game.dialog.GameDialog;
import com.lannolio.live.ui.page.home.allevent.RoomAllEventActivity;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.ui.home.activity.HomeRankActivity;
import com.vellador.xxm.ui.home.adpater.BannerImageAdapter;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.home.BannerInfo;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * 首页热门fragment
 */
public class HomeHotFragment extends BaseKeyEventFragment {
	/**
	 * HomeHotFragment_ViewBinding assigns these five views when ButterKnife.bind runs in
	 * onViewCreated, and unbind sets them to null, so they are null before binding and after
	 * onDestroyView.
	 */
	TabLayout mTabTl;
	ViewPager viewPager;
	AppBarLayout appbarLayout;
	Banner bHomeHotBanner;
	SmartRefreshLayout srlBaseRefresh;
	
	private HomeHotPagerAdapter pagerAdapter;
	//上一次滑动到的位置
	private int selectedTab = 0;
	//tab对应的fragment
	private List<Fragment> fragments = new ArrayList<>();
	//tab名称
	private List<String> titles = new ArrayList<>();
	/**
	 * Each tab keeps its own page counter, for tabs 0, 1 and 2, so switching tabs keeps each tab's
	 * position. Example: two load-mores on tab 0 and then one on tab 1 leave hotPage 3 and
	 * newcomerPage 2.
	 */
	private int hotPage = 1;
	private int newcomerPage = 1;
	private int localPage = 1;
	private Unbinder unbinder;
	private HomeModel homeModel;
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This pairs with unregister in onDestroyView and lets stopHomeHotFreshEvent receive
		// VisibilityEvent while the view exists.
		EventBus.getDefault().register(this);
		// Binding must come before initViews, which uses the bound tab, pager and refresh views.
		unbinder = ButterKnife.bind(this, rootView);
		
		initViews();
		
		// The model must exist before loadBanners, which sends its request through it.
		homeModel = new HomeModel();
		
		loadBanners();
	}
	
	private void loadBanners() {
		homeModel.getBannerList(new HttpClient.ResultCallback<ServiceResult<List<BannerInfo>>>() {
			@Override
			public void onResponse(ServiceResult<List<BannerInfo>> response) {
				// The callback can arrive after the view is gone: unbind nulls bHomeHotBanner, and
				// a detached fragment has no context. In either case the response is dropped.
				if (response != null && bHomeHotBanner != null && getContext() != null) {
					if (response.isSuccess()) {
						BannerImageAdapter adapter = new BannerImageAdapter(response.getData(), getContext());
						bHomeHotBanner.setAdapter(adapter);
						// 设置指示器
						bHomeHotBanner.setIndicator(new CircleIndicator(getContext()));
						bHomeHotBanner.setIndicatorGravity(1);
						// banner图片点击了
						adapter.setOnBannerClickListener(item -> {
							// The skip URI is passed as both the URI and the activity name, with
							// no parameters. A type 1 banner therefore opens the class named by
							// its URI.
							handleSkip(item.getSkipType(), item.getSkipUri(), item.getSkipUri(), null);
						});
					} else {
						// On failure the server message is shown as a toast.
						ToastUtils.show(response.getMessage());
					}
				}
			}
			
			@Override
			public void onError(Exception e) {
			}
		});
	}
	
	private void initViews() {
		//设置tab标题
		titles.clear();
		fragments.clear();
		titles.add(getString(R.string.home_hot));
		titles.add(getString(R.string.home_newcomer));
		titles.add(getString(R.string.home_local));
		//fragment添加
		fragments.add(HomeHotChildFragment.newInstance(0));
		fragments.add(HomeHotChildFragment.newInstance(1));
		fragments.add(HomeHotChildFragment.newInstance(2));
		//设置适配器
		pagerAdapter = new HomeHotPagerAdapter(getChildFragmentManager());
		//给ViewPager设置适配器
		viewPager.setAdapter(pagerAdapter);
		//将TabLayout和ViewPager关联起来。
		mTabTl.setupWithViewPager(viewPager);
		
		// Each tab's default view is replaced with the custom layout, and the title is written
		// into it. Only the first tab shows the fire icon.
		for (int i = 0; i < titles.size(); i++) {
			TabLayout.Tab tabView = mTabTl.getTabAt(i);
			if (tabView != null) {
				tabView.setCustomView(R.layout.item_tab_layout_custom);
				ImageView iv_tab_fire = (ImageView) tabView.getCustomView().findViewById(R.id.iv_tab_fire);
				TextView tabTextView = (TextView) tabView.getCustomView().findViewById(R.id.tv_menu_item);
				tabTextView.setText(titles.get(i));
				if (i == 0) {
					iv_tab_fire.setVisibility(View.VISIBLE);
				} else {
					iv_tab_fire.setVisibility(View.GONE);
				}
			}
		}
		// 设置下拉刷新上拉加载
		srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// Any index other than 0 or 1 uses the local counter, which covers index 2, the
				// only other tab.
				if (selectedTab == 0) {
					//热门
					hotPage++;
					// The counter goes up before the event is posted, so the event carries the new
					// page: from hotPage 1, the first load-more asks for page 2.
					EventBus.getDefault().post(new PageRequestEvent(hotPage, selectedTab));
				} else if (selectedTab == 1) {
					//新人
					newcomerPage++;
					EventBus.getDefault().post(new PageRequestEvent(newcomerPage, selectedTab));
				} else {
					//同城
					localPage++;
					EventBus.getDefault().post(new PageRequestEvent(localPage, selectedTab));
				}
			}
			
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				if (selectedTab == 0) {
					//热门
					hotPage = 1;
				} else if (selectedTab == 1) {
					//新人
					newcomerPage = 1;
				} else {
					//同城
					localPage = 1;
				}
				// Refresh always asks for page 1 of the current tab. The tab's counter was reset
				// above, so a later load-more continues from page 2.
				EventBus.getDefault().post(new PageRequestEvent(1, selectedTab));
			}
		});
		
		mTabTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@SuppressLint("UseCompatLoadingForDrawables")
            @Override
			public void onTabSelected(TabLayout.Tab tab) {
				// The position is stored so the refresh listener picks the matching page counter
				// and tab value.
				selectedTab = tab.getPosition();
				// Selected and unselected tabs swap backgrounds and the selected state of the icon
				// and title. This relies on the custom view that initViews set on each tab.
				tab.getCustomView().findViewById(R.id.layout_tab).setBackground(getResources().getDrawable(R.drawable.bg_tabselect_follow));
				ImageView iv_tab_fire = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_fire);
				iv_tab_fire.setSelected(true);
				TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_menu_item);
				tabTextView.setSelected(true);
				viewPager.setCurrentItem(tab.getPosition());
			}
			
			@SuppressLint("UseCompatLoadingForDrawables")
            @Override
			public void onTabUnselected(TabLayout.Tab tab) {
				tab.getCustomView().findViewById(R.id.layout_tab).setBackground(getResources().getDrawable(R.drawable.bg_tabselect_gray));
				ImageView iv_tab_fire = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab_fire);
				iv_tab_fire.setSelected(false);
				TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tv_menu_item);
				tabTextView.setSelected(false);
			}
			
			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// This pairs with the register call in onViewCreated; without it the bus would keep a
		// reference to the fragment after its view is gone.
		EventBus.getDefault().unregister(this);
		// unbinder is null if onViewCreated never ran.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}
	
	/**
	 * Returns the fragment and title lists built in initViews by position. Both hold three entries
	 * in the same order, so positions 0 to 2 match.
	 */
	class HomeHotPagerAdapter extends FragmentPagerAdapter {
		
		public HomeHotPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		
		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}
		
		@Override
		public int getCount() {
			
			return fragments.size();
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			return titles.get(position);
		}
	}
	
	
	@SuppressLint("NonConstantResourceId")
	public void onViewClicked(View view) {
		// Called through the debounced listeners in HomeHotFragment_ViewBinding. Any other view id
		// is ignored.
		switch (view.getId()) {
			case R.id.layout_ranking:
				//热门热榜
				HomeRankActivity.start(getActivity(),"");
				break;
			case R.id.layout_cp:
				//cp榜单
				CommonWebViewActivity.start(getActivity(), UriProvider.getcpRank());
				break;
			case R.id.layout_activity:
				//活动榜单
				RoomAllEventActivity.Companion.start(getActivity());
				break;
			default:
				break;
		}
	}
	
	/**
	 * Stops both the load-more and the refresh spinners whatever the event holds. srlBaseRefresh
	 * is null once unbind has run, hence the check.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void stopHomeHotFreshEvent(VisibilityEvent visibilityEvent) {
		if (srlBaseRefresh != null) {
			srlBaseRefresh.finishLoadMore();
			srlBaseRefresh.finishRefresh();
		}
	}
	
	/**
	 * 跳转页面
	 *
	 * @param skipType       跳转类型
	 * @param skipUri        uri
	 * @param activityName   activity 名字
	 * @param skipParameters 参数
	 */
	private void handleSkip(int skipType, String skipUri, String activityName, ConfigData skipParameters) {
		
		LogUtils.debug("skipType-----> " + skipType);
		// Type 1 opens an activity by name, 2 opens a room whose id is parsed from the URI, 3
		// opens a web page and 9 opens a game dialog; other types do nothing. Types 2 and 3 need a
		// non-empty URI; type 9 does not check it.
		switch (skipType) {
			case 1:
				//activity
				openActivity(activityName, skipParameters);
				break;
			case 3:
				//网页
				if (StringCheckUtils.isNotEmpty(skipUri))
					CommonWebViewActivity.start(getActivity(), skipUri);
				break;
			case 2:
				//跳房间
				if (StringCheckUtils.isNotEmpty(skipUri)) {
					RoomRouter.INSTANCE.openRoom(getActivity(), TextUtil.toLong(skipUri), null);
				}
				break;
			case 9:
				//游戏跳转
				GameDialog.newInstance(skipUri, true).show(getChildFragmentManager(), "GameWebDialog");
				break;
			default:
				break;
		}
	}
	
	private void openActivity(String activityName, ConfigData skipParameters) {
		if (StringCheckUtils.isNotEmpty(activityName)) {
			try {
				// The class name is the app package, then ".ui.", then the given name. For package
				// pkg and name home.X, this gives pkg.ui.home.X.
				String activityClassName = getContext().getPackageName() + ".ui." + activityName;
				Intent intent = new Intent(context, Class.forName(activityClassName));
				// Each key in skipParameters becomes an intent extra with its value. A null or
				// empty set adds none.
				if (skipParameters != null && skipParameters.keys().length > 0) {
					for (String key : skipParameters.keys()) {
						intent.putExtra(key, skipParameters.getValue(key));
					}
				}
				context.startActivity(intent);
				
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	
	@Override
	public int getLayoutId() {
		// This layout must contain every view bound by HomeHotFragment_ViewBinding.
		return R.layout.fragment_new_home_hot2;
	}
}
