/*
 * Pages through the current user's fans with AttentionCore, PAGE_SIZE at a time, and keeps the
 * accumulated rows in fans, which the adapter shows directly. pageIndex is the shared cursor.
 * Refresh and a praise event reset it to 1, and load-more raises it before requesting. The answer
 * events onSearchMyFansList and onSearchMyFansListFail read it: a success replaces or appends the
 * rows, and a failure shows an error page or a load-more failure.
 */
package com.vellador.xxm.ui.message.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.netease.nim.uikit.NimUIKit;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.message.activity.SearchUserActivity;
import com.vellador.xxm.ui.message.adapter.FansViewAdapter;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.user.AttentionCore;
import com.zalbevia.user.AttentionCoreClient;
import com.zalbevia.user.bean.FansInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The users who follow the current user, a page at a time: a row opens the chat with the fan, its
 * action button follows the fan back; the search bar searches the fans.
 */
public class FansListFragment extends BaseMvpFragment {
    private static final int PAGE_SIZE = 15;

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private FansViewAdapter adapter;
    /**
     * The adapter holds this same list, so changes made here show after notifyDataSetChanged.
     */
    private final List<FansInfo> fans = new ArrayList<>();
    private int pageIndex = 1;
    private int type;

    public static FansListFragment newInstance(int type) {
        FansListFragment fragment = new FansListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_attention;
    }

    @Override
    public void onInitViews() {
        // type is forwarded to getFansList on every page; with no arguments it is 0.
        type = getArguments() == null ? 0 : getArguments().getInt("type");
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FansViewAdapter(fans, getActivity());
        recyclerView.setAdapter(adapter);
        mView.findViewById(R.id.layout_search).setOnClickListener(v -> SearchUserActivity.start(getActivity(), 1));
    }

    @Override
    public void onInitListeners() {
        refreshLayout.setOnRefreshListener(() -> {
            pageIndex = 1;
            loadFans();
        });
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) (a, view, position) -> {
            FansInfo fan = adapter.getItem(position);
            if (fan != null) {
                NimUIKit.startP2PSession(getActivity(), String.valueOf(fan.getUid()));
            }
        });
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (a, view, position) -> {
            FansInfo fan = adapter.getItem(position);
            // Only the action button on a row whose fan isn't followed back sends the praise; the
            // result returns as onPraise.
            if (fan != null && view.getId() == R.id.iv_action && !fan.isFan()) {
                CoreManager.getCore(IPraiseCore.class).praise(fan.getUid());
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // Raised before the request; onSearchMyFansListFail lowers it again if that page
            // fails.
            pageIndex++;
            loadFans();
        }, recyclerView);
    }

    @Override
    protected void loadData() {
        loadFans();
    }

    private void loadFans() {
        CoreManager.getCore(AttentionCore.class).getFansList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), pageIndex, PAGE_SIZE, type);
    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onSearchMyFansList(List<FansInfo> list) {
        if (adapter == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A first page replaces the list and clears any status view; an empty first page shows the
        // no-data text instead.
        if (pageIndex == 1) {
            fans.clear();
            hideStatus();
            if (list.isEmpty()) {
                showNoData(getString(R.string.no_attention_text));
            }
        }
        fans.addAll(list);
        adapter.notifyDataSetChanged();
        // A short page ends loading. With 15 rows per page, a page of 7 rows calls loadMoreEnd and
        // a page of 15 calls loadMoreComplete. After a full page, a next request that returns 0
        // rows ends loading.
        if (list.size() < PAGE_SIZE) {
            adapter.loadMoreEnd(true);
        } else {
            adapter.loadMoreComplete();
        }
    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onSearchMyFansListFail(String error) {
        if (adapter == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A failed page 1 shows the network error view. A later page rolls pageIndex back, for
        // example from 3 to 2, so the next load-more asks for page 3 again.
        if (pageIndex == 1) {
            showNetworkErr();
        } else {
            pageIndex--;
            adapter.loadMoreFail();
            toast(error);
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        // A follow-back changes isFan on a row, so the whole list is fetched again from page 1.
        pageIndex = 1;
        loadFans();
    }
}
