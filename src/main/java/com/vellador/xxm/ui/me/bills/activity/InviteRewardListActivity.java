/*
 * Shows a paged list of invite rewards fetched from the server, with pull-to-refresh and
 * load-more. The refresh layout's callbacks set pageIndex, either back to 1 or one higher, and
 * then call loadRewards, which posts the page request. Its callback appends the results to
 * rewardList, rebinds the list and switches between the content view and the empty view. pageIndex
 * and rewardList are the shared state: page 1 replaces the list, later pages append, and a failed
 * later page steps pageIndex back so the next load-more asks for the same page again.
 */
package com.vellador.xxm.ui.me.bills.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.hncxco.library_ui.widget.AppToolBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.share.RewardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class InviteRewardListActivity extends BaseActivity implements View.OnClickListener, OnRefreshListener, OnLoadMoreListener {
    /**
     * These view fields are package-private and are not assigned here, because the binding class
     * in the same package fills them when ButterKnife.bind runs.
     */
    AppToolBar appToolBar;
    RecyclerView recyclerView;
    LinearLayout llContent;
    LinearLayout llEmptyContent;
    SmartRefreshLayout srlRefresh;

    /**
     * One-based page number sent as the "page" parameter, kept in step with the pages that have
     * loaded successfully.
     */
    private int pageIndex = 1;
    /**
     * Backing list the adapter reads from; it is cleared on a page 1 response and grows on later
     * pages.
     */
    private List<RewardInfo> rewardList = new ArrayList<>();
    private CommonAdapter<RewardInfo> adapter;

    private void initAdapter() {
        // A new adapter is built on every successful response, wrapping the same rewardList, and
        // is set on the recycler view again.
        adapter = new CommonAdapter<RewardInfo>(this, R.layout.reward_list_item, rewardList) {
            @Override
            protected void convert(ViewHolder holder, RewardInfo item, int position) {
                TextView tvType = holder.getView(R.id.tv_type);
                tvType.setText(getRewardTitle(item));

                // Type "3" is shown as a deduction, so a gold value of 50 renders as "-50"
                // followed by the gold suffix; every other type is shown with a plus sign.
                if (item.getType().equals("3")) {
                    ((TextView) holder.getView(R.id.tv_gold)).setText("-" + item.getGold() + getString(R.string.gift_expend_gold));
                } else {
                    ((TextView) holder.getView(R.id.tv_gold)).setText("+" + item.getGold() + getString(R.string.gift_expend_gold));
                }
                ((TextView) holder.getView(R.id.tv_date)).setText(DateUtil.formatDate(item.getCreateTime(), "yyyy-MM-dd"));
                ((TextView) holder.getView(R.id.tv_time)).setText(DateUtil.formatDate(item.getCreateTime(), "HH:mm"));
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private String getRewardTitle(RewardInfo item) {
        String type = item.getType();
        // This default title is kept for any type other than "1", "2" or "3".
        String title = getString(R.string.inivte_tips01);

        switch (type) {
            case "1": {
                // Type 1 appends getErbanNo and type 2 appends getErbanNo2, and both titles end
                // with a closing parenthesis.
                title = getString(R.string.inivte_tips02) + item.getErbanNo() + ")";
                break;
            }
            case "2": {
                title = getString(R.string.inivte_tips03) + item.getErbanNo2() + ")";
                break;
            }
            case "3": {
                title = getString(R.string.exchange_gold);
                break;
            }
        }
        return title;
    }

    private void initData() {
        loadRewards();
    }

    private void initViews() {
        appToolBar.setOnClickListener(this);
        appToolBar.setOnBackBtnListener(view -> finish());

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The casts select the refresh and load-more listener interfaces that this class
        // implements.
        srlRefresh.setOnRefreshListener((OnRefreshListener) this);
        srlRefresh.setOnLoadMoreListener((OnLoadMoreListener) this);
        srlRefresh.setEnableRefresh(true);
        srlRefresh.setEnableLoadMore(true);

        // The first load uses the initial pageIndex of 1.
        initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_list);
        // Must run before initViews, which uses the injected views.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void loadRewards() {
        Map<String, String> params = CommonParams.getCommonParams();
        // Each request carries the current user's uid and ticket from the auth core, added to the
        // common parameters.
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("page", String.valueOf(pageIndex));

        HttpClient.getInstance().post(UriProvider.getRewardInfo(), params, new HttpClient.ResultCallback<ServiceResult<List<RewardInfo>>>() {
            @Override
            public void onError(Exception e) {
                // The refresh is finished on every outcome, so the pull indicator stops whether or
                // not this request was a refresh.
                srlRefresh.finishRefresh();

                if (e != null) {
                    ToastUtils.showToast(e.getMessage());

                    // Only a failed first page switches to the empty view; a failed later page
                    // leaves the rows already loaded on screen.
                    if (pageIndex == 1) setContentVisible(false);
                }
                // For example, if load-more raised pageIndex from 2 to 3 and the request fails, it
                // returns to 2, so the next load-more requests page 3 again.
                if (pageIndex > 1) {
                    pageIndex--;
                    srlRefresh.finishLoadMore();
                }
            }

            @Override
            public void onResponse(ServiceResult<List<RewardInfo>> response) {
                srlRefresh.finishRefresh();
                if (response != null && response.isSuccess() && response.getData() != null) {
                    if (pageIndex == 1) {
                        // An empty first page shows the empty view instead of the list.
                        setContentVisible(!CollectionUtils.isEmpty(response.getData()));
                        srlRefresh.setEnableLoadMore(true);
                        rewardList.clear();
                    } else {
                        // An empty later page marks the end of the data, so the footer stops
                        // offering more, and pageIndex stays at that empty page number.
                        if (CollectionUtils.isEmpty(response.getData())) {
                            srlRefresh.finishLoadMoreWithNoMoreData();
                        } else {
                            srlRefresh.finishLoadMore();
                        }
                    }
                    // Page 1 data replaces the list because the list was cleared just above; later
                    // pages append to it.
                    rewardList.addAll(response.getData());
                    initAdapter();
                } else {
                    // A server-reported failure, a null response or a response without data is
                    // handled like an error: a first page shows the empty view and a later page
                    // rolls pageIndex back.
                    if (pageIndex == 1) setContentVisible(false);
                    if (pageIndex > 1) {
                        pageIndex--;
                        srlRefresh.finishLoadMore();
                    }

                    // The error message is shown only when a response object exists.
                    if (response != null) ToastUtils.showToast(response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh always restarts at page 1, and the list is cleared once that response
        // succeeds.
        pageIndex = 1;
        initData();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page number is raised before the request, and the callbacks undo this on failure.
        pageIndex++;
        initData();
    }

    private void setContentVisible(boolean isVisible) {
        // The two containers are always shown opposite each other.
        llContent.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        llEmptyContent.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }
}
