/*
 * Loads pages of rooms for the page type given to newInstance and shows them in a two-column
 * staggered grid with pull-to-refresh and load-more. onViewCreated binds the views, sets up the
 * list and refresh listeners in setupRecyclerView, registers for events and requests page 1.
 * Pull-to-refresh, load-more and a sticky ClickEvent all lead to loadFootprints. Its callback
 * either replaces the list (page 1) or appends to it (later pages), wrapping each room in an
 * AppEntity whose item type depends on pageType, and rolls pageIndex back when a later page fails.
 * The binding class sets and clears the view fields, so the callbacks check them for null.
 */
package com.vellador.xxm.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.event.ClickEvent;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.AppEntity;
import com.zalbevia.home.HomeRoom;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description : 足迹
 */

public class HomeMeFootprintFragment extends BaseKeyEventFragment {

    /**
     * Package-private so HomeMeFootprintFragment_ViewBinding can assign them; they are null before
     * binding and again after onDestroyView unbinds.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;
    LinearLayout llEmptyContent;
    private Unbinder unbinder;
    private StaggeredGridLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter; a page-1 response clears and rebuilds it.
     */
    private ArrayList<AppEntity> entities = new ArrayList<>();
    private AppAdapter adapter;
    private HomeModel homeRoomModel;
    /**
     * 1-based page being requested; onLoadMore raises it before the request and a failed page
     * lowers it again, so the next load-more asks for the same page.
     */
    private int pageIndex = 1;
    /**
     * Read from the "type" argument; it is sent as the list type to loadRoomList and picks the
     * AppEntity item type. It stays 0 when the fragment has no arguments.
     */
    private int pageType;

    @Override
    public int getLayoutId() {
        return R.layout.layout_recycler_view;
    }


    /**
     * The page type goes into the arguments bundle under "type", where onCreate reads it back;
     * arguments survive the fragment being recreated by the system.
     */
    public static HomeMeFootprintFragment newInstance(int pPageType) {
        HomeMeFootprintFragment rankFragment = new HomeMeFootprintFragment();
        Bundle b = new Bundle();
        b.putInt("type", pPageType);
        rankFragment.setArguments(b);
        return rankFragment;
    }


    private void loadFootprints() {

        homeRoomModel.loadRoomList(String.valueOf(pageType), pageIndex, new HttpClient.ResultCallback<ServiceResult<List<HomeRoom>>>() {
            @Override
            public void onError(Exception e) {
                // A failed later page is undone: page 3 failing leaves pageIndex at 2, so the next
                // load-more asks for 3 again. Page 1 stays at 1.
                if (pageIndex > 1) {
                    pageIndex -= 1;
                }
                // onDestroyView may have unbound the views while the request was running, leaving
                // these fields null.
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                llEmptyContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(ServiceResult<List<HomeRoom>> response) {
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishLoadMore();
                srlBaseRefresh.finishRefresh();
                if (response.isSuccess()) {
                    // Fewer than 10 rooms marks the last page: 7 rooms turn load-more off, while
                    // 10 leave it on.
                    boolean finish = response.getData().size() < 10;
                    srlBaseRefresh.setEnableLoadMore(!finish);
                    // Page 1 (first load, pull-to-refresh or the refresh event) replaces the whole
                    // list.
                    if (pageIndex == 1) {

                        entities.clear();
                        //添加列表
                        for (int i = 0; i < response.getData().size(); i++) {

                            // pageType 1 gives each room item type 20 and every other pageType
                            // gives 19; the number is passed straight to the AppEntity
                            // constructor.
                            if (pageType == 1) {
                                AppEntity entity = new AppEntity(20);
                                entity.setHomeRoom(response.getData().get(i));
                                entities.add(entity);
                            } else {
                                AppEntity entity = new AppEntity(19);
                                entity.setHomeRoom(response.getData().get(i));
                                entities.add(entity);
                            }
                        }
                        // An empty first page shows the empty view instead of items.
                        if (entities.size() == 0) {
                            adapter.notifyDataSetChanged();
                            llEmptyContent.setVisibility(View.VISIBLE);
                        } else {
                            llEmptyContent.setVisibility(View.GONE);
                            adapter.replaceItems(entities);
                        }

                    } else {
                        // Later pages collect only their new items in this local list, which
                        // shadows the field, and appendItems adds them after the items already
                        // shown.
                        List<AppEntity> entities = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {

                            if (pageType == 1) {
                                AppEntity entity = new AppEntity(20);
                                entity.setHomeRoom(response.getData().get(i));
                                entities.add(entity);
                            } else {
                                AppEntity entity = new AppEntity(19);
                                entity.setHomeRoom(response.getData().get(i));
                                entities.add(entity);
                            }
                        }
                        adapter.appendItems(entities);
                    }
                } else {
                    // A failed response is handled like onError: the page is rolled back, the
                    // empty view is shown and the server message is toasted.
                    if (pageIndex > 1) {
                        pageIndex -= 1;
                    }
                    llEmptyContent.setVisibility(View.VISIBLE);
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }


    private void setupRecyclerView() {
        // Load-more stays off until a response brings a full page.
        srlBaseRefresh.setEnableLoadMore(false);
        //列表配置
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, span assignments are cleared on every scroll-state change below,
        // so items are laid out into the two columns afresh.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(true);
        //显示数据配置
        adapter = new AppAdapter(mContext, entities);
        adapter.bindToRecyclerView(recyclerView);
        adapter.isFirstOnly(false);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return adapter.getItemSpan(i);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                layoutManager.invalidateSpanAssignments();
            }
        });
        // Change animations are turned off and their duration set to zero, so item updates redraw
        // in place without a cross-fade.
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        if (animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        animator.setChangeDuration(0L);
        srlBaseRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                pageIndex += 1;
                loadFootprints();
            }

            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Refresh restarts at page 1 and empties the list first, so old rooms do not stay
                // on screen while the reload runs.
                pageIndex = 1;
                entities.clear();
                adapter.notifyDataSetChanged();
                loadFootprints();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onViewCreated starts the first load.
        if (getArguments() != null) {
            pageType = getArguments().getInt("type");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistering first stops an event from reaching the fragment after its views are
        // unbound; unbind then nulls the view fields that the callbacks check.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views must be bound before setupRecyclerView touches them.
        unbinder = ButterKnife.bind(this, mView);
        setupRecyclerView();


        // The model is created before registering because a sticky ClickEvent can be delivered
        // during register, and it calls loadFootprints at once.
        homeRoomModel = new HomeModel();
        EventBus.getDefault().register(this);

        loadFootprints();

    }

    /**
     * Sticky, so a ClickEvent posted before this fragment registered still triggers a reload. It
     * runs on the main thread because the reload's callbacks touch views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void RefreshFootprintEvent(ClickEvent event) {
        LogUtils.log("------> 刷新");
        //变成初始值
        pageIndex = 1;
        loadFootprints();
        // Removing the sticky event stops it from being delivered again to later registrations.
        EventBus.getDefault().removeStickyEvent(ClickEvent.class);
    }


}
