/*
 * Shows user search results as a paged grid with load-more only. startSearch clears the shared
 * entities list, resets pageIndex to 1 and stores the keyword, then loadUsers asks
 * HomeModel.searchUsers for one page of 10 results. The callback replaces the adapter's items on
 * page 1 and appends on later pages; load-more bumps pageIndex and reuses the stored keyword.
 * Failures roll pageIndex back so the next load-more asks for the same page. Views are bound and
 * the model created in onViewCreated, so startSearch must not run before that.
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
import com.zalbevia.home.SearchUserBean;

import java.util.ArrayList;
import java.util.List;

public class SearchUserFragment extends BaseKeyEventFragment {
    private Unbinder unbinder;
    RecyclerView recyclerView;
    SmartRefreshLayout srlBaseRefresh;
    private AppAdapter adapter;
    private GridLayoutManager layoutManager;
    private HomeModel searchModel;
    /**
     * One-based page being requested. It is advanced before the request goes out and stepped back
     * if the request fails.
     */
    private int pageIndex = 1;
    private String keyword;
    /**
     * Backing list handed to the adapter. Page 1 results are added here before replaceItems; later
     * pages go through a separate list instead.
     */
    private List<AppEntity> entities = new ArrayList<>();

    private void initList() {
        // No pull-to-refresh: a new result set only comes from startSearch.
        srlBaseRefresh.setEnableLoadMore(true);
        srlBaseRefresh.setEnableRefresh(false);
        recyclerView.setNestedScrollingEnabled(true);
        // Each item's width comes from adapter.getItemSpan, counted out of these 10 columns.
        layoutManager = new GridLayoutManager(context, 10);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new AppAdapter(context, entities);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                return adapter.getItemSpan(position);
            }
        });
        srlBaseRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Incremented before the call, so loadUsers sends the next page number. The
                // keyword is the one startSearch stored.
                pageIndex += 1;
                loadUsers(keyword);
            }
        });
    }

    public static SearchUserFragment newInstance() {
        return new SearchUserFragment();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initList, which dereferences recyclerView and srlBaseRefresh.
        unbinder = ButterKnife.bind(this, rootView);
        searchModel = new HomeModel();
        initList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    private void loadUsers(String keyword) {
        // The fourth argument is the page size; the last-page check below compares against the
        // same 10.
        searchModel.searchUsers(keyword
                , 1
                , pageIndex
                , 10
                , new HttpClient.ResultCallback<ServiceResult<List<SearchUserBean>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<SearchUserBean>> response) {
                        // After onDestroyView the binding nulls this field, so a response that
                        // arrives once the view is gone is dropped here.
                        if (srlBaseRefresh == null) {
                            return;
                        }
                        // The load-more indicator is stopped whether the request succeeded or not.
                        srlBaseRefresh.finishLoadMore();
                        if (response.isSuccess()) {
                            if (pageIndex == 1 && response.getData().size() == 0) {//第一页没有结果时显示空结果项
                                entities.add(new AppEntity(9998));
                                adapter.replaceItems(entities);
                                return;
                            }
                            // A short page ends paging. For example, 7 results disable load-more.
                            // Exactly 10 keeps it enabled, so the next page may come back empty.
                            boolean isLastPage = response.getData().size() < 10;
                            srlBaseRefresh.setEnableLoadMore(!isLastPage);
                            // Page 1 fills entities, which startSearch cleared, and replaces
                            // whatever the adapter showed.
                            if (pageIndex == 1) {
                                for (int i = 0; i < response.getData().size(); i++) {
                                    AppEntity appEntity = new AppEntity(12);
                                    appEntity.setSearchUser(response.getData().get(i));
                                    entities.add(appEntity);
                                }
                                adapter.replaceItems(entities);
                            } else {
                                // Later pages are wrapped in a fresh list and appended, leaving
                                // the rows already shown in place.
                                List<AppEntity> list = new ArrayList<>();
                                for (int i = 0; i < response.getData().size(); i++) {
                                    AppEntity appEntity = new AppEntity(12);
                                    appEntity.setSearchUser(response.getData().get(i));
                                    list.add(appEntity);
                                }
                                adapter.appendItems(list);
                            }
                        } else {
                            // Undo the increment made by load-more so a retry fetches the same
                            // page; page 1 is never reduced.
                            if (pageIndex > 1) {
                                pageIndex -= 1;
                            }
                            ToastUtils.show(response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (srlBaseRefresh == null) {
                            return;
                        }
                        srlBaseRefresh.finishLoadMore();
                        // Same rollback as a failed response, so a network error doesn't skip a
                        // page.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                    }
                });
    }

    /**
     * Clearing entities and resetting pageIndex before the request makes the first response take
     * the replace path for page 1.
     */
    public void startSearch(String keyword) {
        entities.clear();
        pageIndex = 1;
        this.keyword = keyword;
        loadUsers(keyword);
    }
}
