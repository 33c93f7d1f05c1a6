/*
 * Lists paged data for the uid and nick passed in the intent, under a summary header. The range
 * always runs from the first of the current month to today, as dates without a time part. onCreate
 * sets the range and binds the views, initViews builds the adapter and header, and initData asks
 * GuildDataPresenter for page 1. Results come back through showMemberDetail or
 * showMemberDetailError. Both share the page counter with the load-more and refresh listeners to
 * choose between replacing rows and appending them. Nothing else here changes the range.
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
import com.vellador.xxm.ui.guild.union.presenter.GuildDataPresenter;
import com.vellador.xxm.ui.guild.union.view.GuildDataView;
import com.vellador.xxm.ui.guild.union.view.GuildDataViewKt;
import com.vellador.xxm.ui.guild.union.view.MemberDataHeaderView;
import com.vellador.xxm.ui.me.guild.adapter.MemberDetailDataItemAdapter;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildResponse;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.DateUtils;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;

@RequiresPresenter(GuildDataPresenter.class)
public class MemberDetailDataActivity extends BaseMvpActivity<GuildDataView, GuildDataPresenter> implements GuildDataView {
    RecyclerView mRecylcerView;
    SwipeRefreshLayout swipeRefreshLayout;
    private MemberDetailDataItemAdapter adapter;
    TextView tvTitle;
    private String startDate;
    private String endDate;
    private MemberDataHeaderView headerView;
    private String nick;
    private int uid;

    @Override
    public View.OnClickListener getLoadListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                // The status view's retry action restarts at page 1 and shows the loading state
                // first.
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


    /**
     * This is the 1-based page of the latest request, shared by the listeners and both result
     * callbacks.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menber_detail_data);
        // Binding must happen before initViews, which uses the bound views.
        ButterKnife.bind( this);
        getMvpPresenter().attachMvpView(this);
        // These are date-only bounds, and the presenter receives them without a time part.
        startDate = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-01";
        endDate = DateUtils.getYear() + "-" + DateUtils.getMonth() + "-" + DateUtils.getDay();
        nick = getIntent().getStringExtra("nick");
        // If the uid extra is missing, uid becomes 0.
        uid = getIntent().getIntExtra("uid", 0);
        initViews();
        initData();
    }

    private void initData() {
        showLoading();
        page = 1;
        getMvpPresenter().getMemberDetailData(startDate, endDate, uid,page);
    }


    private void initViews() {
        // The title is the nick extra as given, with no fallback text.
        tvTitle.setText(nick);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        // The adapter starts without a list, and setNewData supplies the first page.
        adapter = new MemberDetailDataItemAdapter();
        mRecylcerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnLoadMoreListener(() -> {
            page++;
            loadData();
        }, mRecylcerView);
        headerView = new MemberDataHeaderView(this);
        // The header stays visible next to the empty view when no rows arrive.
        adapter.setHeaderAndEmpty(true);
        adapter.addHeaderView(headerView);
        // The listener passed to the header overrides no methods.
        headerView.setOnViewListene(new MemberDataHeaderView.OnMemberHeaderListener() {
        });
        mRecylcerView.setAdapter(adapter);
    }

    private void loadData() {
        getMvpPresenter().getMemberDetailData(startDate, endDate, uid,page);
    }

    /**
     * Refresh restarts at page 1 without the full-screen loading state.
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
     * The binding sends both clicks here: ll_balck closes the screen, and ll_flash_data reloads
     * page 1.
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
        if (!CollectionUtils.isEmpty(memberDetailDataBean.getData().getUnionMemberData())) {
            Log.e("GuildAlldataBean=====>>", "mPage:=" + page);
            // Only the header totals are updated here, since no range text is set on this header.
            headerView.setHeaderData(memberDetailDataBean.getData());
            //得到数据
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                // Page 1 replaces the rows, and later pages are appended. A page with fewer than
                // 10 rows then turns load-more off.
                adapter.setNewData(memberDetailDataBean.getData().getUnionMemberData());
            } else {
                adapter.loadMoreComplete();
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

    /**
     * These callbacks answer GuildDataView requests other than getMemberDetailData, and each one
     * passes its value to a GuildDataViewKt helper.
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
