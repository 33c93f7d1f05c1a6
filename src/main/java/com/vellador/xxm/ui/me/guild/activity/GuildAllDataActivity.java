/*
 * Shows a paged list of guild member data for a date range, under a header that sums up the data
 * and shows the chosen range. onCreate reads uid, nick and the range from the intent and binds the
 * views. initViews then builds the adapter and header, and initData asks GuildDataPresenter for
 * page 1. The presenter answers through showMemberDetail or showMemberDetailError, which read the
 * shared page counter to decide whether to replace the list or append to it. Pull-to-refresh, the
 * retry listener and a new range from the picker all restart at page 1, while scrolling to the end
 * asks for the next page.
 */
package com.vellador.xxm.ui.me.guild.activity;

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
import com.vellador.xxm.ui.guild.union.view.AllDataHeaderView;
import com.vellador.xxm.ui.guild.union.view.GuildDataView;
import com.vellador.xxm.ui.guild.union.view.GuildDataViewKt;
import com.vellador.xxm.ui.me.guild.adapter.GuildAllDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.DateUtils;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(GuildDataPresenter.class)
public class GuildAllDataActivity extends BaseMvpActivity<GuildDataView, GuildDataPresenter> implements GuildDataView, DateRangePickerFragment.OnRangeSelectedListener {
    RecyclerView mRecylcerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private GuildAllDataItemAdapter adapter;
    TextView tvTitle;
    private String startTime;
    private String endTime;
    private AllDataHeaderView headerView;
    private String nick;
    private int uid;

    private List<MemberDetailDataBean.DataBean.UnionMemberDataBean> dataList = new ArrayList<>();

    /**
     * This is the 1-based page of the latest request. Load-more raises it before asking, and a
     * failed later page lowers it again, so the next scroll asks for the same page.
     */
    private int page = 1;

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                showLoading();
                loadData();
            }
        };
    }

    @Override
    public void showMemberDetailError(String msg) {
        hideStatus();
        if (page == 1) {
            swipeRefreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            page--;
            adapter.loadMoreFail();
            toast(msg);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guild_all_data);
        // Binding must happen before initViews, which uses the bound RecyclerView,
        // SwipeRefreshLayout and title view.
        ButterKnife.bind( this);
        getMvpPresenter().attachMvpView(this);
        uid = getIntent().getIntExtra("uid", 0);
        nick = getIntent().getStringExtra("nick");
        // The nick and startTime extras are required, because initViews calls equals on both. An
        // empty startTime makes initViews replace both bounds with the current month.
        startTime = getIntent().getStringExtra("startTime");
        endTime = getIntent().getStringExtra("endTime");
        initViews();
        initData();
    }

    private void initData() {
        Log.e("startTime======>>", startTime);
        Log.e("endTime======>>", endTime);
        showLoading();
        page = 1;
        getMvpPresenter().getMemberDetailData(startTime, endTime, uid,page);
    }


    private void initViews() {
        // An empty nick falls back to the all_data string for the title.
        if (nick.equals("")) {
            tvTitle.setText(getResources().getString(R.string.all_data));
        } else {
            tvTitle.setText(nick);
        }
        if (startTime.equals("")) {
            // These bounds run from the first of the current month at 00:00:00 through today at
            // 23:59:59, built from DateUtils parts.
            startTime = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-01 00:00:00";
            endTime = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-" + DateUtils.getDay() + " 23:59:59";
        }
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        adapter = new GuildAllDataItemAdapter(dataList);
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));
        // Load-more raises the page before requesting it, and showMemberDetailError lowers it
        // again if the request fails.
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, mRecylcerView);
        headerView = new AllDataHeaderView(this);
        // This keeps the header showing next to the adapter's empty view, so the range stays
        // visible when there are no rows.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        // Tapping the header opens the range picker with this activity as the listener, so the
        // chosen range comes back through onRangeSelected.
        headerView.setOnViewListene(() -> {
            DateRangePickerFragment fragment = DateRangePickerFragment.newInstance(this, false);
            fragment.show(getSupportFragmentManager(), "datePicker");
        });
        mRecylcerView.setAdapter(adapter);
    }

    private void loadData() {
        getMvpPresenter().getMemberDetailData(startTime, endTime, uid,page);
    }

    /**
     * Refresh restarts at page 1 without the full-screen loading state that initData shows.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        page = 1;
        loadData();
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * The view binding calls this method: ll_balck closes the screen, and ll_flash_data reloads
     * page 1 with the loading state.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.ll_flash_data:
                initData();
                break;
        }
    }

    @Override
    public void showMemberDetail(MemberDetailDataBean memberDetailDataBean) {
        hideStatus();
        // For a non-empty page, the header takes its totals from this response and its range text
        // from the current bounds.
        if (!CollectionUtils.isEmpty(memberDetailDataBean.getData().getUnionMemberData())) {
            Log.e("GuildAlldataBean=====>>", "mPage:=" + page);
            headerView.setHeaderData(memberDetailDataBean.getData());
            // The last three characters of each bound are dropped, so a value ending in HH:mm:ss
            // shows as HH:mm, and the two bounds are joined with "--".
            String startToEndDate = startTime.substring(0, startTime.length() - 3);
            startToEndDate += "--" + endTime.substring(0, endTime.length() - 3);
            headerView.setStartToEndDate(startToEndDate);
            //得到数据
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                dataList.clear();
                // Page 1 replaces the adapter's contents. Later pages close the load-more spinner
                // and append their rows.
                adapter.setNewData(memberDetailDataBean.getData().getUnionMemberData());
            } else {
                adapter.loadMoreComplete();
                // In both cases, a page with fewer than 10 rows then turns load-more off. For
                // example, 7 rows stops paging, while exactly 10 rows lets the next scroll ask for
                // another page.
                adapter.addData(memberDetailDataBean.getData().getUnionMemberData());
            }
            //判断是不是最后一页
            if (memberDetailDataBean.getData().getUnionMemberData().size() < 10) {
                //表示当前页加载不满一页
                adapter.setEnableLoadMore(false);
            }

        } else {
            // If the first page is empty, the screen shows the no-data state. If a later page is
            // empty, load-more ends.
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                showNoData("Data null");
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    @Override
    public void onRangeSelected(String beginDate, String endDate, String startClock, String endClock) {
        Log.e("range ====>>: ", "from: " + beginDate + "&" + startClock + " to : " + endDate + "&" + endClock);
        // Picker dates use '.' as a separator, so it becomes '-' and the clock value is appended
        // after a space, giving the same form that initViews builds.
        startTime = beginDate.replace(".", "-");
        startTime += " " + startClock;
        endTime = endDate.replace(".", "-");
        endTime += " " + endClock;
        String startToEndDate = startTime.substring(0, startTime.length() - 3);
        startToEndDate += "--" + endTime.substring(0, endTime.length() - 3);
        // The header range changes at once, before the reload returns.
        headerView.setStartToEndDate(startToEndDate);
        initData();
    }

    /**
     * This callback and the ones below answer GuildDataView requests other than
     * getMemberDetailData. Each one passes its value to a GuildDataViewKt helper.
     */
    @Override
    public void showPresidentCheckError(String error) {
        GuildDataViewKt.showMessage(this, error);
    }

    @Override
    public void showApplyOutResult(BaseBean baseBean) {
        GuildDataViewKt.showBaseResult(this, baseBean);
    }

    @Override
    public void showUnionData(MyGuildHomeBean myGuildHomeBean) {
        GuildDataViewKt.showUnionData(this, myGuildHomeBean);
    }

    @Override
    public void showPresidentCheck(PresidentCheckDataBean presidentCheckDataBean) {
        GuildDataViewKt.showPresidentCheck(this, presidentCheckDataBean);
    }

    @Override
    public void showAnchorApplyRecord(GuildResponse guildResponse) {
        GuildDataViewKt.showAnchorApplyRecord(this, guildResponse);
    }

    @Override
    public void showAnchorApplyRecordError(String error) {
        GuildDataViewKt.showWarning(this, error);
    }

    @Override
    public void showUnionDataError(String error) {
        GuildDataViewKt.showFailure(this, error);
    }

    @Override
    public void showApplyOutError(String error) {
        GuildDataViewKt.showNotice(this, error);
    }
}
