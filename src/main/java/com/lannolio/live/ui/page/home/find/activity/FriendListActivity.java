/*
 * Lets the user pick one friend to receive a shared activity card, then sends that card as an
 * instant message. The launching screen passes the card's image, title, start time, number and
 * activity id as extras, and onCreate copies them into fields that every send reads back into a
 * fresh attachment. The friend accounts come from the IM friend core and are joined into one
 * comma-separated string for UserInfoPresenter, whose answer arrives in getUserInfoList or
 * showError. Tapping a row maps its position through userList to a uid, and a successful send
 * closes the screen.
 */
package com.lannolio.live.ui.page.home.find.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.home.adapter.ShareFriendListAdapter;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.message.model.UserModel;
import com.vellador.xxm.ui.userinfo.mvp.UserInfoPresenter;
import com.vellador.xxm.ui.userinfo.mvp.UserInfoView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.im.custom.bean.ShareActivityAttachment;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.im.friend.IIMFriendCoreClient;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.bean.UserInfo;

import java.util.List;

/**
 * 好友列表界面
 */
@RequiresPresenter(UserInfoPresenter.class)
public class FriendListActivity extends BaseMvpActivity<UserInfoView, UserInfoPresenter> implements UserInfoView {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout overlayLayout;
    private ShareFriendListAdapter adapter;
    /**
     * Last list passed to showUserList, which may be null or empty. The row click handler reads it
     * to turn an adapter position into a uid, so it must stay in step with what the adapter shows.
     */
    private List<UserModel> userList;

    /**
     * Card fields taken from the launch extras in onCreate and copied unchanged into every share
     * attachment.
     */
    private String imageUrl;
    private String title;
    private long startTime;
    private int erbanNo;
    private int activityId;

    /**
     * The extra keys here must match the ones read in onCreate; the activity id travels as "aid".
     */
    public static void start(Context context, String imageUrl, String title, long startTime, int erbanNo,int activityId) {
        Intent intent = new Intent(context, FriendListActivity.class);
        intent.putExtra("image", imageUrl);
        intent.putExtra("title", title);
        intent.putExtra("startTime", startTime);
        intent.putExtra("erbanNo", erbanNo);
        intent.putExtra("aid", activityId);
        context.startActivity(intent);


    }

    @Override
    public void getUserInfoList(List<UserModel> datas) {
        hideStatus();
        showUserList(datas);
    }


    @Override
    public void showError(String errorMsg) {
        hideStatus();
        toast(errorMsg);
    }

    /**
     * Sends the card to one user. On success the screen closes; on failure or exception it stays
     * open so another friend can be picked.
     */
    private void sendShareMessage(long uid) {
        final IMMessage shareMessage = createShareMessage(uid);
        if (shareMessage == null) {
            return;
        }

        NIMClient.getService(MsgService.class).sendMessage(shareMessage, false).setCallback(
                new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        toast(getString(R.string.share_success));
                        finish();
                    }

                    @Override
                    public void onFailed(int code) {
                        toast(getString(R.string.share_fail));
                    }

                    @Override
                    public void onException(Throwable exception) {
                        toast(getString(R.string.share_fail));
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_list);

        imageUrl = getIntent().getStringExtra("image");
        title = getIntent().getStringExtra("title");
        // Missing extras fall back to 0 for startTime and erbanNo, and to -1 for the activity id.
        startTime = getIntent().getLongExtra("startTime", 0);
        erbanNo = getIntent().getIntExtra("erbanNo", 0);
        activityId = getIntent().getIntExtra("aid", -1);

        // The spinner shown here is hidden by getUserInfoList or showError once the presenter
        // answers, or replaced by the no-friends state when there is no one to load.
        showLoading();

        initViews();
    }

    /**
     * Handler for IUserClient core events: it reloads the friend profiles when the current user's
     * info changes. It always clears the pull-to-refresh indicator, which relies on initViews
     * having set refreshLayout during onCreate.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        List<NimUserInfo> nimFriendList = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        if (nimFriendList != null && nimFriendList.size() != 0) {
            showLoading();
            // Accounts are joined with a leading comma that deleteCharAt(0) strips: accounts a and
            // b give ",a,b" and then "a,b". The non-empty check above keeps deleteCharAt from
            // running on an empty builder.
            StringBuilder userIds = new StringBuilder();
            for (int i = 0; i < nimFriendList.size(); i++) {
                userIds.append("," + nimFriendList.get(i).getAccount());
            }
            getMvpPresenter().loadUserInfoList(userIds.deleteCharAt(0).toString());
        }
        refreshLayout.setRefreshing(false);

    }

    /**
     * Handler for IIMFriendCoreClient events carrying the new friend list; a null or empty list
     * leaves the current rows and state untouched.
     */
    @CoreEvent(coreClientClass = IIMFriendCoreClient.class)
    public void onFriendListUpdate(List<NimUserInfo> nimFriendList) {
        if (nimFriendList != null && nimFriendList.size() != 0) {
            showLoading();
            StringBuilder userIds = new StringBuilder();
            for (int i = 0; i < nimFriendList.size(); i++) {
                userIds.append("," + nimFriendList.get(i).getAccount());
            }
            getMvpPresenter().loadUserInfoList(userIds.deleteCharAt(0).toString());
        }
    }

    /**
     * Wires the views and starts the first load. It runs right after showLoading in onCreate, so
     * the else branch replaces that spinner with the no-friends view when the IM core reports no
     * friends.
     */
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        overlayLayout = (LinearLayout) findViewById(R.id.ll_balck);


        adapter = new ShareFriendListAdapter(userList, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.refreshLayout = (SwipeRefreshLayout) this.findViewById(R.id.srl_refresh);
        recyclerView.setAdapter(adapter);
        List<NimUserInfo> nimFriendList = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
        if (nimFriendList != null && nimFriendList.size() != 0) {
            showLoading();
            StringBuilder userIds = new StringBuilder();
            for (int i = 0; i < nimFriendList.size(); i++) {
                userIds.append("," + nimFriendList.get(i).getAccount());
            }
            getMvpPresenter().loadUserInfoList(userIds.deleteCharAt(0).toString());
        } else {
            showUserList(null);
        }
        // Pull-to-refresh reloads without showLoading, and clears the refreshing indicator as soon
        // as the request is issued rather than when the presenter answers.
        refreshLayout.setOnRefreshListener(() -> {
            List<NimUserInfo> friends = CoreManager.getCore(IIMFriendCore.class).getMyFriends();
            if (friends != null && friends.size() != 0) {
                StringBuilder userIds = new StringBuilder();
                for (int i = 0; i < friends.size(); i++) {
                    userIds.append("," + friends.get(i).getAccount());
                }
                getMvpPresenter().loadUserInfoList(userIds.deleteCharAt(0).toString());
            }
            refreshLayout.setRefreshing(false);
        });
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // A tap while userList is null or shorter than the position shows a retry toast
            // instead of sending.
            if (userList != null && position < userList.size()) {

                sendShareMessage(userList.get(position).getUid());

            } else {
                toast(getString(R.string.room_fail_and_retry_toast));
            }
        });
        overlayLayout.setOnClickListener(v -> finish());
    }

    /**
     * userList is assigned before the empty check, so the click handler never maps positions onto
     * an older list.
     */
    private void showUserList(List<UserModel> datas) {
        userList = datas;
        if (!CollectionUtils.isEmpty(datas)) {
            hideStatus();
            adapter.setNewData(datas);
            adapter.notifyDataSetChanged();
        } else {
            showNoData(getString(R.string.no_frenids_text));
        }
    }

    /**
     * Builds a peer-to-peer custom message to the account whose id is the uid written as a decimal
     * string. The attachment carries the card fields from the launch extras.
     */
    protected IMMessage createShareMessage(long uid) {
        ShareActivityAttachment attachment = new ShareActivityAttachment(21, 211);
        attachment.setImage(imageUrl);
        attachment.setTitle(title);
        attachment.setStartTime(startTime);
        attachment.setErbanNo(erbanNo);
        attachment.setId(activityId);

        IMMessage message = MessageBuilder.createCustomMessage(""+uid,
                SessionTypeEnum.P2P, attachment);

        message.getContent();
        return message;
    }

}
