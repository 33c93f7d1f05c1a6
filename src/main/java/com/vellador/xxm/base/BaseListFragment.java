/*
 * Drives a paged list screen: a SmartRefreshLayout wraps a RecyclerView whose adapter a subclass
 * supplies. initViews finds both views, runs the subclass hooks and installs the adapter.
 * setListeners then connects the refresh and load-more callbacks to this fragment, and it skips
 * each part while adapter or refreshLayout is still null. The shared currentPage is reset by
 * refresh and advanced by load-more before loadData runs. Subclasses report the outcome through
 * handleResult or handleError, which fill the adapter, close the header or footer indicator and
 * roll the page back when a later page fails.
 */
package com.vellador.xxm.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public abstract class BaseListFragment<T extends BaseQuickAdapter, V extends BaseView, P extends BaseMvpPresenter<V>> extends BaseMvpFragment<V, P>
        implements com.scwang.smartrefresh.layout.listener.OnRefreshListener, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    /**
     * Pages are 1-based, and every first-page check in the result handlers compares against this
     * value.
     */
    private int firstPage = 1;
    /**
     * loadData reads this field to pick the page to request, so it must already be updated when
     * loadData is called.
     */
    public int currentPage = firstPage;
    public T adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public int pageSize = 20;
    /**
     * Decides only whether initiate and onReload show the loading spinner.
     */
    public boolean autoLoad = true;

    /**
     * These assignments write static fields of ClassicsFooter and ClassicsHeader, so the labels
     * are shared by every classic header and footer, not just this fragment's.
     */
    private void initRefreshTexts() {

        // Footer 的刷新文本
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_PULLUP = getString(R.string.ry_upllup);
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.ry_footer_release);
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.ry_loadding);
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.ry_refreshing);
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.ry_footer_finish);
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.ry_footer_failed);
        com.scwang.smartrefresh.layout.footer.ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.ry_all_load);

        // Header 的刷新文本
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.ry_pull_down);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.ry_refreshing);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.ry_loadding);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.ry_release);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.ry_header_finish);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.ry_header_failed);
        com.scwang.smartrefresh.layout.header.ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.ry_header_last_time);

    }

    @Override
    public void initiate() {
        super.initiate();
        // Resetting here makes a re-initiated fragment start again from page 1.
        currentPage = firstPage;
        // autoLoad only controls the spinner; data loads either way (BaseMvpFragment calls
        // loadData right after initiate).
        if (autoLoad) {
            showLoading();
        }
    }

    protected abstract T createAdapter();

    protected abstract void configureViews();

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_list;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    // Load-more callback: advance to the next page
    @Override
    public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Example: from page 1 this sets 2, loadData requests page 2, and a failure later brings
        // it back to 1.
        currentPage++;
        loadData();
        // This runs as soon as loadData returns, not when a result reaches handleResult, and it is
        // an empty hook here.
        onDataLoaded();
    }

    // Refresh callback: restart from the first page
    @Override
    public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
        currentPage = firstPage;
        loadData();
        onDataLoaded();
    }

    public void initExtras() {

    }

    @Override
    protected void loadData() {

    }

    /**
     * Unlike onRefresh, this keeps currentPage, so it re-requests whichever page is current.
     */
    public void onReload() {
        if (autoLoad) {
            showLoading();
        }
        loadData();
    }


    @Override
    public void initViews() {
        // The hooks run in this order: beforeInitViews, configureViews, initExtras, createAdapter,
        // then onViewInitialized. configureViews and initExtras therefore run while adapter is not
        // yet assigned.
        beforeInitViews();
        currentPage = firstPage;
        initRefreshTexts();
        refreshLayout = mView.findViewById(R.id.srl_base_refresh);
        recyclerView = mView.findViewById(R.id.rv_base_list);
        configureViews();
        initExtras();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        // The adapter's own load-more is turned off, so paging comes only from the refresh
        // layout's onLoadMore.
        adapter.setEnableLoadMore(false);
        recyclerView.setAdapter(adapter);
        onViewInitialized();
    }

    protected void onViewInitialized() {
    }

    protected void beforeInitViews() {
    }

    protected abstract void initAdapterListeners();

    public void onDataLoaded() {

    }

    @Override
    public void setListeners() {
        if (adapter != null) {
            initAdapterListeners();
        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) this);
            refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) this);
        }
    }

    public <D> void handleResult(ServiceResult<List<D>> result, String defaultMsg) {
        hideLoading();
        // Null and failed results, and an empty first page, are treated as "nothing came back". On
        // the first page this shows the no-data state. On later pages it undoes the page advance.
        if (result == null || !result.isSuccess()
                || (currentPage == firstPage && CollectionUtils.isEmpty(result.getData()))) {
            if (currentPage == firstPage) {
                refreshLayout.finishRefresh();
                showNoData(defaultMsg);
                // Marking no more data stops the footer from offering load-more on an empty list.
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                // Example: a failed page 3 drops currentPage to 2, so the next load-more asks for
                // page 3 again.
                currentPage -= 1;
                refreshLayout.finishLoadMore(false);
            }
        } else {
            if (currentPage == firstPage) {
                refreshLayout.finishRefresh();
                // Replacing the data means a refresh discards every page loaded before it.
                adapter.setNewData(result.getData());
            } else {
                // A successful but empty later page keeps currentPage unchanged and ends paging.
                if (CollectionUtils.isEmpty(result.getData())) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Later pages are appended after the rows already shown.
                    adapter.addData(result.getData());
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }

    /**
     * Works like the failure branch of handleResult. On the first page it shows the no-data state
     * with a null message. On a later page it rolls the page back and toasts the exception
     * message.
     */
    public void handleError(Exception exception) {
        hideLoading();
        if (currentPage == firstPage) {
            refreshLayout.finishRefresh(false);
            showNoData(null);
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            currentPage -= 1;
            refreshLayout.finishLoadMore(false);
            toast(exception.getMessage());
        }
    }
}
