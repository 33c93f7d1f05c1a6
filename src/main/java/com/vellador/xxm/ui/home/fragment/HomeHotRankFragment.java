/*
 * Shows one paged ranking list, chosen by the rankType argument, fetching ten items per page from
 * HomeModel into an AppAdapter on a grid. Refresh goes back to page 1 and replaces the list;
 * load-more advances the page and appends. Each result item is wrapped as an AppEntity of type 23.
 * An empty first page instead inserts a single entity of type 9998, and a first-page error with
 * nothing shown inserts one of type 9996.
 */
package com.vellador.xxm.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.AppEntity;
import com.zalbevia.home.HomeHotRankBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页热门子类fragment
 */
public class HomeHotRankFragment extends BaseKeyEventFragment {
	RecyclerView recyclerView;
	SmartRefreshLayout srlBaseRefresh;
	LinearLayout llEmptyContent;
	
	private ArrayList<AppEntity> entities = new ArrayList<>();
	private HomeModel homeModel;
	private AppAdapter adapter;
	// 首页热门分页
	private int page = 1;
	// 标示类型
	private int rankType;
	
	// 获取数据
	private void loadData() {
		homeModel.getHotRankList(rankType, this.page, 10, new HttpClient.ResultCallback<ServiceResult<List<HomeHotRankBean>>>() {
			@Override
			public void onResponse(ServiceResult<List<HomeHotRankBean>> response) {
				// Both spinners are stopped first, so the gesture ends whether the response
				// succeeds or fails.
				srlBaseRefresh.finishLoadMore();
				srlBaseRefresh.finishRefresh();
				if (response.isSuccess() && response.getData() != null) {
					// A page with fewer than 10 items counts as the last and turns load-more off.
					// Example: 7 items on page 3 stops further loads, while exactly 10 leaves
					// load-more on even if the next page is empty.
					boolean isLastPage = response.getData().size() < 10;
					srlBaseRefresh.setEnableLoadMore(!isLastPage);
					// Page 1 rebuilds entities and replaces the adapter contents; later pages
					// build a separate list and append it.
					if (HomeHotRankFragment.this.page == 1) {
						HomeHotRankFragment.this.entities.clear();
						for (int i = 0; i < response.getData().size(); i++) {
							AppEntity entity = new AppEntity(23);
							entity.setHomeHotRankBean(response.getData().get(i));
							entities.add(entity);
						}
						if (entities.size() == 0) {
							entities.add(new AppEntity(9998));
						}
						adapter.replaceItems(entities);
					} else {
						ArrayList<AppEntity> itemList = new ArrayList<AppEntity>();
						for (int i = 0; i < response.getData().size(); i++) {
							AppEntity entity = new AppEntity(23);
							entity.setHomeHotRankBean(response.getData().get(i));
							itemList.add(entity);
						}
						adapter.appendItems(itemList);
					}
				} else {
					ToastUtils.show(response.getMessage());
					// A failed load-more moves page back, so the next attempt asks for the same
					// page again. page never drops below 1.
					if (HomeHotRankFragment.this.page > 1) {
						HomeHotRankFragment.this.page--;
					}
				}
				
			}
			
			@Override
			public void onError(Exception e) {
				srlBaseRefresh.finishLoadMore();
				srlBaseRefresh.finishRefresh();
				// On a first-page error with an empty list, a single entity of type 9996 fills it;
				// if data is already shown, it stays.
				if (HomeHotRankFragment.this.entities.size() == 0) {
					if (HomeHotRankFragment.this.page == 1) {
						entities.add(new AppEntity(9996));
						adapter.replaceItems(entities);
					}
				}
				if (HomeHotRankFragment.this.page > 1) {
					HomeHotRankFragment.this.page--;
				}
			}
		});
	}
	
	// 初始化control
	private void initView() {
		recyclerView.setNestedScrollingEnabled(true);
		// Each row has ten spans, and getItemSpan decides how many each item takes, so item width
		// depends on the adapter.
		final GridLayoutManager layoutManager = new GridLayoutManager(context, 10);
		recyclerView.setLayoutManager(layoutManager);
		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		adapter = new AppAdapter(context, entities);
		// 绑定recycerView和适配器
		adapter.bindToRecyclerView(recyclerView);
		adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
			@Override
			public int getSpanSize(GridLayoutManager manager, int position) {
				return adapter.getItemSpan(position);
			}
		});
		
		srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				page++;
				loadData();
			}
			
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				page = 1;
				// The list is cleared and the adapter notified before the request, so the screen
				// empties at once. An empty entities list is also what lets onError show the type
				// 9996 entity.
				HomeHotRankFragment.this.entities.clear();
				adapter.notifyDataSetChanged();
				HomeHotRankFragment.this.loadData();
			}
		});
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// With no arguments, rankType stays 0.
			rankType = getArguments().getInt("rankType");
		}
		LogUtils.debug("rankType-----> " + rankType);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		EventBus.getDefault().register(this);
		// Binding must come before initView, which uses recyclerView and srlBaseRefresh. loadData
		// needs homeModel and the adapter made in initView, hence this order.
		ButterKnife.bind(this, rootView);
		homeModel = new HomeModel();
		initView();
		loadData();
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.layout_recycler_view;
	}
}
