/*
 * Shows a bottom-anchored card for one user inside a voice room: profile details, follow and gift
 * shortcuts, and mic and moderation controls whose visibility depends on the viewer's room role
 * and the target's. onCreate registers the dialog with CoreManager, binds the views and loads the
 * cached UserInfo. The views are filled by refreshUserInfo when an onRequestUserInfo event for
 * this uid arrives while the card is showing, and the praise events keep the follow state and fan
 * count in step. onClick routes the card's taps by view id to socket or HTTP managers, EventBus
 * events, activity launches or dismissal. The role flags and roomInfo that onClick reads are set
 * in updateControlVisibility, and the client registration made in onCreate is removed in
 * onDetachedFromWindow.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.ui.page.report.ReportActivity;
import com.lannolio.live.ui.page.room.event.OpenGiftDialogEvent;
import com.lannolio.live.utils.RoomRouter;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.model.data.event.MoreManagementEvent;
import com.vellador.xxm.model.data.NameBean;
import com.vellador.xxm.model.data.event.OutRoomEvent;
import com.vellador.xxm.model.data.event.TalkStatusEvent;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.SvgaHelper;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.im.friend.IIMFriendCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.praise.IPraiseClient;
import com.zalbevia.praise.IPraiseCore;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.model.HomePartyModel;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener: bindViews attaches this instance to each tappable view, and
 * onClick tells them apart by view id.
 */
public class UserInfoDialog extends Dialog implements View.OnClickListener {

    private TextView copyText;
    private TextView sendGiftText;
    private CircleImageView avatarView;
    private TextView attentionText;
    private TextView nickText;
    private TextView erbanIdText;
    private LinearLayout otherUserLayout;
    private TextView friendsText;
    private TextView infoPageButton;
    private ClipboardManager clipboardManager;
    private TextView userInfoText;
    private ImageView reportIcon;
    private TextView fansNumberText;
    private ImageView genderIcon;
    private ImageView userHomeIcon;
    private ImageView memberLevelIcon;
    private ImageView headwearIcon;
    private SVGAImageView roomHeadwearView;
    private TextView newUserText;
    private LinearLayout infoPageLayout;
    private LinearLayout userFollowLayout;
    private LinearLayout sendGiftLayout;
    private LinearLayout taLayout;
    private TextView followText;
    private ImageView erbanNoLevelIcon;
    private SVGAImageView vipBgView;
    private ImageView giftRedIcon;
    private ImageView followStateIcon;
    private ImageView msgIcon;
    private ImageView taIcon;
    private LevelView levelView;
    private ImageView countryIcon;
    private TextView medalTypeText;
    private RelativeLayout vipBgLayout;
    private RelativeLayout noVipBgLayout;
    private ImageView moreManagementIcon;
    private ImageView downMicIcon;
    private ImageView openMicIcon;
    private ImageView allowSpeakIcon;
    private ImageView outRoomIcon;
    private View divider1;
    private View divider2;
    private View divider3;
    private View divider4;


    /**
     * Local copy of the target's fan count. refreshUserInfo resets it from UserInfo, and each
     * praise or cancel event then moves it by one, so the number changes without a reload.
     */
    private long fansCount = 0;
    /**
     * Whether the viewer follows the target, which decides if a follow tap praises or cancels.
     * Only the praise events set it; the tap itself does not.
     */
    private boolean isPraised = false;

    /**
     * Target's profile. It may be null until the cache or an onRequestUserInfo event supplies one,
     * so most click cases check it first.
     */
    private UserInfo userInfo;
    private SvgaHelper svgaLoader;
    /**
     * Inflated in onCreate as the host of the RecyclerView that uses menuAdapter.
     */
    private View moreMenuView;

    private Context context;
    private DrawableTextView myHomeView;

    /**
     * Uid of the user the card shows. It is compared with currentUid to tell the viewer's own card
     * from someone else's.
     */
    private long userId;
    private List<String> menuItems = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> menuAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_text, menuItems) {
        @Override
        protected void convert(BaseViewHolder helper, String item) {

            // Uses the row position to find the last row, which gets a separate bottom background.
            // For example, with 3 items only position 2 gets it.
            int index = helper.getLayoutPosition();
            TextView tv = helper.getView(R.id.tv);
            tv.setText(item);
            if(index == menuItems.size() - 1){
                tv.setBackgroundResource(R.drawable.shape_33ffffff_bottom_30dp);
            } else {
                tv.setBackgroundResource(R.drawable.shape_33ffffff);
            }
        }
    };
    /**
     * Role and mic flags describe the target, not the viewer. updateControlVisibility refreshes
     * them, and onClick reads isGuest, isOnMic and isOwner.
     */
    private boolean isGuest;
    private boolean isAdmin;
    private boolean isRoomOwner;
    private boolean isOnMic;
    /**
     * Mirrors the mute state of the target's mic slot after each visibility refresh or successful
     * mute toggle.
     */
    private boolean micMuted;
    private boolean isOwner;
    /**
     * Viewer's uid, read in onCreate before any comparison with userId.
     */
    private long currentUid;
    /**
     * Room snapshot taken in updateControlVisibility. It may be null, and several click paths
     * check for that before using it.
     */
    private RoomInfo roomInfo;
    /**
     * Created in onCreate and used only by the mute toggle.
     */
    private HomePartyModel partyModel;

    /**
     * Only stores the arguments. The views and data are set up in onCreate, which Android runs
     * when the dialog is first shown.
     */
    public UserInfoDialog(Context context, long userId) {
        super(context, R.style.UserInfoBottomSheetDialog);
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void dismiss() {
        // Exceptions from the window system, for example after the host activity is gone, are
        // printed instead of reaching the caller.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onCanceledPraise(long uid, boolean self) {
        // Events for other uids are ignored.
        if (uid != userId) {
            return;
        }
        isPraised = false;
        updateFollowState(false);
        // Keeps the count at zero or above. A cancel at 0 leaves 0, while a cancel at 5 gives 4.
        if (fansCount > 0) {
            fansCount--;
        }
        fansNumberText.setText(String.valueOf(fansCount));
    }

    @Override
    public void onClick(View view) {
        // Target uid as a string, used by the mic, talk and out-room actions.
        String finalUid = "" + userId;
        switch (view.getId()) {
            // Posts the target's nick for a listener elsewhere and closes the card. Nothing
            // happens while userInfo is null.
            case R.id.ll_ta:
                if (userInfo != null) {
                    EventBus.getDefault().post(new NameBean(userInfo.getNick()));
                    dismiss();
                }
                break;
            case R.id.ll_info_page:
            case R.id.user_info_page_btn:
                if (userInfo != null) {
                    // Chat with oneself is skipped. This return also leaves the card open, unlike
                    // the other paths through this case.
                    if (CoreManager.getCore(IAuthCore.class).getCurrentUid() == userInfo.getUid()) {
                        return;
                    }
                    String fromAccount = "" + CoreManager.getCore(IAuthCore.class).getCurrentUid();
                    // When the IM cache already knows the target, the chat starts at once.
                    // Otherwise the IM profile is fetched first, and the chat starts only on code
                    // 200.
                    if (NimUserInfoCache.getInstance().getUserInfo(String.valueOf(userInfo.getUid())) != null) {
                        NimUIKit.startP2PSession(context, String.valueOf(userId), fromAccount);
                    } else {
                        NimUserInfoCache.getInstance().getUserInfoFromRemote(String.valueOf(userInfo.getUid()), new RequestCallbackWrapper<NimUserInfo>() {
                            @Override
                            public void onResult(int code, NimUserInfo result, Throwable exception) {
                                if (code == 200) {
                                    NimUIKit.startP2PSession(context, String.valueOf(userId), fromAccount);
                                } else {
                                    ToastUtils.showToast(context.getString(R.string.loading_error_tips));
                                }
                            }
                        });
                    }
                } else {
                    ToastUtils.showToast(context.getString(R.string.loading_error_tips));
                }

                // Runs right after the remote request is issued, so the card closes before the
                // callback fires. The callback uses only context, not the dialog's views.
                dismiss();
                break;
            case R.id.ll_user_follow:
                if (userInfo != null) {
                    // Only asks IPraiseCore to act. isPraised, the label and fansCount change
                    // later, in onPraise or onCanceledPraise.
                    if (isPraised) {
                        CoreManager.getCore(IPraiseCore.class).cancelPraise(userInfo.getUid(), true);
                    } else {
                        CoreManager.getCore(IPraiseCore.class).praise(userInfo.getUid());
                    }
                }
                break;
            case R.id.ll_my_home:
            case R.id.rl_user_info:
            case R.id.avatar:
                // Needs only the uid, so it works even while userInfo is still null.
                UserInfoActivity.start(context, userId);
                dismiss();
                break;
            case R.id.tv_send_gift:
            case R.id.ll_send_gift:
                if (userInfo != null) {
                    // Asks for the gift dialog through EventBus and leaves the card open.
                    EventBus.getDefault().post(new OpenGiftDialogEvent(userInfo.getUid(), userInfo.getNick(), userInfo.getAvatar()));
                }
                break;
            case R.id.iv_report:
                if (userInfo != null) {
                    ReportActivity.start(context, "" + userInfo.getUid());
                    dismiss();
                }
                break;
            case R.id.iv_user_home:
                if (userInfo != null) {
                    // Opens the room keyed by the target's uid and passes the avatar along.
                    RoomRouter.INSTANCE.openRoom(context, userInfo.getUid(), userInfo.getAvatar());
                    dismiss();
                }
                break;
            case R.id.tv_copy:
                copyErbanNo();
                break;
            case R.id.tv_down_mic:
                // Shadows the field of the same name with a fresh read of the viewer's uid.
                long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();

                // The same icon takes the target off the mic when isOnMic is set, and invites them
                // up when it is not.
                if (isOnMic) {
                    // With isOwner set, the position freed is the one found for the viewer's uid,
                    // not the target's.
                    if (isOwner) {
                        LogUtils.debug("主动下麦------> ");
                        SocketHandleMsgManager.get().downMicroPhoneBySdk(AvRoomDataManager.get().getMicPosition(currentUid), null);
                    } else {
                        int micPosition = AvRoomDataManager.get().getMicPosition(TextUtil.parseLong(finalUid));
                        // With a known room, the target is kicked from their position on behalf of
                        // the viewer. Without one, it falls back to the SDK down-mic call on the
                        // target's position.
                        if (roomInfo != null) {
                            LogUtils.debug("踢人下麦------> ");
                            SocketHandleMsgManager.get().kickMicro(TextUtil.parseLong(finalUid), roomInfo.getRoomId(), micPosition,
                                    currentUid, null);
                        } else {
                            LogUtils.debug("主动下麦------> ");
                            SocketHandleMsgManager.get().downMicroPhoneBySdk(micPosition, null);
                        }
                    }
                    // Only the take-down path resets the icon and closes the card. The invite path
                    // leaves it open.
                    downMicIcon.setImageResource(R.mipmap.ic_usercard_down_mic);
                    dismiss();
                } else {
                    int freePosition = AvRoomDataManager.get().findFreePosition();
                    // findFreePosition signals that no mic slot is free by returning
                    // Integer.MIN_VALUE. In that case a toast is shown and no invite is sent.
                    if (freePosition == Integer.MIN_VALUE) {
                        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext().getString(R.string.no_empty_mic));
                        return;
                    }
                    SocketHandleMsgManager.get().inviteMicroPhoneBySdk(TextUtil.parseLong(finalUid), freePosition);
                }
                break;
            case R.id.tv_open_mic:
                // Looks up the target's slot and its mic info. A missing queue entry, mic info or
                // room ends the tap silently.
                final int micPosition = AvRoomDataManager.get().getMicPosition(TextUtil.parseLong(finalUid));
                RoomQueueInfo mRoomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
                if (mRoomQueueInfo == null) {
                    return;
                }
                final RoomMicInfo micInfo = mRoomQueueInfo.mRoomMicInfo;
                if (null == roomInfo || null == micInfo) {
                    return;
                }
                // Sends 1 when the slot is currently unmuted and 0 when it is muted, together with
                // the room's uid and the viewer's ticket.
                partyModel.openOrCloseMicroPhone(micPosition, !micInfo.isMicMute() ? 1 : 0, roomInfo.getUid(),
                        CoreManager.getCore(IAuthCore.class).getTicket(),
                        new HttpClient.ResultCallback<ServiceResult<String>>() {

                            @Override
                            public void onError(Exception e) {
                                // On a network error the icon and micMuted stay unchanged.
                                ToastUtils.toast(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.toask_network_tips));
                            }

                            @Override
                            public void onResponse(ServiceResult<String> response) {
                                // The new state is the inverse of micInfo's mute flag as read at
                                // response time. For example, an unmuted slot gives micMuted true
                                // and the _un icon.
                                micMuted = !micInfo.isMicMute();
                                openMicIcon.setImageResource(micMuted ? R.mipmap.ic_usercard_open_mic_un : R.mipmap.ic_usercard_open_mic);
                            }
                        });
                break;
            case R.id.tv_allowd_speak:
                if(userInfo == null){
                    return;
                }

                final int talkStatus = userInfo.getTalkStatus();
                // Talk status 0 means the user is banned from speaking. Lifting the ban goes
                // through a confirm dialog and a socket call. A timed ban is handed off through
                // TalkStatusEvent instead.
                if(talkStatus == 0){
                    new ConfirmDialog(this.context).showConfirm(context.getString(R.string.if_talk_status), true, new ConfirmDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Sends the target uid, the room's uid from roomInfo and 1 as the new
                            // status.
                            SocketHandleMsgManager.get().notTalkMember(finalUid, null, ""+ roomInfo.getUid(), 1, new HttpClient.ResultCallback<ConfigData>() {
                                @Override
                                public void onError(Exception e) {
                                    ToastUtils.toast(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.toask_network_tips));
                                }

                                @Override
                                public void onResponse(ConfigData response) {
                                    // The response's code field decides success. Any value other
                                    // than 200 shows the server message and keeps the current
                                    // icon.
                                    if (response.getInt("code") != 200) {
                                        ToastUtils.toast(BasicConfig.INSTANCE.getAppContext(), response.getString("message"));
                                    } else {
                                        // The local copy is updated so a second tap takes the ban
                                        // branch without waiting for a refresh.
                                        userInfo.setTalkStatus(1);
                                        allowSpeakIcon.setImageResource(R.mipmap.ic_usercard_allowd_speak);
                                        ToastUtils.show(BasicConfig.INSTANCE.getAppContext().getString(R.string.operate_success));
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // Passes the literal tag "amout", the title text and the target uid, then
                    // closes the card so the event's listener takes over.
                    EventBus.getDefault().post(new TalkStatusEvent("amout", context.getString(R.string.allowd_speak_title), finalUid));
                    dismiss();
                }
                break;
            case R.id.tv_out_room:
                if(userInfo == null){
                    return;
                }
                // Also carries the target's member level, alongside the same "amout" tag and the
                // target uid.
                EventBus.getDefault().post(new OutRoomEvent("amout", context.getString(R.string.out_room_time), finalUid, userInfo.getMemberLevelNew()));
                dismiss();
                break;
            case R.id.tv_more_management:
                if(userInfo == null){
                    return;
                }

                // Builds a comma-joined list of string resources for MoreManagementEvent. When
                // AvRoomDataManager reports the viewer as room owner, the list has three entries.
                // When it reports an admin, the list has the last two, and only for a target
                // flagged isGuest. Otherwise no event is posted.
                String menuStr = "";
                if(AvRoomDataManager.get().isRoomOwner()){
                    menuStr = context.getString(R.string.room_function_manager) + "," +context.getString(R.string.ordinary_tourists) + ","+context.getString(R.string.msg_tab_black_list);
                    EventBus.getDefault().post(new MoreManagementEvent(menuStr, userInfo.getNick(), ""+userInfo.getUid()));
                } else if(AvRoomDataManager.get().isRoomAdmin()){
                    if(isGuest){
                        menuStr = context.getString(R.string.ordinary_tourists) + ","+context.getString(R.string.msg_tab_black_list);
                        EventBus.getDefault().post(new MoreManagementEvent(menuStr, userInfo.getNick(), ""+userInfo.getUid()));
                    }
                }

                // The card closes whether or not an event was posted.
                dismiss();

                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for @CoreEvent callbacks. onDetachedFromWindow undoes this, so the two calls
        // must stay paired.
        CoreManager.addClient(this);
        setContentView(R.layout.dialog_user_info);
        setCancelable(true);
        setCanceledOnTouchOutside(true);


        svgaLoader = SvgaHelper.getInstance(context);
        clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Must follow setContentView, since bindViews looks every view up with findViewById.
        bindViews();

        Window window = getWindow();
        if (window != null) {
            // Gravity is first set to center, then overwritten to bottom in the attributes. The
            // window spans the full width and is 340dp high.
            window.setGravity(Gravity.CENTER);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, UIUtil.dip2px(context, 340.0));
            window.getAttributes().gravity = Gravity.BOTTOM;
        }
        partyModel = new HomePartyModel();
        // The cached profile may be null. The views are not filled here, because refreshUserInfo
        // only runs from onRequestUserInfo.
        userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userId, true);
        currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        moreMenuView = LayoutInflater.from(context).inflate(R.layout.poppup_window_user_info_more, null);
        RecyclerView recyclerView = (RecyclerView) moreMenuView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Row 0 opens the report page and row 1 toggles the blacklist. Other rows do nothing.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> {
            if(position == 0){
                if(userInfo != null){
                    ReportActivity.start(context, ""+ userInfo.getUid());
                }
            } else if(position == 1){
                toggleBlacklist();
            }
        });
        recyclerView.setAdapter(menuAdapter);

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so core events stop reaching a card that is no longer attached.
        CoreManager.removeClient(this);
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onIsLiked(Boolean liked, long userId) {
        isPraised = liked;
        updateFollowState(liked);
    }

    @CoreEvent(coreClientClass = IPraiseClient.class)
    public void onPraise(long userId) {
        // Events for other uids are ignored.
        if (userId != this.userId) {
            return;
        }
        isPraised = true;
        updateFollowState(true);
        // Adds one with no server round trip. The server value returns only when refreshUserInfo
        // runs again.
        fansCount++;
        fansNumberText.setText(String.valueOf(fansCount));
        ToastUtils.showToast(getContext().getString(R.string.user_follow_success_tips));
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        // Ignores profiles for other uids, and any that arrive while the card is not showing.
        if (userInfo.getUid() == userId && isShowing()) {
            this.userInfo = userInfo;
            refreshUserInfo();
        }
    }

    @Override
    public void show() {
        // Like dismiss, exceptions from the window system are printed instead of propagating.
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the card's views and wires each tappable one to onClick. It depends on the content
     * view already being set.
     */
    private void bindViews() {

        copyText = (TextView) findViewById(R.id.tv_copy);
        sendGiftText = (TextView) findViewById(R.id.tv_send_gift);
        avatarView = (CircleImageView) findViewById(R.id.avatar);
        attentionText = (TextView) findViewById(R.id.attention_number);
        nickText = (TextView) findViewById(R.id.nick);
        erbanIdText = (TextView) findViewById(R.id.tv_erban_id);
        otherUserLayout = (LinearLayout) findViewById(R.id.otherUser);
        myHomeView = (DrawableTextView) findViewById(R.id.ll_my_home);
        friendsText = (TextView) findViewById(R.id.tv_friends);
        infoPageButton = (TextView) findViewById(R.id.user_info_page_btn);
        userInfoText = (TextView) findViewById(R.id.rl_user_info);
        reportIcon = (ImageView) findViewById(R.id.iv_report);
        fansNumberText = (TextView) findViewById(R.id.fans_number);
        genderIcon = (ImageView) findViewById(R.id.iv_sex);
        userHomeIcon = (ImageView) findViewById(R.id.iv_user_home);
        memberLevelIcon = (ImageView) findViewById(R.id.iv_user_memberlevel);
        vipBgView = (SVGAImageView) findViewById(R.id.svga_vip_bg);
        headwearIcon = (ImageView) findViewById(R.id.iv_head_wear);
        newUserText = (TextView) findViewById(R.id.tv_new_user);
        roomHeadwearView = (SVGAImageView) findViewById(R.id.svga_room_headwear);
        // Resolves the same id as userInfoText, so both fields point to one view and its listener
        // is set twice. A tap on it takes the profile-page case.
        followText = (TextView) findViewById(R.id.rl_user_info);
        infoPageLayout = (LinearLayout) findViewById(R.id.ll_info_page);
        userFollowLayout = (LinearLayout) findViewById(R.id.ll_user_follow);
        sendGiftLayout = (LinearLayout) findViewById(R.id.ll_send_gift);
        taLayout = (LinearLayout) findViewById(R.id.ll_ta);

        TextView signature = (TextView) findViewById(R.id.tv_signature);
        erbanNoLevelIcon = (ImageView) findViewById(R.id.im_erbanNoLevel);
        giftRedIcon = (ImageView) findViewById(R.id.im_ic_gift_red);
        followStateIcon = (ImageView) findViewById(R.id.iv_follow_state);
        msgIcon = (ImageView) findViewById(R.id.ic_msg_yellow);
        taIcon = (ImageView) findViewById(R.id.im_ta);

        levelView = (LevelView) findViewById(R.id.level_view_user_info);
        countryIcon = (ImageView) findViewById(R.id.im_country);
        medalTypeText = (TextView) findViewById(R.id.svga_medal_type);
        DrawableTextView onlineStatusText = (DrawableTextView)findViewById(R.id.dt_onlineStatus);
        vipBgLayout = (RelativeLayout) findViewById(R.id.rl_vip_bg);
        noVipBgLayout = (RelativeLayout) findViewById(R.id.rl_no_vip_bg);



        downMicIcon = (ImageView) findViewById(R.id.tv_down_mic);
        openMicIcon = (ImageView) findViewById(R.id.tv_open_mic);
        allowSpeakIcon = (ImageView) findViewById(R.id.tv_allowd_speak);
        outRoomIcon = (ImageView) findViewById(R.id.tv_out_room);
        moreManagementIcon = (ImageView) findViewById(R.id.tv_more_management);
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.ll_usersetting);


        divider1 = findViewById(R.id.v1);
        divider2 = findViewById(R.id.v2);
        divider3 = findViewById(R.id.v3);
        divider4 = findViewById(R.id.v4);

        infoPageLayout.setOnClickListener(this);
        taLayout.setOnClickListener(this);
        sendGiftLayout.setOnClickListener(this);
        userFollowLayout.setOnClickListener(this);
        copyText.setOnClickListener(this);
        userInfoText.setOnClickListener(this);
        sendGiftText.setOnClickListener(this);
        myHomeView.setOnClickListener(this);
        friendsText.setOnClickListener(this);
        infoPageButton.setOnClickListener(this);
        followText.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        reportIcon.setOnClickListener(this);
        userHomeIcon.setOnClickListener(this);

        downMicIcon.setOnClickListener(this);
        openMicIcon.setOnClickListener(this);
        allowSpeakIcon.setOnClickListener(this);
        outRoomIcon.setOnClickListener(this);
        moreManagementIcon.setOnClickListener(this);

    }

    /**
     * Copies the target's erbanNo as plain text, labelled with a string resource, and shows the
     * same text as a toast. With no profile loaded, it only shows a tip.
     */
    private void copyErbanNo() {
        if (userInfo == null) {
            ToastUtils.showToast(context.getString(R.string.invite_friend_tips_016));
            return;
        }

        ClipData clipData = ClipData.newPlainText(context.getString(R.string.invite_friend_tips_017), String.valueOf(userInfo.getErbanNo()));
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showToast(context.getString(R.string.invite_friend_tips_017));
    }

    /**
     * Checks the IM blacklist by uid string and asks for confirmation before removing or adding
     * the target. The uid is copied to a local so the listeners keep the value read at the time of
     * the tap.
     */
    private void toggleBlacklist() {
        if (userInfo == null) {
            ToastUtils.showToast("数据错误!");
            return;
        }
        long uid = userInfo.getUid();
        if (CoreManager.getCore(IIMFriendCore.class).isUserInBlackList("" + uid)) {
            new ConfirmDialog(this.context).showConfirm("是否取消拉黑", true, new ConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm() {
                    CoreManager.getCore(IIMFriendCore.class).removeFromBlackList("" + uid);
                }
            });
        } else {
            new ConfirmDialog(this.context).showConfirm("加入黑名单后，将不再收到对方信息", true, new ConfirmDialog.ConfirmListener() {

                @Override
                public void onConfirm() {
                    CoreManager.getCore(IIMFriendCore.class).addToBlackList("" + uid);
                }
            });
        }
    }

    /**
     * Calls updateControlVisibility first, because it sets roomInfo and the role flags that the
     * gift check further down reads.
     */
    private void refreshUserInfo() {
        if (userInfo != null) {
            updateControlVisibility();
            // A non-empty vgg URL wins and is played as an SVGA animation. Otherwise a static
            // headwear image is shown, or both headwear views are hidden when there is none. The
            // SVGA branch leaves headwearIcon's visibility as it was.
            if(userInfo.getVggUrl()!=null&&!userInfo.getVggUrl().equals("")){
                loadSvgaAnimation(userInfo.getVggUrl(), roomHeadwearView);

            }else if (userInfo.getHeadwearUrl() == null || userInfo.getHeadwearUrl().equals("")) {
                headwearIcon.setVisibility(View.GONE);
                roomHeadwearView.setVisibility(View.GONE);
            } else {
                headwearIcon.setVisibility(View.VISIBLE);
                roomHeadwearView.setVisibility(View.GONE);
                ImageLoader.loadImage(context, userInfo.getHeadwearUrl(), headwearIcon);
            }


            ImageLoader.loadAvatar(getContext(), userInfo.getAvatar(), avatarView, true);
            nickText.setText(userInfo.getNick());
            erbanIdText.setText(getContext().getString(R.string.me_user_id) + userInfo.getErbanNo());

            // Gender 1 gets ic_gender_1; any other value, 0 included, gets ic_gender_2.
            genderIcon.setImageResource(userInfo.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);

            newUserText.setVisibility(userInfo.getIsNewer() ? View.VISIBLE : View.GONE);
            // Level 0 hides the badge. Level N loads the mipmap named ic_vip_N, so level 4 gives
            // ic_vip_4.
            if (userInfo.getMemberLevelNew() == 0){
                memberLevelIcon.setVisibility(View.GONE);
            } else {
                setIconByName(memberLevelIcon, "ic_vip_" + userInfo.getMemberLevelNew());
            }
            String vipBgName = "bg_cart_vip" + userInfo.getMemberLevelNew();
            // getIdentifier returns 0 when no drawable named bg_cart_vipN exists, for example
            // bg_cart_vip0. In that case the non-VIP layout is shown instead.
            int id = context.getResources().getIdentifier(vipBgName,"drawable", context.getPackageName());
            if(id != 0){
                vipBgLayout.setBackgroundResource(id);
                noVipBgLayout.setVisibility(View.GONE);
            } else {
                noVipBgLayout.setVisibility(View.VISIBLE);
            }
            // msgIcon and taIcon get the same images in both branches. Only the animated VIP
            // background depends on the level, and it plays from level 3 upward.
            if(userInfo.getMemberLevelNew() == 0){
                msgIcon.setImageResource(R.drawable.ic_msg_yellow);
                taIcon.setImageResource(R.drawable.ta);

            } else {
                if(userInfo.getMemberLevelNew() >= 3) {
                    vipBgView.setVisibility(View.VISIBLE);
                    svgaLoader.playUrlAnimation(vipBgView,"vip_card_bg.svga",9999);
                } else {
                    vipBgView.setVisibility(View.GONE);
                }
                msgIcon.setImageResource(R.drawable.ic_msg_yellow);
                taIcon.setImageResource(R.drawable.ta);

            }


            // Gifting is offered only when the target's inRoomId matches the current room.
            // Otherwise the icon turns gray and ll_send_gift is disabled, and nothing in this
            // class enables it again.
            if (roomInfo != null && userInfo.getInRoomId() == roomInfo.getRoomId()){
                giftRedIcon.setImageResource(R.drawable.ic_gift_red);
            } else {
                giftRedIcon.setImageResource(R.drawable.ic_gift_red_gray);
                sendGiftLayout.setEnabled(false);
            }


            // Resets the local count from the profile, replacing any earlier one-step adjustments.
            fansCount = userInfo.getFansNum();
            fansNumberText.setText(String.valueOf(fansCount));
            attentionText.setText(String.valueOf(userInfo.getFollowNum()));
            // The tv_friends view shows the liveness value.
            friendsText.setText(String.valueOf(userInfo.getLiveness()));

            UiUtils.setCountryInfo(countryIcon, null, userInfo.getCountryCode());
            levelView.setExperLevel(userInfo.getExperLevel());

            // Medal icons are set only when the medal string is present. A null string leaves the
            // previous medal view as it was.
            if (userInfo.getMedalImgStr() != null) {
                UiUtils.setMedalIcons(medalTypeText, userInfo.getMedalImgStr());
            }

            // Number level 0 keeps the plain gray ID. Level N shows the drawable
            // ic_erban_no_level_0N, so level 2 gives ic_erban_no_level_02, and changes the ID text
            // color.
            if(userInfo.getErbanNoLevel() == 0) {
                erbanNoLevelIcon.setVisibility(View.GONE);
                erbanIdText.setTextColor(context.getResources().getColor(R.color.color_898989));
            } else {
                erbanNoLevelIcon.setVisibility(View.VISIBLE);
                int eId = context.getResources().getIdentifier("ic_erban_no_level_0" + userInfo.getErbanNoLevel(), "drawable", context.getPackageName());
                erbanNoLevelIcon.setImageDrawable(context.getResources().getDrawable(eId));
                erbanIdText.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));

            }
            // Status 0 shows the no-speak icon, and any other value shows the allowed icon,
            // matching the branch taken in the tv_allowd_speak click.
            allowSpeakIcon.setImageResource(userInfo.getTalkStatus() == 0? R.mipmap.ic_usercard_no_allowd_speak: R.mipmap.ic_usercard_allowd_speak);
        }
    }

    /**
     * Precondition: userInfo must be non-null, since the owner and admin branches read its
     * inRoomId. Apart from the guest branch, this method only switches controls on, so calling it
     * again never hides one shown earlier.
     */
    public void updateControlVisibility() {
        if (userId != currentUid) {
            userInfoText.setVisibility(View.VISIBLE);
            myHomeView.setVisibility(View.GONE);
            otherUserLayout.setVisibility(View.VISIBLE);
            reportIcon.setVisibility(View.VISIBLE);
            // Nothing is returned here. The follow flag and label are set when onIsLiked is
            // delivered.
            CoreManager.getCore(IPraiseCore.class).isPraised(currentUid, userId);
        } else {
            myHomeView.setVisibility(View.VISIBLE);
            otherUserLayout.setVisibility(View.GONE);
            userInfoText.setVisibility(View.GONE);
            reportIcon.setVisibility(View.GONE);
            // On one's own card, the room shortcut is hidden when the viewer's uid equals roomUid.
            if (currentUid == AvRoomDataManager.get().roomUid) {
                userHomeIcon.setVisibility(View.GONE);
            }
        }

        String finalUid = "" + userId;
        // All flags are read for the target uid, and roomInfo is refreshed in the same pass.
        isOwner = AvRoomDataManager.get().isOwner(finalUid);
        isGuest = AvRoomDataManager.get().isGuess(finalUid);
        isAdmin = AvRoomDataManager.get().isRoomAdmin(finalUid);
        isRoomOwner = AvRoomDataManager.get().isRoomOwner(finalUid);
        isOnMic = AvRoomDataManager.get().isOnMic(finalUid);
        roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;

        // Syncs micMuted and the mute icon with the target's slot. If the target has no slot or
        // mic info, both keep their last values.
        int micPosition = AvRoomDataManager.get().getMicPosition(TextUtil.parseLong(finalUid));
        RoomQueueInfo roomQueueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition);
        if (null != roomQueueInfo) {
            RoomMicInfo micInfo = roomQueueInfo.mRoomMicInfo;
            if (null != micInfo) {
                micMuted = micInfo.isMicMute();
                openMicIcon.setImageResource(micInfo.isMicMute() ? R.mipmap.ic_usercard_open_mic_un : R.mipmap.ic_usercard_open_mic);
            }
        }

        // Controls are chosen first by the viewer's role, using AvRoomDataManager's no-argument
        // checks (room owner, then admin, then guest), and then by the target's flags.
        if(AvRoomDataManager.get().isRoomOwner()){
            // With the target's isRoomOwner flag set and the target on the mic, only down-mic and
            // mute are shown.
            if(isRoomOwner){
                if(isOnMic){
                    downMicIcon.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);

                    openMicIcon.setVisibility(View.VISIBLE);
                }
            } else {
                // An admin or guest target gets controls only while inside this room.
                // More-management always shows, mute shows only while on the mic, and talk and
                // out-room show in both cases.
                if(isAdmin || isGuest){

                    if(roomInfo != null && userInfo.getInRoomId() == roomInfo.getRoomId()){
                        moreManagementIcon.setVisibility(View.VISIBLE);
                        divider4.setVisibility(View.VISIBLE);
                        if(isOnMic){
                            downMicIcon.setVisibility(View.VISIBLE);
                            openMicIcon.setVisibility(View.VISIBLE);
                            allowSpeakIcon.setVisibility(View.VISIBLE);
                            outRoomIcon.setVisibility(View.VISIBLE);
                            divider1.setVisibility(View.VISIBLE);
                            divider2.setVisibility(View.VISIBLE);
                            divider3.setVisibility(View.VISIBLE);
                        } else {
                            // off the mic: the same icon invites them up (see the tv_down_mic click)
                            downMicIcon.setVisibility(View.VISIBLE);
                            divider1.setVisibility(View.VISIBLE);
                            allowSpeakIcon.setVisibility(View.VISIBLE);
                            outRoomIcon.setVisibility(View.VISIBLE);
                            divider3.setVisibility(View.VISIBLE);
                        }

                    }

                }

            }

        } else if(AvRoomDataManager.get().isRoomAdmin()) {
            // An admin viewer gets mic controls for an isOwner target on the mic. The moderation
            // set appears only for a guest target inside this room.
            if(isOwner && isOnMic){
                downMicIcon.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);

                openMicIcon.setVisibility(View.VISIBLE);
            } else {
                if(isGuest){
                    if(roomInfo != null &&userInfo.getInRoomId() == roomInfo.getRoomId()){
                        moreManagementIcon.setVisibility(View.VISIBLE);
                        divider4.setVisibility(View.VISIBLE);
                        if(isOnMic){
                            downMicIcon.setVisibility(View.VISIBLE);
                            openMicIcon.setVisibility(View.VISIBLE);
                            allowSpeakIcon.setVisibility(View.VISIBLE);
                            outRoomIcon.setVisibility(View.VISIBLE);
                            divider1.setVisibility(View.VISIBLE);
                            divider2.setVisibility(View.VISIBLE);
                            divider3.setVisibility(View.VISIBLE);
                        } else {
                            // off the mic: the same icon invites them up (see the tv_down_mic click)
                            downMicIcon.setVisibility(View.VISIBLE);
                            divider1.setVisibility(View.VISIBLE);
                            allowSpeakIcon.setVisibility(View.VISIBLE);
                            outRoomIcon.setVisibility(View.VISIBLE);
                            divider3.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }


        } else if(AvRoomDataManager.get().isGuess()){
            // A guest viewer sees only down-mic for an isOwner target on the mic. This is the one
            // branch that also hides controls.
            if(isOwner && isOnMic){
                downMicIcon.setVisibility(View.VISIBLE);
                openMicIcon.setVisibility(View.GONE);
                divider1.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Resolves a mipmap by name at run time. A name with no matching resource yields id 0.
     */
    public void setIconByName(ImageView imageView, String resourceName){
        int id = context.getResources().getIdentifier(resourceName,"mipmap", context.getPackageName());
        imageView.setImageResource(id);
    }

    /**
     * A null or empty URL does nothing. Otherwise the DATA_IMG_URL prefix is swapped for
     * DATA_IMG_URL_NEW before parsing.
     */
    public void loadSvgaAnimation(String url, SVGAImageView imageView){
        if(url == null || url.equals("")){
            return;
        }
        SVGAParser parser = new SVGAParser(context);
        try {
            url = url.replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW);
            // Parsing is asynchronous. The view becomes visible only after a successful parse, and
            // a failed parse leaves it untouched.
            parser.parse(new URL(url), new SVGAParser.ParseCompletion() {
                @Override
                public void onError() {

                }

                @Override
                public void onComplete(SVGAVideoEntity svgaVideoEntity) {
                    SVGADrawable drawable = new SVGADrawable(svgaVideoEntity);
                    imageView.setImageDrawable(drawable);
                    imageView.setLoops(999999);
                    imageView.startAnimation();
                    imageView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // A malformed URL thrown by new URL is caught here and only printed.
            e.printStackTrace();
        }
    }

    /**
     * Sets the follow text on the rl_user_info view and the matching icon. It does not touch
     * isPraised, which the callers set themselves.
     */
    protected void updateFollowState(Boolean liked) {
        if (liked) {
            userInfoText.setText(getContext().getString(R.string.user_followed));
            followStateIcon.setImageResource(R.drawable.user_followed);
        } else {
            userInfoText.setText(getContext().getString(R.string.user_follow));
            followStateIcon.setImageResource(R.drawable.user_follow);
        }
    }
}
