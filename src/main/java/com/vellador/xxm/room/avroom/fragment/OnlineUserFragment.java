/*
 * Shows the current room's online members in a refreshable single-column list: the header carries
 * gift cars and VIP users, and general users make up the rows. Pull-to-refresh resets paging to
 * the first page and asks HomePartyUserListPresenter for members. Load-more resends whatever
 * pageIndex and pageType the last successful response left behind.
 * onRequestChatMemberByPageAllv3Success advances that pair: the first page fills the header, VIP
 * pages follow while each returns exactly 25 users, and then general pages replace or extend
 * chatMembers. Follow taps record praisePosition so the later praise callbacks can update the
 * matching row.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.vellador.xxm.base.BaseListFragment;
import com.vellador.xxm.room.ui.OnlineUserHeadView;
import com.vellador.xxm.room.avroom.adapter.OnlineUserAdapter;
import com.vellador.xxm.room.avroom.other.RoomMemberMenuHelper;
import com.vellador.xxm.room.model.FetchRoomMembersModel;
import com.vellador.xxm.room.model.FetchRoomMembersV3Model;
import com.vellador.xxm.room.model.GiftCarDTOSModel;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity;
import com.vellador.xxm.utils.ToastUtils;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.room.bean.OnlineChatMember;
import com.zalbevia.room.bean.OnlineChatMemberv2;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.presenter.HomePartyUserListPresenter;
import com.zalbevia.room.view.IHomePartyUserListView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

@RequiresPresenter(HomePartyUserListPresenter.class)
public class OnlineUserFragment
        extends BaseListFragment<OnlineUserAdapter, IHomePartyUserListView, HomePartyUserListPresenter>
        implements BaseQuickAdapter.OnItemClickListener, IHomePartyUserListView, OnlineUserAdapter.OnlineEventListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Both views are assigned by OnlineUserFragment_ViewBinding; svg_content plays the car
     * animation and tv_list_data_title shows the member counts.
     */
    SVGAImageView svg_content;
    TextView tv_list_data_title;
    private DismissListener dismissListener;
    private MemberClickListener memberClickListener;
    private OnlineUserHeadView headerView;
    private SVGAParser svgaParser;
    /**
     * One-based page number for the next request; it goes up after each successful page and resets
     * to 1 on refresh and when VIP paging hands over to general users.
     */
    private int pageIndex = 1;
    private int pageType = 1;//1 全是vip用户；2代表vip用户翻页  3代表普通用户 列表
    /**
     * Values for pageType in the order the mode moves: first request, further VIP pages, then
     * general-user pages, until a refresh sets typeFirstPage again.
     */
    private int typeFirstPage = 1;
    private int typePaged = 2 ;
    private int typeGeneral = 3;
    /**
     * Holds the general-user rows given to the adapter; tap positions index into it directly, and
     * a first general page replaces it while later pages extend it with addAll.
     */
    private List<OnlineChatMemberv2> chatMembers = new ArrayList<>();
    //记录请求关注用户的位置
    private int praisePosition = -1;

    @Override
    public int getLayoutId() {

        return R.layout.common_refresh_recycler_view;
    }

    @Override
    protected void onViewInitialized() {
        headerView = new OnlineUserHeadView(mContext);
        // The adapter's own load-more is off because paging is driven by the refresh layout
        // listener from setListeners; the header stays shown even when the list is empty.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setHeaderAndEmpty(true);
        mAdapter.addHeaderView(headerView);

        headerView.setOnViewListener(new OnlineUserHeadView.ViewListener() {
            @Override
            public void onHeaderAction(int position) {
                // Only actions 0 (shop) and 3 (member page) do anything, and each notifies the
                // host to dismiss before starting the new screen.
                if (position == 0) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    ShopActivity.launch(getContext());
                }
                if (position == 3) {
                    if (dismissListener != null) {
                        dismissListener.onDismiss();
                    }
                    Intent intent = new Intent(getContext(), MemberActivity.class);
                    getContext().startActivity(intent);
                }
            }

            @Override
            public void onCarUrlClick(int type, String url) {
                // Only type 1 plays the car URL; other types are ignored.
                if (type ==1)
                playSvgaAnimation(url, svg_content);
            }

            @Override
            public void onVipUserClick(int type, int uid) {
                // The int uid is turned into a long through its decimal string, e.g. 1024 becomes
                // "1024" then 1024L; the dialog is shown before the host is dismissed.
                new UserInfoDialog(mContext, TextUtil.toLong("" + uid)).show();
                if (dismissListener != null) {
                    dismissListener.onDismiss();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setListener(this);
    }

    /**
     * Replaces every DATA_IMG_URL occurrence in the URL with DATA_IMG_URL_NEW, decodes the SVGA
     * file from it and plays it once in the given view. The parser is created on first use and
     * reused after that. A null or malformed URL throws inside the try and is only printed; a
     * decode error leaves the view unchanged.
     */
    private void playSvgaAnimation(String url, SVGAImageView svg_content) {
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        try {
            svgaParser.decodeFromURL(new URL(url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    svg_content.setImageDrawable(drawable);
                    svg_content.setLoops(1);
                    svg_content.startAnimation();
                    svg_content.setVisibility(View.VISIBLE);
                }

                @Override
                public void onError() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // A span count of 1 gives a plain single-column list.
        return new GridLayoutManager(mContext, 1);
    }

    @Override
    protected void configureViews() {
        setRefreshEnable(true);
        autoLoad = false;
        mRefreshLayout.g(true);
        mRefreshLayout.a(true);
        // The cast assumes the refresh layout sits in a LinearLayout, since any other parent
        // throws ClassCastException; the margins are then zeroed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRefreshLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 0);
        mRefreshLayout.setLayoutParams(layoutParams);
    }

    /**
     * Restarts paging from the first request type and page; onRefresh calls this after its network
     * check.
     */
    public void initRefreshTexts() {
        pageIndex = 1;
        pageType = typeFirstPage;
        loadMembers(pageIndex,pageType);
    }

    /**
     * Left empty: requests go out through initRefreshTexts and the load-more listener instead.
     */
    @Override
    protected void loadData() {
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            boolean isVideoRoom = getArguments().getBoolean("isVideoRoom", false);
        }
    }

    /**
     * The parameters shadow the fields, so callers pass the current paging state explicitly.
     */
    private void loadMembers(int pageIndex, int pageType) {
        getMvpPresenter().requestChatMemberByIndexAllv2(pageIndex,pageType);
    }

    @Override
    public void setListeners() {
        // Both handlers skip the request when no network is available. Load-more resends the
        // current pageIndex and pageType, while refresh starts over.
        mRefreshLayout.a(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    mRefreshLayout.a();
                    return;
                    }
               loadMembers(pageIndex,pageType);
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetworkUtil.isNetAvailable(mContext)) {
                    mRefreshLayout.c();
                    return;
                }
                initRefreshTexts();
            }
        });
    }

    @Override
    public void initViews() {
    }

    @Override
    protected OnlineUserAdapter createAdapter() {
        // Rows are built for typeGeneral, matching the general-user list set in the success
        // callback.
        return new OnlineUserAdapter(typeGeneral);
    }

    /**
     * Sets the row at praisePosition to not-followed and redraws it, going by praisePosition
     * alone; the +1 skips the header, so data index 4 is adapter item 5.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean success) {
        if (mAdapter != null && praisePosition != -1) {
            chatMembers.get(praisePosition).setFansRelation(0);
            mAdapter.notifyItemChanged(praisePosition + 1);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The progress dialog is closed by the v3 success callback and by the two page-all failure
        // callbacks.
        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the client stops the @CoreEvent praise callbacks from reaching this fragment
        // once its views are gone.
        CoreManager.removeClient(this);
        if (mAdapter != null) {
            mAdapter.unregisterRoomEvent();
        }
        if (dismissListener != null) {
            dismissListener = null;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("===========", "onItemChildClick");
        // Follow toggle: fansRelation 0 sends praise and any other value cancels it.
        // praisePosition is stored first so that onPraise and onCanceledPraise can find this row
        // when they arrive.
        if (view.getId() == R.id.attention_img) {//点击关注
            praisePosition = position;
            if (chatMembers == null) {
                return;
            }
            if (chatMembers != null && chatMembers.get(position).getFansRelation() == 0) {
                CoreManager.getCore(IPraiseCore.class).praise(chatMembers.get(position).getUid());
            } else {
                CoreManager.getCore(IPraiseCore.class).cancelPraise(chatMembers.get(position).getUid(), true);
            }
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Log.e("=11==========", "onItemChildClick");
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Row taps act only while in a room. An empty list, a position past the end or a member
        // without an account ends the tap without doing anything.
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo != null) {//在房间
            List<OnlineChatMemberv2> account = mAdapter.getData();

            if (CollectionUtils.isEmpty(account)) {
                return;
            }

            if (account.size() <= position) {
                return;
            }

            IMChatRoomMember member = account.get(position);

            if (TextUtils.isEmpty(member.getAccount())) {
                return;
            }

            // Members whose inRoomId differs from the current room go to memberClickListener
            // instead of the menu.
            if (member.getInRoomId() != roomInfo.getRoomId()) {
                if (memberClickListener != null) {
                    memberClickListener.onMemberClick(member);
                }
                return;
            }

            // At this point inRoomId equals the room id, so the in-room argument is always true.
            List items =
                    RoomMemberMenuHelper.getMemberMenuItems(mContext, member.getAccount(), member.getNick()
                            , member.getAvatar(), member.getInRoomId() == roomInfo.getRoomId(), member.getMemberLevel());
            if (items == null) {
                return;
            }
            // The items are copied into an ArrayList for the popup, and the cast requires mContext
            // to be a BaseActivity.
            ArrayList cardBarrageItems = new ArrayList<>(items);
            ((BaseActivity) mContext).getDialogManager().showCommonPopupDialog(cardBarrageItems, mContext.getString(R.string.loading_cancel));
        }
    }

    @Override
    public void onMemberInSuccess(List<OnlineChatMemberv2> chatMembers, int inRoomId) {
    }

    /**
     * Forwarded to the presenter with the current pageIndex.
     */
    @Override
    public void onMemberManagerChanged(String account, boolean manager, List<OnlineChatMemberv2> downUpMicMember) {
        ((HomePartyUserListPresenter) getMvpPresenter()).onMemberDownUpMic(account, manager, downUpMicMember, pageIndex);
    }

    /**
     * Also forwarded to the presenter with the current pageIndex.
     */
    @Override
    public void onMemberOnlineChanged(String account, boolean upMic, List<OnlineChatMemberv2> myMic) {
        ((HomePartyUserListPresenter) getMvpPresenter()).onUpdateMemberManager(account, myMic, upMic, pageIndex);
    }

    /**
     * Marks the row followed only if praisePosition is in range and its uid matches the praised
     * uid; the success toast is shown either way.
     */
    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long uid) {
        // update UserFans info
        if (mAdapter != null && praisePosition != -1 && chatMembers != null && praisePosition < chatMembers.size()
                && chatMembers.get(praisePosition).getUid() == uid) {
            chatMembers.get(praisePosition).setFansRelation(1);
            mAdapter.notifyItemChanged(praisePosition + 1);
        }
        ToastUtils.showToast(getString(R.string.fan_success));
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraiseFaith(String msg) {
        ToastUtils.showToast(msg);
    }

    /**
     * The pageIndex parameter picks the branch, and later pages touch the layout only in general
     * mode. The paging state is left unchanged, so the next load-more repeats the request.
     */
    @Override
    public void onRequestChatMemberByPageAllFail(String error, int pageIndex) {
        getDialogManager().dismissDialog();
        if (pageIndex == 1) {
            mRefreshLayout.c();
        }else {
            if (pageType == typeGeneral)
            mRefreshLayout.a();
        }
    }

    @Override
    public synchronized void onRequestChatMemberByPageAllSuccess(List<OnlineChatMember> chatMembers, int pageIndex) {

    }

    /**
     * Works like the page-all failure above, but it also toasts the error and handles later pages
     * in every mode.
     */
    @Override
    public void onRequestChatMemberByPageAllv2Fail(String error, int pageIndex) {
        getDialogManager().dismissDialog();
        ToastUtils.showToast(error);
        if (pageIndex == 1) {
            mRefreshLayout.c();
        }else {
            mRefreshLayout.a();
        }
    }

    @Override
    public void onRequestChatMemberByPageFail(String error, int pageIndex) {
    }

    @Override
    public void onRequestChatMemberByPageSuccess(List<OnlineChatMember> chatMembers, int pageIndex) {

    }

    @Override
    public void onRequestChatMemberByPageAllv2Success(ServiceResult<FetchRoomMembersModel> chatData, int pageIndex) {
    }


    /**
     * Advances the paging state from the fields, not from the page argument. Example as (type,
     * page): refresh sends (1, 1), and 25 VIPs gives (2, 2). A later VIP page of 10 gives (3, 1).
     * The next load-more replaces the rows and gives (3, 2), and each page after that appends and
     * adds one.
     */
    @Override
    public void onRequestChatMemberByPageAllv3Success(ServiceResult<FetchRoomMembersV3Model> chatData, int page) {
        getDialogManager().dismissDialog();
        // A response without data leaves pageIndex and pageType unchanged, so the next attempt
        // repeats the same request.
        if (chatData.getData() == null) {
            if (pageType == typeFirstPage && pageIndex == 1) {
                mRefreshLayout.c();
            } else {
                mRefreshLayout.a();
            }
            return;
        }

        List<GiftCarDTOSModel> giftCarDTOSModels = chatData.getData().getGiftCarDTOS();
        List vipUsers = chatData.getData().getMemberUserList();
        List<OnlineChatMemberv2> commonList = chatData.getData().getGeneralUserList();

        if (pageType == typeFirstPage && pageIndex == 1) {
            // The title shows online over today's count; for example, 12 online and 40 today give
            // the room label followed by (12/40).
            tv_list_data_title.setText(getResources().getString(R.string.room_menber)
                    + "(" +chatData.getData().getOnlineNum() + "/" +chatData.getData().getTodayNum() + ")");
            headerView.setListData(giftCarDTOSModels);
            headerView.setVipListData(vipUsers,true);
            mRefreshLayout.c();
            // Exactly 25 VIPs keeps VIP paging. Any other count, or none, shows this response's
            // general list now and switches to general mode, so the next load asks for general
            // page 2.
            if (CollectionUtils.isEmpty(vipUsers) || vipUsers.size() != 25) {
                pageType = typeGeneral;
                headerView.setGeneralTitle(true);
                if (chatMembers != null) {
                    // The previous list is emptied before chatMembers points at the response list.
                    chatMembers.clear();
                }
                chatMembers = commonList;
                mAdapter.setNewData(chatMembers);
                mAdapter.notifyDataSetChanged();
            } else {
                pageType = typePaged;
                headerView.setGeneralTitle(false);
            }
            pageIndex++;
        } else {
            Log.e("pageType====Type==",pageType + "==page==" + pageIndex);
            if (pageType == typePaged) {//第二页没有普通模式列表
                headerView.setGeneralTitle(false);
                headerView.setVipListData(vipUsers, false);
                // A short or empty VIP page ends VIP paging: the next request is general page 1,
                // which the branch below treats as a replacement.
                if (CollectionUtils.isEmpty(vipUsers) || vipUsers.size() != 25) {
                    Log.e("pageType====size==",CollectionUtils.isEmpty(vipUsers)?"0":"" + vipUsers.size());
                    pageIndex = 1;
                    pageType = typeGeneral;
                } else {
                    pageIndex++;
                    pageType = typePaged;
                }
            } else {//翻页刷新普通模式
                Log.e("pageType====Type111==",pageType + "");
                // Any mode other than typePaged is handled here as general-user paging.
                pageType = typeGeneral;
                headerView.setGeneralTitle(true);
                // An empty list, or the first general page, is replaced; otherwise this page is
                // appended. In both cases pageIndex advances by one.
                if (chatMembers == null || chatMembers.size() == 0 || pageIndex == 1) {
                    if (chatMembers != null) {
                        chatMembers.clear();
                    }
                    chatMembers = commonList;
                    mAdapter.setNewData(chatMembers);
                    mAdapter.notifyDataSetChanged();
                } else {
                    chatMembers.addAll(commonList);
                    mAdapter.notifyDataSetChanged();
                }
                pageIndex++;
            }
            // Runs for every response that is not the first-page refresh.
            mRefreshLayout.a();

        }
    }

    @Override
    public void onChatMessage(String account, List<OnlineChatMemberv2> chatMembers, ChatRoomMessage message) {
        ((HomePartyUserListPresenter) getMvpPresenter()).onMemberInRefreshData(account, chatMembers, pageIndex, message);
    }

    @Override
    public void updateDownUpMicSuccess(List<OnlineChatMemberv2> chatMembers, int pageIndex) {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Notified before leaving the list: shop and member header actions, VIP taps and row taps.
     */
    public interface DismissListener {
        void onDismiss();
    }

    public void setMemberClickListener(MemberClickListener memberClickListener) {
        this.memberClickListener = memberClickListener;
    }

    /**
     * Receives tapped members whose room differs from the current one.
     */
    public interface MemberClickListener {
        void onMemberClick(IMChatRoomMember member);
    }
}
