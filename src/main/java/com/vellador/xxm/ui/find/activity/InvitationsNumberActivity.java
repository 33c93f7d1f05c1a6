/*
 * Shows the user's invite count and a paged list of invite records, with pull-to-refresh and
 * load-more. The page field is shared by every path: initData and the refresh listener reset it to
 * 1, load-more increments it, and the presenter callbacks read it to decide whether to replace or
 * append data, so they rely on it still holding the page that was requested. A failed load-more
 * steps page back so the next attempt asks for the same page again. The withdraw button opens a
 * share dialog that receives the invite code.
 */
package com.vellador.xxm.ui.find.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.model.invite.RecordBean;
import com.vellador.xxm.presenter.invite.IInvitesNumberView;
import com.vellador.xxm.presenter.invite.InvitesNumberPresenter;
import com.vellador.xxm.ui.find.activity.adapter.InvitesNumberListAdapter;
import com.vellador.xxm.ui.find.activity.dialog.InviteShareDialog;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;

@CreatePresenter(InvitesNumberPresenter.class)
public class InvitationsNumberActivity extends BaseMvpActivity<IInvitesNumberView, InvitesNumberPresenter> implements IInvitesNumberView {

    TextView tvInvitationsNum;
    RecyclerView recyclerView;
    LinearLayout llEmpty;
    SwipeRefreshLayout swipeRefreshLayout;

    private InvitesNumberListAdapter recordAdapter;
    /**
     * Pages are numbered from 1, and page 1 means the list is replaced rather than appended to.
     */
    private int page = 1;
    private int inviteCode;

    /**
     * Only the first load shows the progress dialog; refresh and load-more rely on their own
     * indicators.
     */
    private void initData() {
        getDialogManager().showProgressDialog(this);
        page= 1;
        getMvpPresenter().getRecord(page);
    }
    private void loadRecords() {
        getMvpPresenter().getRecord(page);
    }

    private void initRecyclerView() {
        swipeRefreshLayout.setOnRefreshListener(refreshListener);

        recordAdapter = new InvitesNumberListAdapter(this);
        // The page is incremented before the request. For example, after page 1 loads, this asks
        // for page 2; if that fails, onGetRecordFailView puts page back to 1, so the next
        // load-more asks for page 2 again.
        recordAdapter.setOnLoadMoreListener(() -> {
            page += 1;
            loadRecords();
        }, recyclerView);

        recyclerView.setAdapter(recordAdapter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitations_number);
        // Binding must come before initRecyclerView, which uses the bound swipeRefreshLayout and
        // recyclerView.
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        // Used only when the share dialog is opened.
        inviteCode = getIntent().getIntExtra("inviteCode",0);
        initRecyclerView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A pull resets to the first page, and the callbacks stop the refresh spinner.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = () -> {
        page = 1;
        loadRecords();
    };

    @Override
    public void onGetRecordFailView(String error) {
        getDialogManager().dismissDialog();
        toast(error);
        swipeRefreshLayout.setRefreshing(false);
        // A failed first page clears the list and shows the empty view; a failed later page keeps
        // the rows already loaded.
        if (page == 1) {
            llEmpty.setVisibility(View.VISIBLE);
            recordAdapter.setNewData(null);
        } else {
            page -= 1;
            recordAdapter.loadMoreFail();
        }
    }

    @Override
    public void onGetRecordSuccessView(RecordBean bean) {
        Log.e("RecordBean=====>>" ,"mPage:="+ page);

        getDialogManager().dismissDialog();
        // The invite count is updated only from the first page's response.
        if (page == 1 && null != bean) {
            tvInvitationsNum.setText(String.valueOf(bean.getInviteCount()));
        }
        if (null != bean && bean.getRecordList().size() > 0) {
            if (page == 1) {
                swipeRefreshLayout.setRefreshing(false);
                recordAdapter.setNewData(bean.getRecordList());
            } else {
                recordAdapter.loadMoreComplete();
                recordAdapter.addData(bean.getRecordList());
            }
            // fewer than a full page means there is nothing more to load
            if (bean.getRecordList().size() < 10) {
                // For example, a first page with 7 records is shown and load-more is switched off
                // straight away.
                recordAdapter.setEnableLoadMore(false);
            }
            llEmpty.setVisibility(View.GONE);
        } else {
            // With no records, the first page shows the empty view, while a later page ends
            // load-more and leaves the list unchanged.
            swipeRefreshLayout.setRefreshing(false);
            if (page == 1) {
                llEmpty.setVisibility(View.VISIBLE);
                recordAdapter.setNewData(null);
            } else {
                recordAdapter.loadMoreEnd(true);
            }
        }
    }

    /**
     * Receives back and withdraw clicks through the binder.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.withdraw:
                InviteShareDialog.newInstance(inviteCode).show(getSupportFragmentManager(), "InviteShareDialog");
                break;
            default:
                break;
        }
    }
}
