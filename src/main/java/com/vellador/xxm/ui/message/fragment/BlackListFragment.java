/*
 * Lists the blocked IM accounts from the NIM friend service, reads their profiles through the NIM
 * user service and hands them to FriendBlackAdapter. The list is rebuilt on the pull-to-refresh
 * gesture and on each blacklist change notification from NIM. The observer is registered in
 * onInitListeners and removed in onDestroyView. Profile events from IUserClient redraw a matching
 * row once, and named records which rows have been redrawn.
 */
package com.vellador.xxm.ui.message.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannolio.live.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.message.adapter.FriendBlackAdapter;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.bean.UserInfo;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The IM accounts the current user has blocked; tapping one offers to unblock it. */
public class BlackListFragment extends BaseMvpFragment {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private FriendBlackAdapter adapter;

    /** Accounts whose row has been drawn again with their profile (the adapter reads it from the user cache). */
    private final Set<String> named = new HashSet<>();

    /**
     * Kept in a field because the same Observer instance must be passed again when unregistering
     * in onDestroyView.
     */
    private final Observer<BlackListChangedNotify> blackListChanged = notify -> loadBlackList();

    public static BlackListFragment newInstance() {
        return new BlackListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_list_attention;
    }

    @Override
    public void onInitViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        mView.findViewById(R.id.layout_search).setVisibility(android.view.View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FriendBlackAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onInitListeners() {
        refreshLayout.setOnRefreshListener(this::loadBlackList);
        // Confirming only calls removeFromBlackList; the list itself is rebuilt by the refresh
        // gesture or by blackListChanged.
        adapter.setListener((position, userInfo) -> getDialogManager().showOkCancelDialog(
                getString(R.string.remove) + " " + userInfo.getName() + "?", true, 0,
                (ConfirmDialog.ConfirmListener) () -> CoreManager.getCore(IIMFriendCore.class).removeFromBlackList(userInfo.getAccount())));
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChanged, true);
    }

    @Override
    protected void loadData() {
        loadBlackList();
    }

    private void loadBlackList() {
        // adapter is created in onInitViews; a call before that, such as an early notification,
        // does nothing.
        if (adapter == null) {
            return;
        }
        // The lookups below return their lists directly, so the refresh spinner can be stopped up
        // front.
        refreshLayout.setRefreshing(false);
        List<String> accounts = NIMClient.getService(FriendService.class).getBlackList();
        // The rows are the profiles the user service returns for the blocked accounts.
        List<NimUserInfo> users = NIMClient.getService(UserService.class).getUserInfoList(accounts);
        adapter.setNewData(users);
    }

    /** A profile the adapter asked for has arrived: its row is drawn again once, now with the name. */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getData().size(); i++) {
            String account = adapter.getData().get(i).getAccount();
            // Accounts are compared with the uid written in decimal, so an IM account matches only
            // when it is that uid as text. named.add is false for an account already redrawn, so a
            // second event for uid 1001 leaves its row alone.
            if (account.equals(String.valueOf(userInfo.getUid())) && named.add(account)) {
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Passing false with the same observer unregisters it, so notifications stop once the view
        // is gone.
        NIMClient.getService(FriendServiceObserve.class).observeBlackListChangedNotify(blackListChanged, false);
        super.onDestroyView();
    }
}
