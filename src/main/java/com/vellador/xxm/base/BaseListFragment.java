package com.vellador.xxm.base;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public abstract class BaseListFragment<T extends BaseQuickAdapter, V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P>
        implements com.scwang.smartrefresh.layout.f.d_2, com.scwang.smartrefresh.layout.f.b {
    private int firstPage = 1;
    public int currentPage = firstPage;
    public T adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public int pageSize = 20;
    public boolean autoLoad = true;

    /**
     * These assign static fields, so the texts apply to every refresh layout in the process, not
     * only this fragment.
     */
    private void initRefreshTexts() {

        // Footer 的刷新文本
        com.scwang.smartrefresh.layout.b.b.y = getString(R.string.ry_upllup);
        com.scwang.smartrefresh.layout.b.b.z = getString(R.string.ry_footer_release);
        com.scwang.smartrefresh.layout.b.b.A = getString(R.string.ry_loadding);
        com.scwang.smartrefresh.layout.b.b.B = getString(R.string.ry_refreshing);
        com.scwang.smartrefresh.layout.b.b.C = getString(R.string.ry_footer_finish);
        com.scwang.smartrefresh.layout.b.b.D = getString(R.string.ry_footer_failed);
        com.scwang.smartrefresh.layout.b.b.E = getString(R.string.ry_all_load);

        // Header 的刷新文本
        com.scwang.smartrefresh.layout.c.b.D = getString(R.string.ry_pull_down);
        com.scwang.smartrefresh.layout.c.b.E = getString(R.string.ry_refreshing);
        com.scwang.smartrefresh.layout.c.b.F = getString(R.string.ry_loadding);
        com.scwang.smartrefresh.layout.c.b.G = getString(R.string.ry_release);
        com.scwang.smartrefresh.layout.c.b.H = getString(R.string.ry_header_finish);
        com.scwang.smartrefresh.layout.c.b.I = getString(R.string.ry_header_failed);
        com.scwang.smartrefresh.layout.c.b.J = getString(R.string.ry_header_last_time);

    }

    @Override
    public void onShow() {
        super.onShow();
        currentPage = firstPage;
        // autoLoad only controls the spinner; data loads either way.
        if (autoLoad) {
            showLoading();
        }
        loadData();
    }

    protected abstract T createAdapter();

    protected abstract void configureViews();

    @Override
    public int getLayoutId() {
        return R.layout.layout_base_list;
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    // Load-more callback: advance to the next page
    @Override
    public void a(com.scwang.smartrefresh.layout.a.i refreshLayout) {
        currentPage++;
        loadData();
        // Runs as soon as loadData returns. It is not tied to handleResult.
        onDataLoaded();
    }

    // Refresh callback: restart from the first page
    @Override
    public void b(com.scwang.smartrefresh.layout.a.i layout) {
        currentPage = firstPage;
        loadData();
        onDataLoaded();
    }

    public void initExtras() {

    }

    public void loadData() {

    }

    @Override
    public void onReload() {
        if (autoLoad) {
            showLoading();
        }
        loadData();
    }


    @Override
    public void initView() {
        beforeInitViews();
        currentPage = firstPage;
        initRefreshTexts();
        // Both views are looked up before configureViews so subclasses can use them there. The
        // adapter is still null at that point.
        refreshLayout = rootView.findViewById(R.id.srl_base_refresh);
        recyclerView = rootView.findViewById(R.id.rv_base_list);
        configureViews();
        initExtras();
        recyclerView.setLayoutManager(createLayoutManager());
        adapter = createAdapter();
        // Adapter paging stays off; load-more comes from the refresh-layout callback registered in
        // setListeners.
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
            // The casts pick which listener overload receives this, since the class implements
            // both interfaces.
            refreshLayout.a((com.scwang.smartrefresh.layout.f.d_2) this);
            refreshLayout.a((com.scwang.smartrefresh.layout.f.b) this);
        }
    }

    /**
     * Relies on currentPage still naming the page that was requested, so call it before anything
     * else changes the counter.
     */
    public <D> void handleResult(ServiceResult<List<D>> result, String defaultMsg) {
        hideLoading();
        // Null, failed and empty results are all treated as "nothing came back". On the first page
        // this shows the no-data state. On later pages it undoes the page advance.
        if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.getData())) {
            if (currentPage == firstPage) {
                refreshLayout.c();
                showNoData(defaultMsg);
                refreshLayout.b();
            } else {
                // Load-more increments currentPage before the request, so a failed page is rolled
                // back. For example, if page 3 fails, the counter returns to 2 and the next
                // load-more asks for 3 again.
                currentPage -= 1;
                refreshLayout.c(false);
            }
        } else {
            if (currentPage == firstPage) {
                refreshLayout.c();
                adapter.setNewData(result.getData());
            } else {
                if (CollectionUtils.isEmpty(result.getData())) {
                    refreshLayout.b();
                } else {
                    adapter.addData(result.getData());
                    refreshLayout.a();
                }
            }
        }
    }

    public void handleError(Exception exception) {
        hideLoading();
        if (currentPage == firstPage) {
            refreshLayout.d(false);
            showEmpty();
            refreshLayout.b();
        } else {
            // Same rollback as in handleResult, so a failed page is retried rather than skipped.
            currentPage -= 1;
            refreshLayout.c(false);
            showToast(exception.getMessage());
        }
    }
}
