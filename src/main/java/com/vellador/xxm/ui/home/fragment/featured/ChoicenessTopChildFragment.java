/*
 * Shows the featured home page: a block of hot rooms on top, followed by a paged grid of rooms
 * with pull-to-refresh and load-more. onViewCreated binds the views, sets up the grid and
 * listeners in setupTopViews, then loads page 1 through loadTopRooms. Each response carries
 * hotRooms and listRoom. Page 1 rebuilds entities from both, while later pages append only
 * listRoom entries. The refresh, load-more and retry listeners share pageIndex and entities with
 * the callback, which rolls pageIndex back on failure.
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
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选-首页
 *
 */
public class ChoicenessTopChildFragment extends BaseKeyEventFragment {
    /**
     * One-based page of the current request, moved by the listeners and stepped back by the
     * callbacks when a later page fails.
     */
    private int pageIndex = 1;

    private GridLayoutManager layoutManager;
    private AppAdapter adapter;

    private HomeModel homeModel;
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;

    private List<AppEntity> entities = new ArrayList<>();

    /**
     * Takes no arguments, since this request carries no tag id.
     */
    public static Fragment newInstance() {
        return new ChoicenessTopChildFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room_child;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, rootView);
        homeModel = new HomeModel();
        setupTopViews();
        loadTopRooms();
    }

    private void loadTopRooms() {
        // Asks for ten rooms per page; the answer also holds the hot rooms, which only page 1
        // uses.
        homeModel.loadTopRooms(pageIndex, 10,
                new HttpClient.ResultCallback<ServiceResult<HomeInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<HomeInfo> response) {
                        srlBaseRefresh.finishLoadMore();
                        srlBaseRefresh.finishRefresh();
                        if (response.isSuccess()) {
                            List<HomeRoom> datas = response.getData().listRoom;
                            // When listRoom is null the load-more switch keeps its last state;
                            // otherwise a short page, such as 4 rooms, switches it off.
                            if (datas != null) {
                                boolean isLast = response.getData().listRoom.size() < 10;
                                srlBaseRefresh.setEnableLoadMore(!isLast);
                            }
                            if (pageIndex == 1) {
                                entities.clear();
                                // Hot rooms become one AppEntity(15) entry that holds the whole
                                // list and is placed first; a null or empty list adds nothing.
                                // With 3 hot rooms and 10 listed rooms, page 1 holds 11 entries.
                                if (response.getData().hotRooms != null && response.getData().hotRooms.size() != 0) {
                                    AppEntity hotEntity = new AppEntity(15);
                                    hotEntity.setFeaturedRoomTops(response.getData().hotRooms);
                                    entities.add(hotEntity);
                                }
                                if (response.getData().listRoom != null) {

                                    for (int i = 0; i < response.getData().listRoom.size(); i++) {
                                        AppEntity entity = new AppEntity(14);
                                        entity.setFeaturedRoom(response.getData().listRoom.get(i));
                                        entities.add(entity);
                                    }
                                }
                                // Page 1 shows the single AppEntity(9998) entry only when both
                                // hotRooms and listRoom gave nothing.
                                if (entities.size() == 0) {
                                    entities.add(new AppEntity(9998));
                                }
                                adapter.replaceItems(entities);
                            } else {
                                // Later pages ignore hotRooms and append only the listRoom
                                // entries; a null listRoom appends an empty list.
                                List<AppEntity> list = new ArrayList<>();
                                if (response.getData().listRoom != null) {
                                    for (int i = 0; i < response.getData().listRoom.size(); i++) {
                                        AppEntity entity = new AppEntity(14);
                                        entity.setFeaturedRoom(response.getData().listRoom.get(i));
                                        list.add(entity);
                                    }
                                }
                                adapter.appendItems(list);
                            }
                        } else {
                            // A failed answer leaves the shown items as they are and undoes a
                            // load-more step before showing the server message.
                            if (pageIndex > 1) {
                                pageIndex = pageIndex - 1;
                            }
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        srlBaseRefresh.finishLoadMore();
                        srlBaseRefresh.finishRefresh();
                        // The AppEntity(9996) entry is added only when page 1 fails with nothing
                        // listed, for example after a refresh or retry has cleared entities.
                        if (entities.size() == 0 && pageIndex == 1) {
                            entities.add(new AppEntity(9996));
                            adapter.replaceItems(entities);
                        }
                        // A failed page 2 sets pageIndex back to 1, so the next load-more requests
                        // page 2 again.
                        if (pageIndex > 1) {
                            pageIndex = pageIndex - 1;
                        }
                    }
                });
    }

    private void setupTopViews() {
        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The grid has ten spans, and the lookup set below takes each item's share of them from
        // getItemSpan.
        layoutManager = new GridLayoutManager(context, 10);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppAdapter(context, entities);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setRetryListener(new AppAdapter.RetryListener() {
            @Override
            public void onRetry() {
                // Retry restarts at page 1 with an empty list, the state that both the page-1
                // branch and onError expect.
                pageIndex = 1;
                entities.clear();
                loadTopRooms();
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
                // The page advances before the request and is stepped back by the callback if
                // loading fails.
                pageIndex = pageIndex + 1;
                loadTopRooms();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex = 1;
                // Clearing before the request means a failed refresh finds entities empty, so
                // onError can add its entry.
                entities.clear();
                adapter.notifyDataSetChanged();
                loadTopRooms();
            }

        });
    }

}
