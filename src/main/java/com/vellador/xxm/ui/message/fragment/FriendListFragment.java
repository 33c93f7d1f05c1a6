/*
 * Shows the signed-in user's IM friends as a list of user profiles, and lets the user open a chat
 * with a friend or go to that friend's room. Friend accounts come from the IM friend core and are
 * joined into one comma-separated string for the presenter. The presenter answers through
 * getUserInfoList or showError, and the result is kept in userModels and handed to the adapter. A
 * row tap starts a peer-to-peer session, while a user click asks the room core for that user's
 * room, answered by the onGetUserRoom and onGetUserRoomFail events. The same reload runs on setup,
 * pull-to-refresh, current-user updates and friend-list updates.
 */
package com.vellador.xxm.ui.message.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.message.adapter.FriendListAdapter;
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.userinfo.mvp.UserInfoPresenter;
import com.vellador.xxm.ui.userinfo.mvp.UserInfoView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.im.friend.IIMFriendCoreClient;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.publicchatroom.PublicChatRoomController;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.bean.UserInfo;

import java.util.List;

/**
 * 朋友列表
 */
@RequiresPresenter(UserInfoPresenter.class)
public class FriendListFragment extends BaseMvpFragment<UserInfoView, UserInfoPresenter>
        implements UserInfoView {
    private FriendListAdapter friendListAdapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Last list delivered by the presenter, null until the first result; the row click handler
     * reads it to map a position to a user.
     */
    private List<UserModel> userModels;

    /**
     * Presenter success callback: clears the loading view that the reload paths show, then stores
     * and displays the list.
     */
    @Override
    public void getUserInfoList(List<UserModel> result) {
        Log.e("UserInfoUpdate====>>", "getUserInfoList");
        hideStatus();
        updateFriendList(result);
    }

    @Override
    public void initViews() {
        // userModels is still null here, so the adapter starts empty until updateFriendList
        // supplies data.
        friendListAdapter = new FriendListAdapter(userModels, mContext);
        // Needs recyclerView already set by initRecyclerView, otherwise this call throws a
        // NullPointerException.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        refreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.srl_refresh);
        recyclerView.setAdapter(friendListAdapter);
        final String currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid() + "";
        friendListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position is checked against the last stored result rather than the adapter,
                // so a click before any data or past its end shows a retry toast instead of
                // throwing.
                if (userModels != null && position < userModels.size()) {
                    String targetUid = userModels.get(position).getUid() + "";
                    NimUIKit.startP2PSession(getActivity(), targetUid, currentUid);
                } else {
                    toast(getString(R.string.room_fail_and_retry_toast));
                }
            }
        });
        List<NimUserInfo> list = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        // The non-empty check also guards deleteCharAt below, which would throw on an empty
        // builder.
        if (list != null && list.size() != 0) {
            showLoading();
            StringBuilder uids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                uids.append("," + list.get(i).getAccount());
            }
            // Each account is prefixed with a comma, so the first character is always a stray one:
            // for accounts a and b the builder holds ,a,b and becomes a,b.
            uids.deleteCharAt(0);
            getMvpPresenter().loadUserInfoList(uids.toString());
        }

        friendListAdapter.setOnUserClickListener(new FriendListAdapter.OnUserClickListener() {
            @Override
            public void onUserClick(UserModel model) {
                // Clicks on uid 90000000 return at once, with no loading view and no room lookup.
                if (90000000 == model.getUid()) return;
                showLoading();
                // The answer comes back through onGetUserRoom or onGetUserRoomFail, and both clear
                // the loading view.
                CoreManager.getCore(IRoomCore.class).getUserRoom(model.getUid());
            }
        });
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                List<NimUserInfo> list = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
                if (list != null && list.size() != 0) {
                    StringBuilder uids = new StringBuilder();
                    for (int i = 0; i < list.size(); i++) {
                        uids.append("," + list.get(i).getAccount());
                    }
                    uids.deleteCharAt(0);
                    getMvpPresenter().loadUserInfoList(uids.toString());
                }

                // The spinner stops at once without waiting for the load; with no friends nothing
                // is requested and the list stays as it was.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void initRecyclerView() {
        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
    }

    @Override
    public void showError(String error) {
        hideStatus();
        toast(error);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reloads the friend profiles whenever the current user's info changes, and also ends any
     * pull-to-refresh spinner.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        Log.e("UserInfoUpdate====>>", "UserInfoUpdate");
        List<NimUserInfo> list = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        if (list != null && list.size() != 0) {
            showLoading();
            StringBuilder uids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                uids.append("," + list.get(i).getAccount());
            }
            uids.deleteCharAt(0);
            getMvpPresenter().loadUserInfoList(uids.toString());
        }
        refreshLayout.setRefreshing(false);
    }

    /**
     * Uses the list carried by the event instead of reading the core again; a null or empty list
     * leaves the view unchanged.
     */
    @CoreEvent(coreClientClass = IIMFriendCoreClient.class)
    public void onFriendListUpdate(List<NimUserInfo> list) {
        if (list != null && list.size() != 0) {
            showLoading();
            StringBuilder uids = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                uids.append("," + list.get(i).getAccount());
            }
            uids.deleteCharAt(0);
            getMvpPresenter().loadUserInfoList(uids.toString());
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetUserRoom(RoomInfo roomInfo) {
        hideStatus();
        // The restricted room id depends on the build, the dev id when debuggable and the formal
        // id otherwise; a friend in that room gets a toast instead.
        long starRoomId = BasicConfig.INSTANCE.isDebuggable() ? PublicChatRoomController.devRoomId : PublicChatRoomController.formalRoomId;
        if (roomInfo != null && roomInfo.getRoomId() == starRoomId) {
            toast(getString(R.string.user_info_more_09));
            return;
        }

        RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // A null room or an owner uid of zero or less counts as no room and gets its own toast.
        if (roomInfo != null && roomInfo.getUid() > 0) {
            // If the room already held by AvRoomDataManager has the same owner, only a toast is
            // shown and the room is not reopened.
            if (mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == roomInfo.getUid()) {
                toast(getString(R.string.user_info_more_10));
                return;
            }
            RoomRouter.INSTANCE.openRoom(mContext, roomInfo.getUid(), roomInfo.getAvatar());
        } else {
            toast(getString(R.string.user_info_more_11));
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetUserRoomFail(String msg) {
        hideStatus();
        toast(msg);
    }

    private void updateFriendList(List<UserModel> result) {
        // Stored even when empty, so the row click bounds check always matches the latest result.
        userModels = result;
        if (!CollectionUtils.isEmpty(result)) {
            hideStatus();
            friendListAdapter.setNewData(result);
            friendListAdapter.notifyDataSetChanged();
        } else {
            // With no users, the empty-state image and text are shown and the adapter is not given
            // new data.
            showNoData(R.mipmap.ic_no_friend, getString(R.string.no_frenids_text));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_friend_list;
    }

}
