/*
 * Shows a paged list of guild member data for a time range, with a summary header above it. The
 * range defaults to the first of the current month at 00:00:00 through today at 23:59:59, and the
 * header's date picker can replace it through onRangeSelected. Each request goes to
 * GuildDataPresenter.loadUnionMemberList with the range and pageIndex, and the reply arrives in
 * showPresidentCheck or showPresidentCheckError. pageIndex is shared state: 1 means the list is
 * replaced, a higher value means rows are appended; load-more raises it before the request and the
 * error path lowers it again.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.daterange.DateRangePickerFragment;
import com.vellador.xxm.ui.guild.union.presenter.GuildDataPresenter;
import com.vellador.xxm.ui.guild.union.view.GuildDataView;
import com.vellador.xxm.ui.guild.union.view.GuildDataViewKt;
import com.vellador.xxm.ui.guild.union.view.PresidentCheckHeaderView;
import com.vellador.xxm.ui.me.guild.adapter.PresidentCheckDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.DateUtils;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;

@RequiresPresenter(GuildDataPresenter.class)
public class PresidentCheckDataActivity extends BaseMvpActivity<GuildDataView, GuildDataPresenter> implements GuildDataView, DateRangePickerFragment.OnRangeSelectedListener {

    /**
     * Filled by ButterKnife.bind in onCreate; they are null before that call.
     */
    RecyclerView mRecylcerView;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvTitle;

    /**
     * Range bounds in the form "date time" with seconds; display code drops the last three
     * characters, so "Y-M-01 00:00:00" is shown as "Y-M-01 00:00".
     */
    private String startTime;

    private String endTime;

    /**
     * One-based page number; 1 means a refresh, which replaces the list.
     */
    private int pageIndex = 1;

    private PresidentCheckDataItemAdapter adapter;

    private PresidentCheckHeaderView headerView;

    /**
     * Restarts at page 1 behind a loading overlay; the third presenter argument is always empty
     * here.
     */
    private void initData() {
        showLoading();
        pageIndex = 1;
        getMvpPresenter().loadUnionMemberList(startTime, endTime, "", pageIndex);
    }

    /**
     * Must run after startTime and endTime are set, because the adapter is built with them.
     */
    private void initViews() {
        tvTitle.setText(getString(R.string.all_data));
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        adapter = new PresidentCheckDataItemAdapter(startTime, endTime);
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));
        // Raises the page before loading; showPresidentCheckError lowers it again if that page
        // fails.
        adapter.setOnLoadMoreListener(() -> {
            pageIndex++;
            loadData();
        }, mRecylcerView);
        headerView = new PresidentCheckHeaderView(this);
        // Keeps the header visible together with the empty view, so the date range stays clickable
        // when no members are returned.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        // The picker reports back to onRangeSelected, because this activity is its range listener.
        headerView.setOnViewListene(() -> {
            DateRangePickerFragment.newInstance(this, false).show(getSupportFragmentManager(), "datePicker");
        });
        mRecylcerView.setAdapter(adapter);

    }

    /**
     * Loads the current page without a loading overlay; used by refresh, load-more and retry.
     */
    private void loadData() {
        getMvpPresenter().loadUnionMemberList(startTime, endTime, "", pageIndex);
    }

    /**
     * Pull to refresh restarts at page 1; the spinner is stopped in the result and error
     * callbacks.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        pageIndex = 1;
        loadData();
    };

    /**
     * A first-page failure stops the spinner and shows the network-error state, whose retry is
     * getLoadListener; a later-page failure rolls back the page and marks load-more as failed so
     * it can be tried again.
     */
    @Override
    public void showPresidentCheckError(String message) {
        hideStatus();
        if (pageIndex == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            pageIndex--;
            adapter.loadMoreFail();
            toast(message);
        }
    }

    /**
     * Retry from the error state reloads page 1 behind a loading overlay.
     */
    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pageIndex = 1;
                showLoading();
                loadData();
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_president_check_data);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(PresidentCheckDataActivity.this);
        // Default range: day "01" of the current month at 00:00:00 through the current day at
        // 23:59:59.
        startTime = String.format("%s-%s-%s 00:00:00", DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), "01");
        endTime = String.format("%s-%s-%s 23:59:59", DateUtils.getCurrentYear(), DateUtils.getCurrentMonth(), DateUtils.getCurrentDay());
        initViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.ll_flash_data:
                // The search screen gets the range currently shown, including any range picked in
                // the header.
                Intent intent = new Intent(this, SearchGuildMemberActivity.class);
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                startActivity(intent);
                break;
        }
    }

    /**
     * The header summary and the adapter's time range are updated on every page, so rows reflect
     * the range of the last reply.
     */
    @Override
    public void showPresidentCheck(PresidentCheckDataBean bean) {
        hideStatus();
        if (bean.getData() != null) {
            Log.e("GuildAlldataBean=====>>", "mPage:=" + pageIndex);
            headerView.setHeaderData(bean.getData());
            headerView.setStartToEndDate(startTime.substring(0, startTime.length() - 3) + "--" + endTime.substring(0, endTime.length() - 3));
            adapter.setTimeRange(startTime, endTime);
            if (pageIndex == 1) {
                swipeRefreshLayout.setRefreshing(false);
                adapter.setNewData(bean.getData().getUnionMemberData());
            } else {
                adapter.loadMoreComplete();
                adapter.addData(bean.getData().getUnionMemberData());
            }
            // Pages are taken to hold 10 rows: a page of 7 turns load-more off, and a full page of
            // 10 leaves it on.
            if (bean.getData().getUnionMemberData().size() < 10) {
                adapter.setEnableLoadMore(false);
            }
        } else {
            if (pageIndex == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData("Data null");
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * The parameters shadow the fields, hence "this." below; dots in the dates become dashes, so
     * "Y.M.D" with "00:00:00" gives "Y-M-D 00:00:00".
     */
    @Override
    public void onRangeSelected(String startDate, String endDate, String startTime, String endTime) {
        Log.e("range ====>>: ", "from: " + startDate + "&" + startTime + " to : " + endDate + "&" + endTime);
        this.startTime = startDate.replace(".", "-") + " " + startTime;
        this.endTime = endDate.replace(".", "-") + " " + endTime;
        headerView.setStartToEndDate(this.startTime.substring(0, this.startTime.length() - 3) + "--" + this.endTime.substring(0, this.endTime.length() - 3));
        // The header shows the new range at once; the adapter gets it only when showPresidentCheck
        // handles the reply.
        initData();

    }

    /**
     * This screen does not use this callback or the remaining ones; they are passed to the shared
     * GuildDataViewKt helpers.
     */
    @Override
    public void showApplyOutError(String message) {
        GuildDataViewKt.showNotice(this, message);
    }

    @Override
    public void showApplyOutResult(BaseBean bean) {
        GuildDataViewKt.showBaseResult(this, bean);
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean bean) {
        GuildDataViewKt.showMemberDetail(this, bean);
    }

    @Override
    public void showUnionData(MyGuildHomeBean bean) {
        GuildDataViewKt.showUnionData(this, bean);
    }

    @Override
    public void showAnchorApplyRecord(GuildResponse bean) {
        GuildDataViewKt.showAnchorApplyRecord(this, bean);
    }

    @Override
    public void showAnchorApplyRecordError(String message) {
        GuildDataViewKt.showWarning(this, message);
    }

    @Override
    public void showUnionDataError(String message) {
        GuildDataViewKt.showFailure(this, message);
    }

    @Override
    public void showMemberDetailError(String message) {
        GuildDataViewKt.showHint(this, message);
    }
}
