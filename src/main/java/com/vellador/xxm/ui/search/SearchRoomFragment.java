/*
 * Shows room search results in a ten-span grid, fetched in pages of ten through
 * HomeModel.searchRooms. search starts a new query: it shows a progress dialog, clears the
 * results, resets page to 1 and stores the keyword. The load-more listener reuses that keyword
 * after incrementing page. Each response closes the dialog and the load-more spinner, wraps each
 * room in an AppEntity, and either replaces the adapter's items (first page) or appends them
 * (later pages). Views are bound in onViewCreated and released in onDestroyView, and the network
 * callbacks stop early once srlBaseRefresh has been cleared.
 */
package com.vellador.xxm.ui.search;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.vellador.xxm.adapter.AppAdapter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.AppEntity;
import com.zalbevia.home.SearchRoomBean;

import java.util.ArrayList;
import java.util.List;

public class SearchRoomFragment extends BaseKeyEventFragment {

    private Unbinder unbinder;
    /**
     * Set by the view binding; null before onViewCreated and after onDestroyView.
     */
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;

    private HomeModel searchModel;
    /**
     * 1-based page of the current query; a failed later page is rolled back so that the next
     * load-more retries it.
     */
    private int page = 1;
    private AppAdapter roomAdapter;
    /**
     * Query from the last search call, reused for every load-more request.
     */
    private String keyword;
    private GridLayoutManager layoutManager;

    /**
     * Items of the current query; search clears it, and first-page responses hand it to the
     * adapter.
     */
    private List<AppEntity> results = new ArrayList<>();

    private void initView() {
        srlBaseRefresh.setEnableLoadMore(true);
        // Only loading more at the bottom is offered; pull-to-refresh is off.
        srlBaseRefresh.setEnableRefresh(false);
        recyclerView.setNestedScrollingEnabled(true);

        layoutManager = new GridLayoutManager(mContext, 10);
        recyclerView.setLayoutManager(layoutManager);

        roomAdapter = new AppAdapter(mContext, results);
        roomAdapter.bindToRecyclerView(recyclerView);
        // With ten spans, each item takes as many columns as AppAdapter.getItemSpan reports for
        // its position.
        roomAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return roomAdapter.getItemSpan(position);
            }
        });

        srlBaseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page is advanced before the request; onError and a failed response undo
                // this.
                page++;
                loadRooms(keyword);
            }
        });
    }

    public static SearchRoomFragment newInstance() {
        SearchRoomFragment fragment = new SearchRoomFragment();
        return fragment;
    }

    public SearchRoomFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding must come before initView, which uses recyclerView and srlBaseRefresh.
        unbinder = ButterKnife.bind(this, mRootView);

        searchModel = new HomeModel();
        initView();

    }

    private void loadRooms(String keyword) {
        // The page size of 10 passed here matches the size check in onResponse.
        searchModel.searchRooms(keyword, 0, page, 10, new HttpClient.ResultCallback<ServiceResult<List<SearchRoomBean>>>() {
            @Override
            public void onError(Exception e) {
                // Load-more requests never open the dialog, but both callbacks dismiss it; any
                // exception from dismissing is swallowed.
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e1) {

                }
                // A null refresh layout means the views were unbound in onDestroyView, so nothing
                // is updated.
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishLoadMore();
                // Page 1 is never decremented, so page stays at least 1. For example, a failed
                // page 3 sets page back to 2, and the next load-more asks for 3 again.
                if (page > 1) {
                    page--;
                }
            }

            @Override
            public void onResponse(ServiceResult<List<SearchRoomBean>> response) {
                try {
                    getDialogManager().dismissDialog();
                } catch (Exception e) {

                }
                if (srlBaseRefresh == null) {
                    return;
                }
                srlBaseRefresh.finishLoadMore();
                if (response.isSuccess()) {
                    // A short page ends paging: fewer than 10 rooms turn load-more off and exactly
                    // 10 keep it on. For example, 7 rooms turn it off.
                    srlBaseRefresh.setEnableLoadMore(!(response.getData().size() < 10));

                    // An empty first page shows a single AppEntity created with 9998 in place of
                    // results.
                    if (page == 1 && response.getData().size() == 0) {
                        results.add(new AppEntity(9998));
                        roomAdapter.replaceItems(results);
                    } else if (page == 1) {
                        for (int i = 0; i < response.getData().size(); i++) {
                            // Each room is wrapped in an AppEntity created with 11 and attached
                            // through setSearchRoom.
                            AppEntity appEntity = new AppEntity(11);
                            appEntity.setSearchRoom(response.getData().get(i));
                            results.add(appEntity);
                        }
                        roomAdapter.replaceItems(results);
                    } else {
                        // Later pages are built in a separate list and appended after what the
                        // adapter already shows.
                        List<AppEntity> appEntities = new ArrayList<>();
                        for (int i = 0; i < response.getData().size(); i++) {
                            AppEntity appEntity = new AppEntity(11);
                            appEntity.setSearchRoom(response.getData().get(i));
                            appEntities.add(appEntity);
                        }
                        roomAdapter.appendItems(appEntities);
                    }
                } else {
                    // An unsuccessful response rolls back the page as onError does and shows the
                    // server's message as a toast.
                    if (page > 1) {
                        page--;
                    }
                    ToastUtils.showToast(response.getMessage());
                }
            }

        });
    }

    public void search(String keyword) {
        try {
            getDialogManager().showProgressDialog(mContext);
        } catch (Exception e) {

        }
        // Results are cleared before loading, so the first-page replaceItems shows only this
        // query's rooms.
        results.clear();
        page = 1;
        this.keyword = keyword;
        loadRooms(keyword);
    }
}
