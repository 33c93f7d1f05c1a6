/*
 * Shows the current user's followed users as a paged, pull-to-refresh list, and lets each row open
 * a chat, an unfollow dialog or the room that user is in. Requests go through the attention core
 * with the page held in pageIndex. Answers come back as core events that fill or extend
 * followList, which the adapter displays. Page 1 replaces the list, later pages append, and a
 * short first page turns paging off. Praise events update rows, or remove them, by uid.
 */
package com.vellador.xxm.ui.message.fragment;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.ui.message.activity.SearchUserActivity;
import com.vellador.xxm.ui.message.adapter.AttentionListAdapter;
import com.vellador.xxm.ui.message.dialog.CancelFollowDialog;
import com.vellador.xxm.ui.message.dialog.FansAttentionDialog;
import com.netease.nim.uikit.NimUIKit;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.publicchatroom.PublicChatRoomController;
import com.zalbevia.user.AttentionCore;
import com.zalbevia.user.AttentionCoreClient;
import com.zalbevia.user.bean.AttentionInfo;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseMvpFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    /**
     * Backing list handed to the adapter; page 1 passes this same list to setNewData, and the
     * praise handlers change it by position.
     */
    private List<AttentionInfo.FollowListBean> followList = new ArrayList<>();

    private int pageIndex = 1;
    /**
     * Rows asked for per page; a first page shorter than this means there is nothing more to load.
     */
    private static final int PAGE_SIZE = 15;

    private AttentionListAdapter attentionAdapter;

    private LinearLayout searchLayout;

    private void initAttentionViews() {
        recyclerView = mView.findViewById(R.id.recyclerView);
        refreshLayout = mView.findViewById(R.id.swipe_refresh);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        searchLayout = mView.findViewById(R.id.layout_search);

        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens user search; the 2 is passed to SearchUserActivity as it stands.
                SearchUserActivity.start(getActivity(), 2);
            }
        });
    }

    /**
     * 加载关注列表
     */
    private void loadAttentionList() {
        // Nothing is returned here; the answer arrives later through onGetAttentionList or
        // onGetAttentionListFail, together with the page it answered.
        CoreManager.getCore(AttentionCore.class).getAttentionList(CoreManager.getCore(IAuthCore.class).getCurrentUid(), pageIndex, PAGE_SIZE);
    }


    private void initListeners() {
        refreshLayout.setOnRefreshListener(refreshListener);
        attentionAdapter = new AttentionListAdapter(followList);
        attentionAdapter.setListener(new AttentionListAdapter.AttentionItemListener() {

            @Override
            public void onContentClick(AttentionInfo.FollowListBean followListBean) {
                // A row whose uid is 90000000 ignores the tap and opens no chat.
                if(90000000==followListBean.getUid()){
                    return;
                }
                // Opens a one-to-one session with the followed user, passing the current uid as a
                // string.
                NimUIKit.startP2PSession(getActivity(), String.valueOf(followListBean.getUid()), "" + CoreManager.getCore(IAuthCore.class).getCurrentUid());
            }

            @Override
            public void onActionClick(AttentionInfo.FollowListBean followListBean) {
                CancelFollowDialog cancelFollowDialog = CancelFollowDialog.newInstance(followListBean.getAvatar(), followListBean.getNick(), followListBean.getUid());
                cancelFollowDialog.show(getChildFragmentManager(), "CancelFollowDialog");
            }

            @Override
            public void onFindHimClick(AttentionInfo.FollowListBean followListBean) {
                if(90000000==followListBean.getUid()){
                    return;
                }
                // Which room is refused depends on the build: debuggable builds compare against
                // the dev room id, others against the formal one.
                long noloLive = BasicConfig.INSTANCE.isDebuggable() ? PublicChatRoomController.devRoomId : PublicChatRoomController.formalRoomId;
                // A user sitting in that room gets the same notice as a user who is in no room.
                if (followListBean.getRoomId() != null && followListBean.getRoomId() == noloLive) {
                    toast(getString(R.string.user_info_more_11));
                } else {
                    getDialogManager().dismissDialog();
                    RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    // A room is entered only when the owner uid is positive; a null or 0 roomUid
                    // gives the user_info_more_11 toast. If the current room already has that
                    // owner, a notice is shown instead of entering again.
                    if (followListBean.getRoomUid() != null && followListBean.getRoomUid() > 0) {
                        if (mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == followListBean.getRoomUid()) {
                            toast(getString(R.string.user_info_more_10));
                        } else {
                            RoomRouter.INSTANCE.openRoom(getActivity(), followListBean.getRoomUid(), followListBean.getAvatar());
                        }
                    } else {
                        toast(getString(R.string.user_info_more_11));
                    }
                }
            }
        });
        // Bound to recyclerView so the adapter asks for the next page when the list end is
        // reached.
        attentionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request. The result event then sets pageIndex to
                // the page it answered; a failure on a later page steps it back one page.
                pageIndex += 1;
                loadAttentionList();
            }
        }, recyclerView);
    }

    /**
     * Pull-to-refresh restarts at page 1, so its answer replaces the whole list.
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            pageIndex = 1;
            loadAttentionList();
        }
    };


    @Override
    public void onInitViews() {
        initAttentionViews();
    }

    @Override
    public void onInitListeners() {
        initListeners();
    }

    @Override
    public void loadData() {
        // The loading state shown here is cleared by hideStatus when page 1 succeeds.
        showLoading();
        loadAttentionList();
    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionList(AttentionInfo attentionInfo, int pageIndex) {
        // The event's page, not the last one requested, decides whether rows replace the list or
        // are appended.
        this.pageIndex = pageIndex;
        if (!CollectionUtils.isEmpty(attentionInfo.getFollowList())) {
            // A non-null uplimit in a non-empty answer opens the limit dialog with its level
            // fields and 2 as the last argument.
            if (attentionInfo.getUplimit() != null) {
                Log.e("FansList=====>>", attentionInfo.getUplimit().getUpperLimit() + "");
                FansAttentionDialog fansAttentionDialog = FansAttentionDialog.newInstance(attentionInfo.getUplimit().getMemberLevelNew(), attentionInfo.getUplimit().getMemberStatus(), attentionInfo.getUplimit().getUpMemberLevel(), attentionInfo.getUplimit().getUpperLimit(), 2);
                fansAttentionDialog.show(getFragmentManager(), "FansAttentionDialog");
            }

            if (this.pageIndex == 1) {
                hideStatus();
                refreshLayout.setRefreshing(false);
                followList.clear();
                followList.addAll(attentionInfo.getFollowList());
                attentionAdapter.setNewData(followList);
                // Example: 9 rows on page 1 turns load-more off. Exactly 15 rows leaves it on, and
                // if page 2 then comes back empty, loadMoreEnd closes paging.
                if (attentionInfo.getFollowList().size() < PAGE_SIZE) {
                    attentionAdapter.setEnableLoadMore(false);
                }
            } else {
                // On later pages the load-more spinner is ended first, then the rows are appended.
                attentionAdapter.loadMoreComplete();
                attentionAdapter.addData(attentionInfo.getFollowList());
            }
        } else {
            // An empty answer shows the no-attention state on page 1 and marks the end of the data
            // on later pages.
            if (this.pageIndex == 1) {
                refreshLayout.setRefreshing(false);
                showNoData(getString(R.string.no_attention_text));
            } else {
                attentionAdapter.loadMoreEnd(true);
            }
        }

    }

    @CoreEvent(coreClientClass = AttentionCoreClient.class)
    public void onGetAttentionListFail(String error, int pageIndex) {
        // A failed first page stops the refresh spinner and shows the network error view.
        this.pageIndex = pageIndex;
        if (this.pageIndex == 1) {
            refreshLayout.setRefreshing(false);
            showNetworkErr();
        } else {
            // Stepping back one page means the next load-more, which adds one, asks for the same
            // page again; e.g. page 3 fails, pageIndex becomes 2, and the next request is for page
            // 3.
            this.pageIndex = pageIndex - 1;
            attentionAdapter.loadMoreFail();
            toast(error);
        }

    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        // Any status view is cleared first; then each row whose uid matches is updated and redrawn
        // on its own.
        hideStatus();
        if (attentionAdapter != null && !CollectionUtils.isEmpty(attentionAdapter.getData())) {
            for (int i = 0; i < attentionAdapter.getData().size(); i++) {
                if (attentionAdapter.getData().get(i).getUid() == uid) {
                    followList.get(i).setFun(true);
                    attentionAdapter.notifyItemChanged(i);
                }
            }
        }
        // The success toast is shown whether or not any row matched.
        toast(getString(R.string.fan_success));
    }


    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean isFirst) {
        // Removes the rows whose uid matches, then redraws the whole list.
        for (int i = 0; i < followList.size(); i++) {
            if (followList.get(i).getUid() == uid) {
                try {
                    followList.remove(i);
                } catch (Exception e) {
                }
            }
        }
        // A full redraw is used because removing rows shifts the positions of the rows after them.
        attentionAdapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        // This layout supplies the recyclerView, swipe_refresh and layout_search views that
        // initAttentionViews looks up.
        return R.layout.fragment_list_attention;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter is attached here, after the load-more listener was bound in initListeners.
        // Every resume reloads from page 1, which replaces the list.
        recyclerView.setAdapter(attentionAdapter);
        pageIndex = 1;
        loadAttentionList();
    }
}
