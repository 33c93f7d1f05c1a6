/*
 * Shows a paged list of income rewards for one reward type, fetched through CheckIncomePresenter
 * and drawn by InvitesCheckIncomeListAdapter. The page field is the shared cursor: pull-to-refresh
 * and onRefreshData reset it to 1, load-more increments it, and loadData sends it with rewardType
 * to the presenter. The presenter answers through the success or fail callback, and both branch on
 * page to replace the list, append to it or undo the step. setupRecyclerView and bindListeners use
 * the views that bindViews looks up, so they depend on it having run first.
 */
package com.vellador.xxm.ui.find.activity.checkincome;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.model.invite.CheckIncomeBean;
import com.vellador.xxm.presenter.invite.CheckIncomePresenter;
import com.vellador.xxm.presenter.invite.CheckIncomeView;
import com.vellador.xxm.ui.find.activity.adapter.InvitesCheckIncomeListAdapter;
import com.vellador.xxm.ui.find.activity.dialog.InviteShareDialog;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;

/**
 * 收益记录
 */
@RequiresPresenter(CheckIncomePresenter.class)
public class CheckIncomeFragment extends BaseMvpFragment<CheckIncomeView, CheckIncomePresenter> implements CheckIncomeView {


    private InvitesCheckIncomeListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private View withdrawView;
    /**
     * Sent with every request; stays 1 only when the fragment has no arguments.
     */
    private int rewardType = 1;
    // 列表加载的页数
    private int page = 1;
    /**
     * Handed to InviteShareDialog when the withdraw view is tapped.
     */
    private int inviteCode;


    /**
     * Both values go into the arguments so readArguments can read them back, including after the
     * fragment is recreated.
     */
    public static Fragment newInstance(int rewardType, int inviteCode) {
        Bundle args = new Bundle();
        Fragment fragment = new CheckIncomeFragment();
        args.putInt("rewardType", rewardType);
        args.putInt("inviteCode", inviteCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onRefreshData() {
        page = 1;
        loadData();
    }

    @Override
    protected void readArguments(Bundle args) {
        if (args != null) {
            // Bundle.getInt gives 0 for a missing key, so arguments without rewardType yield 0,
            // not the default 1.
            rewardType = args.getInt("rewardType");
            inviteCode = args.getInt("inviteCode");
        }
    }

    @Override
    public void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new InvitesCheckIncomeListAdapter(mContext, rewardType);
        recyclerView.setAdapter(adapter);
        // Load-more advances the page before fetching; the fail callback steps it back so the next
        // attempt asks for the same page again.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                loadData();
            }
        }, recyclerView);
    }


    @Override
    public int getLayoutId() {

        return R.layout.fragment_earnings_record_item;
    }


    @Override
    public void bindViews() {
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        emptyView = mView.findViewById(R.id.ll_empty);
        withdrawView = mView.findViewById(R.id.withdraw);
        // Attaching the view here lets the presenter deliver results to the two callbacks below.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    public void bindListeners() {
        refreshLayout.setOnRefreshListener(() -> {
            page = 1;
            loadData();
        });

        this.withdrawView.setOnClickListener(v -> {
            InviteShareDialog.newInstance(inviteCode).show(getFragmentManager(),"InviteShareDialog");
        });

    }

    @Override
    public void onGetCheckIncomeFailView(String error) {
        toast(error);
        refreshLayout.setRefreshing(false);
        // If the first page fails, the list is cleared and the empty view is shown. A later page
        // steps the page back, marks the load-more footer as failed and keeps the loaded rows.
        if (page == 1) {
            emptyView.setVisibility(View.VISIBLE);
            adapter.setNewData(null);
        } else {
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void onGetCheckIncomeSuccessView(CheckIncomeBean data) {
        Log.e("CheckIncomeBean=====>>", "mPage:=" + page);

        // A non-empty page replaces the list on page 1 or is appended otherwise. Fewer than 10
        // rows is read as the last page: a page of 7 turns load-more off, while a page of exactly
        // 10 leaves it on and the following empty page ends it through loadMoreEnd.
        if (data != null && data.getRewardList().size() > 0) {
            if (page == 1) {
                refreshLayout.setRefreshing(false);
                adapter.setNewData(data.getRewardList());
            } else {
                adapter.loadMoreComplete();
                adapter.addData(data.getRewardList());
            }
            if (data.getRewardList().size() < 10) {
                adapter.setEnableLoadMore(false);
            }
            emptyView.setVisibility(View.GONE);
        } else {
            // An empty answer on page 1 clears the list and shows the empty view; on a later page
            // it ends load-more, with true hiding the end footer.
            refreshLayout.setRefreshing(false);
            if (page == 1) {
                emptyView.setVisibility(View.VISIBLE);
                adapter.setNewData(null);
            } else {
                adapter.loadMoreEnd(true);
            }
        }
    }

    protected void loadData() {
       // The page is read when the request is made, so callers must set it before calling.
       getMvpPresenter().getRecordv2(page,rewardType);
    }

}
