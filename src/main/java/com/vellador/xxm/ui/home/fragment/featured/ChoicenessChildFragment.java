/*
 * Shows one room tag's rooms as a paged grid, with pull-to-refresh and load-more. onViewCreated
 * reads the tag id from the arguments set by newInstance, binds the views, builds the grid and
 * adapter in setupViews, then requests page 1 through loadRooms. The refresh, load-more and retry
 * listeners all change pageIndex and call loadRooms again. Its callback either rebuilds entities
 * for page 1 or appends the new page, so pageIndex and entities are the state these parts share.
 */
package com.vellador.xxm.ui.home.fragment.featured;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.AppEntity;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选房间
 *
 */
public class ChoicenessChildFragment extends BaseKeyEventFragment {
    /**
     * One-based page number of the current request; the callbacks step it back after a failed
     * later page so the same page is asked for again on the next load-more.
     */
    private int pageIndex = 1;

    private int tagId;

    private GridLayoutManager layoutManager;
    private AppAdapter adapter;

    private HomeModel homeModel;
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;

    private List<AppEntity> entities = new ArrayList<>();

    /**
     * Stores the tag id under the "tagId" key, which onViewCreated reads back, with 0 as the
     * default.
     */
    public static Fragment newInstance(int tagId) {
        Bundle args = new Bundle();
        Fragment fragment = new ChoicenessChildFragment();
        args.putInt("tagId", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room_child;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId", 0);
        }
        // Views must be bound before setupViews and loadRooms touch recyclerView and
        // srlBaseRefresh.
        ButterKnife.bind(this, rootView);
        homeModel = new HomeModel();
        setupViews();
        loadRooms();
    }
    private void loadRooms() {
        // Requests ten rooms per page for the current tag and page.
        homeModel.loadTagRooms(tagId, pageIndex, 10, new HttpClient.ResultCallback<ServiceResult<List<HomeRoom>>>() {
            @Override
            public void onError(Exception e) {
                // Both spinners are stopped whichever listener started the request.
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                // Only a failed first page with nothing listed gets the AppEntity(9996) entry; a
                // pull-to-refresh or retry clears entities first, so its failure also lands here.
                if (entities.size() == 0 && pageIndex == 1) {
                    entities.add(new AppEntity(9996));
                    adapter.replaceItems(entities);
                }
                // Undoes the step made by onLoadMore: a failed page 3 sets pageIndex back to 2, so
                // the next load-more asks for page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                }
            }
            @Override
            public void onResponse(ServiceResult<List<HomeRoom>> response) {
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                if (response.isSuccess()) {
                    // A short page marks the end: 7 rooms is fewer than 10, so load-more is
                    // switched off, while exactly 10 leaves it on even if the next page turns out
                    // empty.
                    boolean isLast = response.getData().size() < 10;
                    srlBaseRefresh.setEnableLoadMore(!isLast);
                    if (pageIndex == 1) {
                        entities.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            AppEntity entity = new AppEntity(14);
                            entity.setFeaturedRoom(response.getData().get(i));
                            entities.add(entity);
                        }
                        // Page 1 with no rooms shows a single AppEntity(9998) entry instead of an
                        // empty grid.
                        if (entities.size() == 0) {
                            entities.add(new AppEntity(9998));
                        }
                        adapter.replaceItems(entities);
                    } else {
                        // Later pages are wrapped into a fresh list and passed to appendItems;
                        // this callback rebuilds entities only on page 1.
                        List<AppEntity> list = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            AppEntity entity = new AppEntity(14);
                            entity.setFeaturedRoom(response.getData().get(i));
                            list.add(entity);
                        }
                        adapter.appendItems(list);
                    }
                } else {
                    // A failed answer keeps what is already shown and only rolls back a load-more
                    // step before showing the server message.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    private void setupViews() {
        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The grid has 10 spans, and the lookup set below takes each item's share of them from
        // getItemSpan.
        layoutManager = new GridLayoutManager(context, 10);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppAdapter(context, entities);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setRetryListener(new AppAdapter.RetryListener() {
            @Override
            public void onRetry() {
                // Retry starts again from page 1 with an empty list, so the page-1 branch of the
                // callback rebuilds everything.
                pageIndex = 1;
                entities.clear();
                loadRooms();
            }
        });
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getItemSpan(position);
            }
        });

        srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page advances before the request; the callbacks roll it back if loading
                // fails.
                pageIndex = pageIndex + 1;
                loadRooms();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clearing first lets the page-1 branch rebuild from empty, and lets onError add
                // its entry if the refresh fails.
                entities.clear();
                adapter.notifyDataSetChanged();
                loadRooms();
            }

        });
    }

}
