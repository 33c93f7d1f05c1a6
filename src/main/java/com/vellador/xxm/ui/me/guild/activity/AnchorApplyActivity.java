/*
 * Shows a paged list loaded through GuildUnionPresenter.loadValidUnions. The shared state is
 * pageIndex: pull-to-refresh and the retry button reset it to 1, reaching the list end increments
 * it, and each request sends its current value. The presenter answers through showValidUnions or
 * showValidUnionsError, which replace the list on page 1, append on later pages, and roll the page
 * back when a later page fails. A row's find button opens AddToAnchorActivity2 with that row's id.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.guild.union.presenter.GuildUnionPresenter;
import com.vellador.xxm.ui.guild.union.view.GuildUnionView;
import com.vellador.xxm.ui.guild.union.view.GuildUnionViewKt;
import com.vellador.xxm.ui.me.guild.adapter.AnchorApplyAdapter;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

@RequiresPresenter(GuildUnionPresenter.class)
public class AnchorApplyActivity extends BaseMvpActivity<GuildUnionView, GuildUnionPresenter> implements GuildUnionView {


    /**
     * The adapter is created in initListeners, so it is null before that runs.
     */
    private AnchorApplyAdapter adapter;
    RecyclerView mRecylcerView;

    SwipeRefreshLayout swipeRefreshLayout;
    AppToolBar toolbar;

    /**
     * The 1-based page number of the latest request.
     */
    private int pageIndex = 1;

    /**
     * Refresh restarts at page 1, so the response replaces the list instead of appending to it.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        pageIndex = 1;
        requestData();
    };

    private void initData() {
        // This relies on initListeners having already created the adapter and the layout manager.
        mRecylcerView.setAdapter(adapter);
        requestData();
    }

    private void initListeners() {
        toolbar.setOnLeftImgBtnClickListener(new AppToolBar.OnLeftImgBtnClickListener() {
            @Override
            public void onLeftImgBtnClick() {
                finish();
            }
        });
        toolbar.setOnRightImgBtnClickListener(new AppToolBar.OnRightImgBtnClickListener() {
            @Override
            public void onRightImgBtnClick() {
                Intent intent = new Intent(AnchorApplyActivity.this, SearchGuildListActivity.class);
                startActivity(intent);
            }
        });

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The adapter is created here, before initData attaches it to the RecyclerView.
        adapter = new AnchorApplyAdapter();
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setListener(new AnchorApplyAdapter.ApplyListener() {
            @Override
            public void onFindHimClick(AnchorApplyBean.DataBean bean) {
                Intent intent = new Intent(AnchorApplyActivity.this,AddToAnchorActivity2.class);
                // The row id is passed as a string extra under "anchorId".
                intent.putExtra("anchorId",String.valueOf(bean.getId()));
                startActivity(intent);
            }

            @Override
            public void onRowClick(AnchorApplyBean.DataBean bean) {
            }
        });
        // Each load-more increments the page before requesting, and showValidUnionsError undoes
        // the increment on failure.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            requestData();
        }, mRecylcerView);
    }

    private void requestData() {
        getPresenter().loadValidUnions(pageIndex,"");
    }

    @Override
    public void showValidUnionsError(String errorMsg) {
        hideStatus();
        // A failed first page stops the refresh spinner and shows the network error state, whose
        // retry comes from getLoadListener.
        if (pageIndex == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Rolling back keeps the next load-more on the same page. For example, a failed page 3
            // leaves pageIndex at 2, so the retry asks for page 3 again.
            pageIndex--;
            adapter.loadMoreFail();
            toast(errorMsg);
        }
    }

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry restarts from page 1 and shows the loading state.
                pageIndex = 1;
                showLoading();
                requestData();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anchor_apply);
        // Binding must run before initListeners uses toolbar, swipeRefreshLayout and
        // mRecylcerView.
        ButterKnife.bind(this);
        (getPresenter()).attachMvpView(this);
        // initListeners creates the adapter that initData attaches, so this order is required.
        initListeners();
        initData();
    }

    @Override
    public void showValidUnions(AnchorApplyBean data) {
        hideStatus();
        // Non-empty pages fill the list, and empty ones end it or show the no-data state.
        if (!CollectionUtils.isEmpty(data.getData())) {
            Log.e("ApplyBean=====>>", "mPage:=" + pageIndex);
            if (pageIndex == 1) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(data.getData());
            } else {
                adapter.loadMoreComplete();
                adapter.addData(data.getData());
            }
            // A page with fewer than 10 rows is treated as the last one; for example, 7 rows turns
            // off load-more.
            if (data.getData().size() < 10) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (pageIndex == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData("Data null");
            } else {
                // An empty later page marks the end of the list.
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void showApplyResult(BaseBean data) {
        // Apply results and errors are shown through shared GuildUnionView helpers.
        GuildUnionViewKt.showBaseResult(this, data);
    }

    @Override
    public void showApplyError(String msg) {
        GuildUnionViewKt.showMessage(this, msg);
    }
}
