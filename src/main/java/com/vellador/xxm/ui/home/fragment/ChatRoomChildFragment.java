/*
 * Shows one grid of chat rooms, fetched ten at a time, inside a pull-to-refresh list. The rooms
 * come either from the hot list of the home info (tag -1) or from a per-tag room query. The tag
 * arrives in the fragment arguments set by newInstance, and loadData, the retry listener,
 * pull-to-refresh and load-more all use it to pick one of the two loaders. Those listeners share
 * pageNum and the entities list with the loaders: refresh and retry reset pageNum to 1 and clear
 * entities before loading, load-more raises pageNum first, and a failed later page steps it back.
 * Callbacks return early once the views have been unbound.
 */
package com.vellador.xxm.ui.home.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.BaseLoadingFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.AppEntity;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

/**
 * 语聊子页面
 */
public class ChatRoomChildFragment extends BaseLoadingFragment {
    /**
     * Set by the view binding in onViewCreated and set back to null on unbind, which is why the
     * callbacks check srlBaseRefresh for null.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;

    private Unbinder unbinder;
    private HomeModel homeModel;
    /**
     * Read from the arguments; -1 selects the hot-rooms source and any other value is passed to
     * the tag query. It stays 0 when no arguments are given.
     */
    private int tagId;
    /**
     * One-based page index sent with each request; load-more raises it before the call.
     */
    private int pageNum = 1;

    private AppAdapter adapter;
    /**
     * Backing list handed to the adapter; the first page is rebuilt here, while later pages go to
     * adapter.appendItems instead of being added here directly.
     */
    private List<AppEntity> entities = new ArrayList<>();

    private GridLayoutManager layoutManager;

    /**
     * Asks for page pageNum of size 10 for tagId. A page with fewer than 10 rooms turns load-more
     * off, so 7 results stop further paging while exactly 10 keep it on.
     */
    private void loadRooms() {
        homeModel.getRoomsByTag(tagId, pageNum, 10, new HttpClient.ResultCallback<ServiceResult<List<HomeRoom>>>() {
            @Override
            public void onError(Exception e) {
                // The request can finish after onDestroyView has unbound the views, so nothing is
                // touched then.
                if (srlBaseRefresh == null) {
                    return;
                }
                // Both are finished because the same callback serves pull-to-refresh and
                // load-more.
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                // The error row is shown only when nothing is listed yet; a failed later page
                // keeps the rooms already shown.
                if (entities.size() == 0 && pageNum == 1) {
                    // 9996: load error placeholder item
                    entities.add(new AppEntity(9996));
                    adapter.replaceItems(entities);
                }
                // Undoes the load-more increment so the next load-more asks for the same page
                // again; a failed page 3 leaves pageNum at 2.
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onResponse(ServiceResult<List<HomeRoom>> response) {
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                if (response.isSuccess()) {
                    boolean noMore = response.getData().size() < 10;
                    srlBaseRefresh.setEnableLoadMore(!noMore);
                    // Page 1 (first load, refresh or retry) rebuilds the whole list; later pages
                    // only add rows.
                    if (pageNum == 1) {
                        entities.clear();
                        for (int i = 0; i < response.getData().size(); i++) {
                            // 9: chat room item
                            AppEntity entity = new AppEntity(9);
                            entity.setChatRoom(response.getData().get(i));
                            entities.add(entity);
                        }
                        // An empty first page shows a placeholder row instead of a blank list.
                        if (entities.size() == 0) {
                            // 9998: empty list placeholder item
                            entities.add(new AppEntity(9998));
                        }
                        adapter.replaceItems(entities);
                    } else {
                        List<AppEntity> adds = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            AppEntity entity = new AppEntity(9);
                            entity.setChatRoom(response.getData().get(i));
                            adds.add(entity);
                        }
                        adapter.appendItems(adds);
                    }
                } else {
                    // On a failed response a toast is shown, rows are left unchanged and a later
                    // page is asked for again on the next load-more.
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    /**
     * Follows the same flow as loadRooms but reads the hotRooms list of the home info; a
     * successful response whose hotRooms is null takes the failure branch, stepping pageNum back
     * and showing the message.
     */
    private void loadHotRooms() {
        homeModel.getHomeInfo(pageNum, 10, new HttpClient.ResultCallback<ServiceResult<HomeInfo>>() {
            @Override
            public void onError(Exception e) {
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                if (entities.size() == 0 && pageNum == 1) {
                    // 9996: load error placeholder item
                    entities.add(new AppEntity(9996));
                    adapter.replaceItems(entities);
                }
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onResponse(ServiceResult<HomeInfo> response) {
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                if (response.isSuccess() && response.getData().hotRooms != null) {
                    boolean noMore = response.getData().hotRooms.size() < 10;
                    srlBaseRefresh.setEnableLoadMore(!noMore);
                    if (pageNum == 1) {
                        entities.clear();
                        for (int i = 0; i < response.getData().hotRooms.size(); i++) {
                            // 9: chat room item
                            AppEntity entity = new AppEntity(9);
                            entity.setChatRoom(response.getData().hotRooms.get(i));
                            entities.add(entity);
                        }
                        if (entities.size() == 0) {
                            // 9998: empty list placeholder item
                            entities.add(new AppEntity(9998));
                        }
                        adapter.replaceItems(entities);
                    } else {
                        List<AppEntity> adds = new ArrayList<>();
                        for (int i = 0; i < response.getData().hotRooms.size(); i++) {
                            AppEntity entity = new AppEntity(9);
                            entity.setChatRoom(response.getData().hotRooms.get(i));
                            adds.add(entity);
                        }
                        adapter.appendItems(adds);
                    }
                } else {
                    if (pageNum > 1) {
                        pageNum--;
                    }
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // -1 is the tag HomeChatRoomFragment gives the hot-rooms tab.
        if (tagId == -1) {
            loadHotRooms();
        } else {
            loadRooms();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chat_room_child;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guarded because binding happens in onViewCreated, which may not have run.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onViewCreated(View mView, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // A missing key gives 0, which uses the tag query rather than the hot list.
            tagId = getArguments().getInt("tagId", 0);
        }
        // Binding has to happen before initView, which uses recyclerView and srlBaseRefresh.
        unbinder = ButterKnife.bind(this, rootView);
        homeModel = new HomeModel();
        initView();
        // The base class loads the first page, so it runs once the model and views are ready.
        super.onViewCreated(mView, savedInstanceState);
    }

    private void initView() {
        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(true);
        recyclerView.setNestedScrollingEnabled(true);
        // The width of each row in spans comes from the span lookup set below.
        layoutManager = new GridLayoutManager(mContext, 10);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppAdapter(mContext, entities);
        adapter.bindToRecyclerView(recyclerView);
        // The retry row restarts from page 1 with an empty list, so the loader takes the page-1
        // branch and replaces the error row.
        adapter.setRetryListener(new AppAdapter.RetryListener() {
            @Override
            public void onRetry() {
                pageNum = 1;
                entities.clear();
                if (tagId == -1) {
                    loadHotRooms();
                } else {
                    loadRooms();
                }
            }
        });
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                // The adapter decides the span size for each position.
                return adapter.getItemSpan(i);
            }
        });

        srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the request; the loaders step it back if the page fails.
                pageNum++;
                if (tagId == -1) {
                    loadHotRooms();
                } else {
                    loadRooms();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                // Cleared and redrawn at once so old rows disappear while the first page loads;
                // the page-1 branch then fills the list again.
                entities.clear();
                adapter.notifyDataSetChanged();
                if (tagId == -1) {
                    loadHotRooms();
                } else {
                    loadRooms();
                }
            }
        });

        adapter.setChatRoomListener(new AppAdapter.ChatRoomClickListener() {
            @Override
            public void onChatRoomClick(HomeRoom room, int position) {
                // Opens the tapped room using its uid and avatar.
                RoomRouter.INSTANCE.openRoom(getContext(), room.getUid(), room.getAvatar());
            }
        });
    }

    /**
     * Passes the tag through the arguments, where onViewCreated reads it back, so it survives
     * fragment recreation.
     */
    public static Fragment newInstance(int tagId) {
        Bundle args = new Bundle();
        Fragment fragment = new ChatRoomChildFragment();
        args.putInt("tagId", tagId);
        fragment.setArguments(args);
        return fragment;
    }
}
