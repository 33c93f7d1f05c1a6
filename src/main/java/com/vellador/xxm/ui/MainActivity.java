/*
 * Runs the app's main tabbed screen, which hosts four fragments switched by tab views and sets up
 * the NIM UI kit's private-chat actions, message view holders and click listeners. It reacts to
 * core-manager callbacks (login, user info, IM, room, pay, version), EventBus events and chat-room
 * socket events. Most startup work hangs off onCurrentUserInfoUpdate, which handles the launch
 * intent, refreshes the unread badge and schedules the daily sign, welcome, activity-hint and
 * invite dialogs on timers. Those dialogs share a set of boolean flags, so each one checks the
 * others before it shows and dismissal events pass control to the next. A floating room-mini popup
 * is shown on resume and on one room event, and hidden on pause, on errors and when leaving a
 * room.
 */
package com.vellador.xxm.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.countrypick.CountryManager;
import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.lannolio.live.home.api.OnlineStatusReporter;
import com.lannolio.live.util.ActivityStack;
import com.lannolio.live.data.bean.mall.NumberGiveRecordBean;
import com.lannolio.live.event.IndexEvent;
import com.lannolio.live.event.LoginEvent;
import com.lannolio.live.event.LogoutEvent;
import com.lannolio.live.event.MusicHalfPlayedEvent;
import com.lannolio.live.event.NoticeEvent;
import com.lannolio.live.event.StateEvent;
import com.lannolio.live.event.TextEvent;
import com.lannolio.live.module.common.event.WalletRefreshEvent;
import com.lannolio.live.daysign.DaySignDialog;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.lannolio.live.ui.widget.RoomMiniPopupWindow;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.holder.IntHolder;
import com.vellador.xxm.im.actions.GiftAction;
import com.vellador.xxm.im.holder.MsgViewHolderAllChannelGift;
import com.vellador.xxm.im.holder.MsgViewHolderBubble;
import com.vellador.xxm.im.holder.MsgViewHolderCallFriendsInvitationFans;
import com.vellador.xxm.im.holder.MsgViewHolderContent;
import com.vellador.xxm.im.holder.MsgViewHolderGift;
import com.vellador.xxm.im.holder.MsgViewHolderLottery;
import com.vellador.xxm.im.holder.MsgViewHolderNewRedPacket;
import com.vellador.xxm.im.holder.MsgViewHolderOnline;
import com.vellador.xxm.im.holder.MsgViewHolderRedPacket;
import com.vellador.xxm.im.holder.MsgViewHolderText;
import com.vellador.xxm.model.data.TextBean;
import com.vellador.xxm.room.widget.dialog.WarningDialog;
import com.vellador.xxm.face.event.GiftEvent;
import com.vellador.xxm.room.gift.GiftDialog;
import com.netease.nim.uikit.session.module.Container;
import com.vellador.xxm.service.DaemonService;
import com.vellador.xxm.ui.home.dialog.InvateUserToRoomDialog;
import com.vellador.xxm.ui.home.dialog.NewUserWelcomeDialog;
import com.vellador.xxm.ui.home.fragment.HomeFragment;
import com.vellador.xxm.ui.home.fragment.NewFindFragment;
import com.vellador.xxm.ui.login.activity.NewLoginActivity;
import com.vellador.xxm.ui.me.setting.activity.FeedbackActivity;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.me.wallet.model.GooglePayManager;
import com.vellador.xxm.ui.message.fragment.NewMsgFragment;
import com.vellador.xxm.ui.range.model.RangeValue;
import com.vellador.xxm.ui.verified.VerifiedDialog;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.widget.ActivityHintDialog;
import com.vellador.xxm.ui.widget.TabView;
import com.vellador.xxm.ui.widget.VersionUpdateDialog;
import com.vellador.xxm.utils.ActivityHelper;
import com.vellador.xxm.utils.ChatRouter;
import com.vellador.xxm.utils.ConfigPrefs;
import com.vellador.xxm.utils.DayUtils;
import com.vellador.xxm.utils.UserRouter;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.contact.ContactEventListener;
import com.netease.nim.uikit.glide.GlideApp;
import com.netease.nim.uikit.session.SessionCustomization;
import com.netease.nim.uikit.session.SessionEventListener;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.netease.nim.uikit.session.actions.ImageAction;
import com.netease.nim.uikit.session.module.IShareFansCoreClient;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderActivityInvitationFans;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderInvitationFans;
import com.netease.nim.uikit.session.viewholder.robot.MsgViewHolderSecretaryOpenActivityInvitationFans;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.opensource.svgaplayer.SVGAParser;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.BanCheckCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.PrefsUtil;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.xchat_framework.util.util.pref.PreferenceHelper;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.home.presenter.MainPresenter;
import com.zalbevia.home.view.IMainView;
import com.zalbevia.im.custom.bean.GiftP2PAttachment;
import com.zalbevia.im.custom.bean.NoticeAttachment;
import com.zalbevia.im.custom.bean.OpenRoomNotiAttachment;
import com.zalbevia.im.custom.bean.RedPacketAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.im.custom.bean.SecretaryOpenActivityAttachment;
import com.zalbevia.im.custom.bean.ShareActivityAttachment;
import com.zalbevia.im.custom.bean.ShareCallFrieadsAttachment;
import com.zalbevia.im.custom.bean.ShareFansAttachment;
import com.zalbevia.im.custom.bean.TextAttachment;
import com.zalbevia.im.custom.bean.nim.BubbleAttachment;
import com.zalbevia.im.custom.bean.nim.LotteryAttachment;
import com.zalbevia.im.custom.bean.nim.NimGiftAttachment;
import com.zalbevia.im.custom.bean.nim.TextmsgAttachment;
import com.zalbevia.im.login.IIMLoginClient;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IIMMessageCoreClient;
import com.zalbevia.initial.InitModel;
import com.zalbevia.linked.ILinkedCoreClient;
import com.zalbevia.linked.LinkedInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.pay.bean.WarnInfo;
import com.zalbevia.redpacket.IRedPacketCoreClient;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreClient;
import com.zalbevia.user.bean.ActivityHintBean;
import com.zalbevia.user.bean.CheckUpdataBean;
import com.zalbevia.user.bean.NewRecommendBean;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The presenter named in the annotation is reached through getMvpPresenter(). This activity is
 * also the IMainView the presenter reports back to, and the WarningDialog callback that onWarnOut
 * installs.
 */
@RequiresPresenter(MainPresenter.class)
public class MainActivity extends BaseMvpActivity<IMainView, MainPresenter> implements IMainView, WarningDialog.WarningCallback {
    /**
     * The anchor view for the room-mini popup. It is set in initViews and used the first time
     * showRoomMini builds the popup.
     */
    private ViewGroup rootView;
    /**
     * Set to true in onCurrentUserInfoUpdate just before the presenter's hasBindPhone request. The
     * hasBindPhone callback clears it only while it is set.
     */
    private boolean needBindPhone;
    /**
     * The time in milliseconds at which handleIntent saw a url+type intent. onImLoginSuccess
     * compares the clock against it.
     */
    private long jumpTime;

    /**
     * The tab drawn as selected. onViewClicked ignores clicks on this same view.
     */
    private TabView currentTab = null;
    /**
     * The message tab whose unread badge is refreshed from the IM core's total unread count.
     */
    private TabView msgTab;

    /**
     * Created during construction on the main thread, so it posts to the main looper. onCreate,
     * onResume and onCurrentUserInfoUpdate use it to defer work.
     */
    Handler handler = new Handler();

    /**
     * These flags stop the startup dialogs from stacking on top of each other. signDialogShown
     * (cleared by StateEvent), welcomeDialogShown (cleared by NoticeEvent) and activityHintShown
     * (cleared when the hint is dismissed) are reset. The others stay set for the life of this
     * instance.
     */
    private boolean versionDialogShown = false;
    private boolean signDialogShown = false;
    private boolean welcomeDialogShown = false;
    private boolean activityHintShown = false;
    private boolean inviteShown = false;
    private boolean roomJoined = false;
    /**
     * The first banner from getActivityHintData. It stays null until the presenter answers, and
     * showActivityHint does nothing while it is null.
     */
    private ActivityHintBean activityHint;
    /**
     * Once non-null, it blocks every later run of the scheduled invite check.
     */
    private InvateUserToRoomDialog inviteDialog;

    /**
     * Contact-list callbacks for the NIM UI kit. An avatar opens the profile of the account parsed
     * to a long, an item opens a P2P chat, and a long click does nothing. It is registered in
     * setupSessionCustomization and unregistered in onDestroy.
     */
    private ContactEventListener contactListener = new ContactEventListener() {
        @Override
        public void onAvatarClick(Context context, String account) {
            UserInfoActivity.start(MainActivity.this, TextUtil.toLong(account));
        }

        @Override
        public void onItemClick(Context context, String account) {
            NimUIKit.startP2PSession(context, account);
        }

        @Override
        public void onItemLongClick(Context context, String account) {
        }
    };

    /**
     * Chat-session callbacks. An avatar click opens the sender's profile, and a long click is
     * ignored.
     */
    private SessionEventListener sessionListener = new SessionEventListener() {
        @Override
        public void onAvatarClicked(Context context, IMMessage message) {
            // A message from this fixed account opens no profile page.
            if ("90000000".equals(message.getFromAccount())) {
                return;
            }
            UserInfoActivity.start(MainActivity.this, TextUtil.toLong(message.getFromAccount()));
        }

        @Override
        public void onAvatarLongClicked(Context context, IMMessage message) {

        }
    };

    /**
     * Passed to every setUnread call.
     */
    private boolean firstLaunch = true;

    /**
     * Gates the url+type link in onImLoginSuccess so it is opened at most once.
     */
    private boolean linkHandled = false;

    /**
     * Fetched lazily through getViewModel in loadNumberRecord. Its giveRecord LiveData holds the
     * pending record between loadNumberRecord and receiveNumberGift.
     */
    private com.lannolio.live.viewmodel.mall.NumberGiveViewModel numberViewModel;
    /**
     * Comes from the application's own provider factory. onCurrentUserInfoUpdate pushes each fresh
     * UserInfo into its userInfo LiveData.
     */
    private com.lannolio.live.shop.LiveRoomViewModel userInfoViewModel;

    /**
     * When a record is already cached, it only shows the icon and makes no network call. Otherwise
     * it fetches on the io scheduler and delivers on the main thread, and a successful result with
     * data shows the icon and caches the record. A failed result or an error leaves the icon as it
     * was. It runs on each resume and 5 s after a user-info update, and numberIcon must already be
     * bound by initViews.
     */
    private void loadNumberRecord() {
        numberViewModel = getViewModel(com.lannolio.live.viewmodel.mall.NumberGiveViewModel.class);
        if (numberViewModel.giveRecord.getValue() != null) {
            numberIcon.setVisibility(View.VISIBLE);
            return;
        }
        numberViewModel.repository.fetchNumberGiveRecords().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<ServiceResult<NumberGiveRecordBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The subscription is handed to the base activity's addDisposable.
                addDisposable(d);
            }

            @Override
            public void onSuccess(ServiceResult<NumberGiveRecordBean> result) {
                if (result.isSuccess() && result.getData() != null) {
                    numberIcon.setVisibility(View.VISIBLE);
                    numberViewModel.giveRecord.setValue(result.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * Checks the launch intent's extras in priority order, and only the first match acts. A NIM
     * notification opens its P2P or team chat, APP_QUIT runs the logout flow, and EXTRA_JUMP_P2P
     * opens a chat with the account found in a nested "data" Intent. A url+type pair only records
     * jumpTime, because onImLoginSuccess does the actual opening. The method reads getIntent()
     * each time it is called from onCurrentUserInfoUpdate.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
            IMMessage message = (IMMessage) getIntent().getSerializableExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT");
            // Session types other than P2P and Team fall through without opening anything.
            switch (message.getSessionType()) {
                case P2P:
                    ChatRouter.openP2P(this, message.getSessionId());
                    break;
                case Team:
                    ChatRouter.openTeam(this, message.getSessionId());
                    break;

            }
        } else if (intent.hasExtra("APP_QUIT")) {
            onLogout();
        } else if (intent.hasExtra("EXTRA_JUMP_P2P")) {
            // The "data" extra must be a Parcelable Intent that carries the "account" string. An
            // empty account opens nothing.
            Intent data = intent.getParcelableExtra("data");
            String account = data.getStringExtra("account");
            if (!TextUtils.isEmpty(account)) {
                ChatRouter.openP2P(this, account);
            }
        } else if(intent.hasExtra("url") && intent.hasExtra("type")){
            jumpTime = System.currentTimeMillis();
        } else if(intent.hasExtra("index")){
            int index = intent.getIntExtra("index",0);

        }
    }

    /**
     * Asks for read and write external storage through the base class's checkPermission, passing
     * the ask-again string. The callback run on grant is empty.
     */
    private void requestStoragePermission() {
        checkPermission(() -> {
                },
                R.string.ask_again,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Safe to call before the popup exists, because it is created only on the first showRoomMini.
     */
    private void hideRoomMini() {
        if (roomMiniView != null) {
            roomMiniView.hidePopup();
        }
    }

    /**
     * Same as startWithExtras with no extras.
     */
    public static void start(Context context) {
        startWithExtras(context, null);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP finishes any activities above an existing MainActivity and hands
     * it the new intent instead of creating a second instance. The extras of the given Intent are
     * copied into the new one, and null skips that step.
     */
    public static void startWithExtras(Context context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Adds no flags, only the "index" extra that handleIntent reads.
     */
    public static void startAtIndex(Context context,int tab){
        Intent intent = new Intent(context,MainActivity.class);
        intent.putExtra("index",tab);
        context.startActivity(intent);
    }

    @Override
    protected boolean needSteepStateBar() {
        return true;
    }

    /**
     * Runs only for users flagged both newer and push-newer-msg, and only until one invite has
     * been shown in this instance. After the delay it checks the state again: the app's top
     * activity must be a live MainActivity, no room joined, and no version, sign, welcome or hint
     * dialog open. A blocked run is dropped, not retried. Further chances come only from the
     * hint's dismissal and from NoticeEvent, each of which schedules another 10 s attempt.
     */
    private void scheduleInviteDialog(long delay) {
        UserInfo self = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (!self.getIsNewer() || !self.getIsPushNewerMsg()) return;
        if (inviteShown) return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check uses the app-wide top activity rather than this instance, so the
                // dialog is skipped while another screen covers this one.
                Activity top = ActivityStack.instance.getTopActivity();
                if (top == null || top.isFinishing() || top.isDestroyed()
                        || !(top instanceof MainActivity) || roomJoined
                        || signDialogShown || versionDialogShown
                        || welcomeDialogShown || inviteDialog != null
                        || activityHintShown)
                    return;
                inviteDialog = InvateUserToRoomDialog.newInstance();
                inviteDialog.show(getSupportFragmentManager(), "InvateUserToRoomDialog");
                // Set only after the dialog is shown, so runs that are blocked don't use up the
                // single invite.
                inviteShown = true;
            }
        }, delay);
    }

    /**
     * The flag holds back the later startup dialogs until NoticeEvent clears it.
     */
    private void showNewUserWelcome() {
        NewUserWelcomeDialog dialog = NewUserWelcomeDialog.newInstance();
        dialog.show(getSupportFragmentManager(), "NewUserWelcomeDialog");
        welcomeDialogShown = true;
    }

    /**
     * Shows the hint at most once per calendar day by storing the time under
     * "show_activity_hint_time", and only once the hint is loaded and no room is current. The
     * timestamp is saved before showing, so a second call on the same day does nothing. Dismissing
     * the hint clears its flag and schedules the invite attempt 10 s later.
     */
    private void showActivityHint() {
        boolean isNewDay = DayUtils.isAnotherDay((Long) PrefsUtil.get(MainActivity.this, "show_activity_hint_time", 0l));
        // A null current-room info is read as not being in a room, the same test the popup click
        // uses.
        if (isNewDay && activityHint != null && AvRoomDataManager.get().mCurrentRoomInfo == null) {
            PrefsUtil.put(MainActivity.this, "show_activity_hint_time", System.currentTimeMillis());
            ActivityHintDialog dialog = new ActivityHintDialog(MainActivity.this, activityHint);
            dialog.show();
            activityHintShown = true;
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    activityHintShown = false;
                    scheduleInviteDialog(10000);
                }
            });
        }
    }

    /**
     * Builds the popup once, anchored to rootView, and calls show() on every call after that.
     * Clicking the popup opens the current room, or reports an error when none is set, and then
     * hides it. The close button asks the presenter to exit the room. onResume and room event 36
     * call this method.
     */
    private void showRoomMini() {
        if (isFinishing()) {
            return;
        }
        CallSiteLogger.debug("MainActivity", ": showRoomMini");
        if (roomMiniView == null && !isFinishing()) {
            roomMiniView = RoomMiniPopupWindow.FACTORY.create(this, rootView);
            roomMiniView.setListener(new RoomMiniPopupWindow.Callback() {
                @Override
                public void onPopupClick() {
                    RoomInfo mCurrentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
                    if (mCurrentRoomInfo != null) {
                        RoomRouter.INSTANCE.openRoom(MainActivity.this, mCurrentRoomInfo.getUid(), mCurrentRoomInfo.getAvatar());
                    } else {
                        // This class's showErrorMsg also hides the popup and then toasts the
                        // message.
                        showErrorMsg(1, getString(R.string.room_information_is_wrong));
                    }

                    hideRoomMini();
                }

                @Override
                public void onCloseClick() {
                    getMvpPresenter().exitRoom();
                }
            });
        }

        roomMiniView.show();
    }

    private void dismissLoading() {
        getDialogManager().dismissDialog();
    }

    /**
     * Reads "h5_join_in_type" with a default of "", so the branch always runs. A value of "1"
     * opens the wallet, and the key is then removed so the same value acts only once.
     */
    private void checkJoinInType() {
        String type = (String) PrefsUtil.get(this, "h5_join_in_type", "");
        if (type != null) {
            if (type.equals("1")) {
                WalletActivity.start(this);
            }
            PrefsUtil.remove(this, "h5_join_in_type");
        }
    }

    /**
     * Asks BanCheckCore to run its ban check.
     */
    private void checkUserBanned() {
        LogUtils.debug("updateVersion", "checkUpdata");
        CoreManager.getCore(BanCheckCore.class).checkBanned();
    }

    /**
     * Each click creates and shows a new NumberRecordDialog and keeps it in numberDialog, which
     * receiveNumberGift dismisses later. The listener is attached after show() is called.
     */
    private void setupNumberIcon() {
        numberIcon.setOnClickListener(view -> {
            numberDialog = new com.lannolio.live.find.dialog.NumberRecordDialog();
            numberDialog.show(getSupportFragmentManager(), "numberdialog");
            numberDialog.setListener(new NumberRecordListener(this));
        });
    }

    /**
     * Gives every P2P chat the image and gift actions plus stickers. It then maps each custom
     * attachment class to the view holder that renders it, with GiftP2PAttachment and
     * BubbleAttachment sharing one holder. The session and contact listeners are registered last
     * and cleared again in onDestroy.
     */
    private void setupSessionCustomization() {
        SessionCustomization p2pCustomization = new SessionCustomization();
        ArrayList<BaseAction> p2pActions = new ArrayList<>();
        p2pActions.add(new ImageAction());
        p2pActions.add(new GiftAction());
        p2pCustomization.actions = p2pActions;
        p2pCustomization.withSticker = true;
        NimUIKit.setCommonP2PSessionCustomization(p2pCustomization);

        NimUIKit.registerMsgItemViewHolder(OpenRoomNotiAttachment.class, MsgViewHolderOnline.class);
        NimUIKit.registerMsgItemViewHolder(TextAttachment.class, MsgViewHolderBubble.class);
        NimUIKit.registerMsgItemViewHolder(GiftP2PAttachment.class, MsgViewHolderAllChannelGift.class);
        NimUIKit.registerMsgItemViewHolder(BubbleAttachment.class, MsgViewHolderAllChannelGift.class);
        NimUIKit.registerMsgItemViewHolder(TextmsgAttachment.class, MsgViewHolderText.class);
        NimUIKit.registerMsgItemViewHolder(NimGiftAttachment.class, MsgViewHolderGift.class);
        NimUIKit.registerMsgItemViewHolder(NoticeAttachment.class, MsgViewHolderContent.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(RedPacketNewP2PAttachment.class, MsgViewHolderNewRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(LotteryAttachment.class, MsgViewHolderLottery.class);

        NimUIKit.registerMsgItemViewHolder(ShareFansAttachment.class, MsgViewHolderInvitationFans.class);
        NimUIKit.registerMsgItemViewHolder(ShareActivityAttachment.class, MsgViewHolderActivityInvitationFans.class);
        NimUIKit.registerMsgItemViewHolder(ShareCallFrieadsAttachment.class, MsgViewHolderCallFriendsInvitationFans.class);
        NimUIKit.registerMsgItemViewHolder(SecretaryOpenActivityAttachment.class, MsgViewHolderSecretaryOpenActivityInvitationFans.class);

        NimUIKit.setSessionListener(sessionListener);
        NimUIKit.setContactEventListener(contactListener);
    }

    private Fragment currentFragment;

    /**
     * Each fragment is added under its tag only when no fragment with that tag exists yet, so a
     * restored activity doesn't get a second copy. These tags must match the ones onViewClicked
     * looks up.
     */
    private void setupFragments() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        HomeFragment homeFragment = new HomeFragment();
        NewFindFragment findFragment = new NewFindFragment();
        NewMsgFragment newMsgFragment = new NewMsgFragment();
        com.vellador.xxm.ui.profile.ProfileFragment meFragment = new com.vellador.xxm.ui.profile.ProfileFragment();

        if (fragmentManager.findFragmentByTag("HomeFragment") == null) {
            transaction.add(R.id.main_fragment, homeFragment, "HomeFragment");
        }
        if (fragmentManager.findFragmentByTag("NewFindFragment2") == null) {
            transaction.add(R.id.main_fragment, findFragment, "NewFindFragment2");
        }
        if (fragmentManager.findFragmentByTag("NewMsgFragment") == null) {
            transaction.add(R.id.main_fragment, newMsgFragment, "NewMsgFragment");
        }
        if (fragmentManager.findFragmentByTag("MeFragment") == null) {
            transaction.add(R.id.main_fragment, meFragment, "MeFragment");
        }

        // Only the home tab starts visible
        transaction.hide(findFragment);
        transaction.hide(newMsgFragment);
        transaction.hide(meFragment);
        // commitAllowingStateLoss doesn't throw if the state was already saved, at the cost of
        // losing this change on restore.
        transaction.commitAllowingStateLoss();
        currentFragment = homeFragment;
        // The home tab view is marked selected to match the visible home fragment.
        currentTab = findViewById(R.id.main_home_tab);
        currentTab.setonSelected(true);
    }

    /**
     * Must run after setContentView. numberIcon is bound before setupNumberIcon puts its click
     * listener on it.
     */
    private void initViews() {
        numberIcon = (ImageView) findViewById(R.id.iv_fetch_number);
        rootView = (ViewGroup) findViewById(R.id.root);
        msgTab = (TabView) findViewById(R.id.main_msg_tab);
        setupFragments();
        setupNumberIcon();
    }

    /**
     * Uses a prefs file per user, named with the current uid, so each account gets its own daily
     * sign dialog. When DayUtils reports a new day since the stored time, it shows the dialog,
     * stores now with a synchronous commit and sets signDialogShown, which StateEvent clears.
     */
    private void showDailySign() {
        SharedPreferences sharedPreferences = getSharedPreferences("sign_in_file_" + CoreManager.getCore(IAuthCore.class).getCurrentUid(), MODE_PRIVATE);
        boolean showDailySign = DayUtils.isNewDay(sharedPreferences.getLong("time", 0L));
        if (showDailySign) {
            new DaySignDialog().show(getSupportFragmentManager(), "daysign");
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putLong("time", System.currentTimeMillis());
            edit.commit();
            signDialogShown = true;
        }
    }

    /**
     * The steps are ordered: EventBus registration, auto-login and the IM host request, then the
     * layout and view binding, then setup that needs views. The config and sensitive-word fetch,
     * ActivityHelper and the Google order check are posted to run after onCreate returns. The
     * activity-hint request is made last, and its answer arrives in getActivityHintData.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // EventBus hands pending sticky events, such as RangeValue, to a subscriber when it
        // registers, so FirstRegisteredEvent can run during this call.
        EventBus.getDefault().register(this);

        CoreManager.getCore(IAuthCore.class).autoLogin();
        getMvpPresenter().getIMHost();

        // Must come before ButterKnife.bind and initViews, which look up views in this layout.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        InitModel.get().init();

        SVGAParser.Companion.shareParser().init(getApplicationContext());

        initViews();
        setSwipeBackEnable(false);

        userInfoViewModel = ((HawaApplication)getApplicationContext()).createViewModelProvider(this).get(com.lannolio.live.shop.LiveRoomViewModel.class);
        OnlineStatusReporter.INSTANCE.ensureOnline();
        requestStoragePermission();
        setupSessionCustomization();

        // Posting delays the config and sensitive-word requests until after the current
        // main-thread message, which is onCreate itself.
        handler.post(new Runnable() {
            @Override
            public void run() {
                VersionsCore versionsCore = CoreManager.getCore(VersionsCore.class);
                versionsCore.getConfig();
                versionsCore.requestSensitiveWord();
            }
        });

        // Chat room events: start the daemon service, stop it on exit, or show the mini room window
        SocketHandleMsgManager.get().subscribeChatRoomEventObservable(roomEvent -> {
            // A null event or an event code of 0 is ignored.
            if (roomEvent == null || roomEvent.getEvent() == 0) return;
            int event = roomEvent.getEvent();
            // Code 1 starts the daemon service with the current room info, codes 2 and 20 both run
            // exitRoom, code 36 shows the room-mini popup, and any other code does nothing.
            switch (event) {
                case 1:
                    startDaemonService(AvRoomDataManager.get().mCurrentRoomInfo);
                    break;
                case 2:
                    exitRoom();
                    break;
                case 20:
                    exitRoom();
                    break;
                case 36:
                    showRoomMini();
                    break;
            }
        }, this);

        handler.post(new Runnable() {
            @Override
            public void run() {
                ActivityHelper.init(MainActivity.this);
                GooglePayManager.getInstance().checkGoogleOrder();
            }
        });
        // The result comes back through getActivityHintData, which caches the first banner for
        // showActivityHint.
        getMvpPresenter().getActivityHint();

    }

    /**
     * Null until the first showRoomMini, and reused after that.
     */
    private com.lannolio.live.ui.widget.RoomMiniPopupWindow roomMiniView;

    /**
     * Bound in initViews. loadNumberRecord makes it visible and a successful receiveNumberGift
     * hides it.
     */
    private ImageView numberIcon;
    /**
     * The dialog most recently opened from numberIcon. receiveNumberGift dismisses it when its
     * request finishes.
     */
    private com.lannolio.live.find.dialog.NumberRecordDialog numberDialog;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshGameTokenEvent(IndexEvent event) {
        getMvpPresenter().getLingxianToken(event.getIndex());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void errorRequestEvent(TextBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (bean.getText() != null && !bean.getText().equals("")) {
            builder.setMessage(bean.getText());
        } else {
            builder.setMessage(R.string.errpr_request_tips);
        }
        builder.setPositiveButton(getString(R.string.back_exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.exit(0);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
        // getButton returns the button only after show() has built the dialog, which is why the
        // color is set last.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void GoldNumRefreshEvent(WalletRefreshEvent event) {
        getMvpPresenter().refreshWalletInfo(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goToRoomSuccessEvent(LogoutEvent event) {
        roomJoined = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goFeedBackPagerEvent(LoginEvent event) {
        startActivity(new Intent(this, FeedbackActivity.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void signDialogDismiss(StateEvent event) {
        signDialogShown = false;
        UserInfo self = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (self != null && self.getIsNewer() && self.getIsReceiveGiftCar()) {
            showNewUserWelcome();
        } else {
            showActivityHint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void newUserGetCarDialogDisEvent(NoticeEvent event) {
        welcomeDialogShown = false;
        if (activityHint != null)
            showActivityHint();
        else
            scheduleInviteDialog(10000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getIMHost(TextEvent event){
        if(event == null){
            return;
        }
        if(event.getText() == null){
            return;
        }
        try{
            UriProvider.setImHost(event.getText());
        }catch (Exception e){

        }
    }

    /** A private chat's gift action: the gift panel for the peer, over the chat; a gift sent goes to the chat. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEvent(GiftEvent event) {
        // With no container, or a host that isn't a FragmentActivity, there is nowhere to show the
        // panel, so nothing happens.
        Container chat = event.getContainer().get();
        if (chat == null || !(chat.activity instanceof androidx.fragment.app.FragmentActivity)) {
            return;
        }
        GiftDialog dialog = new GiftDialog(chat.activity, event.getTargetUid(), event.getNick(), event.getAvatar());
        dialog.setSendToNim(true);
        // The listener ignores isCoin and sends the gift id, target and count through IGiftCore,
        // together with the original chat container.
        dialog.setSendListener((giftInfo, targetUid, giftNum, isCoin) -> CoreManager.getCore(IGiftCore.class)
                .sendPersonalGiftToNIM(giftInfo.getGiftId(), targetUid, giftNum, event.getContainer()));
        dialog.show(((androidx.fragment.app.FragmentActivity) chat.activity).getSupportFragmentManager(), "gift");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upLoadMusicDataEvent(MusicHalfPlayedEvent uploadEvent){
        getMvpPresenter().uploadHotMusic(uploadEvent.getMusicId(),uploadEvent.getMusicUrl());
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void FirstRegisteredEvent(RangeValue rangeValue) {
        if (rangeValue.getTimestamp() != null) {
            new ConfigPrefs(this, "config").put("is_first_welfare_name", rangeValue.getLabel());
            getDialogManager().showCustomDialog("", true, 7, new FirstWelfareCallback(this, rangeValue));
        }
        EventBus.getDefault().removeStickyEvent(RangeValue.class);
    }

    /**
     * Opens the room whose uid is the value's timestamp field.
     */
    public void joinFansRoom(RangeValue value) {
        RoomRouter.INSTANCE.openRoom(this, value.getTimestamp(), null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sessionListener = null;
        contactListener = null;
        NimUIKit.setSessionListener((SessionEventListener) null);
        NimUIKit.setContactEventListener(null);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        AvRoomDataManager.get().release();
        CallSiteLogger.debug("MainActivity", "main: onDestroy");
    }

    @Override
    public void onBackPressed() {
        moveTaskToBack(true);
    }

    /** The warning's confirm (or its countdown running out) takes the user out of the room. */
    @Override
    public void onConfirm() {
        getMvpPresenter().exitRoom();
    }

    @Override
    public void onNewUserRecommendSuccessView(NewRecommendBean recommendBean) {

    }

    @Override
    public void onNewUserRecommendFailView(RedPacketInfoV2 redPacketInfo) {

    }

    /**
     * The presenter handles the red packet. Both view callbacks for its result have empty bodies
     * here.
     */
    private void showNewUserRecommend(RedPacketInfoV2 redPacketInfoV2) {
        getMvpPresenter().newUserRecommend(redPacketInfoV2);
    }

    @Override
    public void getLingXianGameToken(String token) {
        LogUtils.print("token -------> " + (TextUtils.isEmpty(token) ? "empty" : "received"));
    }

    @Override
    public void onWalletInfoUpdate(WalletInfo walletInfo) {

    }

    @Override
    public void onWalletInfoUpdateFail(String error) {

    }

    @Override
    public void hasBindPhone() {
        if (!needBindPhone) return;
        needBindPhone = false;
    }

    @Override
    public void hasBindPhoneFail(String error) {
        if (!needBindPhone) return;
    }

    @Override
    public void onForceLogout() {
        CoreManager.getCore(IAuthCore.class).logout();
    }

    /**
     * ----------- IMMessageCore -----------
     */
    @CoreEvent(coreClientClass = IIMMessageCoreClient.class)
    public void onReceiveRecentContactChanged(List<RecentContact> contacts) {
        int alarmMsgCount = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        msgTab.setUnread(firstLaunch, alarmMsgCount);
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfoFail(int errorNo, String errorMsg, int uid) {
        getDialogManager().dismissDialog();
        if (errorNo == 2511 || errorNo == 2508 || errorNo == 2507) {
            VerifiedDialog.create(errorMsg, errorNo).show(getSupportFragmentManager(), "verifiedDialog");
        } else {
            getDialogManager().dismissDialog();
            toast(errorMsg);
        }
    }

    /**
     * Receives the current room info as it is at the moment event 1 arrives.
     */
    public void startDaemonService(RoomInfo roomInfo) {
        DaemonService.start(this, roomInfo);
    }

    @Override
    public void exitRoom() {
        CallSiteLogger.debug("MainActivity", "exitRoom: ");
        hideRoomMini();
        DaemonService.stop(this);
    }

    /**
     * ----------- ILinkedCoreClient -----------
     */
    @CoreEvent(coreClientClass = ILinkedCoreClient.class)
    public void onLinkedInfoUpdate(LinkedInfo info) {
        if (!StringUtil.isEmpty(info.getRoomUid())) {
            RoomRouter.INSTANCE.openRoom(this, TextUtil.toLong(info.getRoomUid()), null);
        }
    }

    @CoreEvent(coreClientClass = ILinkedCoreClient.class)
    public void onLinkedInfoUpdateNotLogin() {
        onLogout();
    }

    @CoreEvent(coreClientClass = VersionsCoreClient.class)
    @SuppressLint("ResourceType")
    public void onVersionUpdataDialog(CheckUpdataBean bean) {
        if (bean == null) {
            return;
        }

        if (versionDialogShown) return;
        String version = bean.getUpdateVersion();
        if (TextUtils.isEmpty(version)) return;
        LogUtils.debug("updateVersion", version);
        int status = bean.getStatus();
        if (status != 1) {
            boolean force = status == 3;
            long dissTime = (long) PrefsUtil.get(this, "updataDialogDissTime", 0l);
            // 24 * 60 * 60 * 1000 = 86,400,000, which fits in an int before being compared with
            // the long difference.
            boolean shouldShowDialog = System.currentTimeMillis() - dissTime >= 24 * 60 * 60 * 1000;
            if (!shouldShowDialog && !force) return;
            VersionUpdateDialog dialog = new VersionUpdateDialog(this, bean);
            dialog.setListener(new VersionUpdateDialog.Listener() {
                @Override
                public void onUpdate() {
                    // Tries the Play Store app, then the Play web page, then the bean's download
                    // URL, which falls back to a default URL when empty. ActivityNotFoundException
                    // is swallowed, and finish() runs after the attempt whether or not anything
                    // opened.
                    try {
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                        marketIntent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        marketIntent.setPackage("com.android.vending");
                        if (marketIntent.resolveActivity(getPackageManager()) != null) {
                            startActivity(marketIntent);
                        } else {
                            Intent webIntent = new Intent(Intent.ACTION_VIEW);
                            webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                            if (webIntent.resolveActivity(getPackageManager()) != null) {
                                startActivity(webIntent);
                            } else {
                                String url = bean.getDownloadUrl();
                                url = TextUtils.isEmpty(url) ? "https://apk.example/apk/new.apk" : url;
                                Intent launchIntent = new Intent(Intent.ACTION_VIEW);
                                launchIntent.setData(Uri.parse(url));
                                startActivity(launchIntent);
                            }
                        }
                    } catch (ActivityNotFoundException e) {
                    }
                    finish();
                }

                @Override
                public void onCancel() {
                    // Cancelling a forced update closes the screen. A normal cancel shows the
                    // daily sign dialog, which the version dialog had held back, and stores the
                    // dismiss time for the 24 h window.
                    if (force) finish();
                    else {
                        showDailySign();
                        PrefsUtil.put(MainActivity.this, "updataDialogDissTime", System.currentTimeMillis());
                    }
                    dialog.dismiss();
                }
            });
            dialog.show();
            versionDialogShown = true;
        }
    }

    /**
     * ---------- IAuthCore -----------------
     **/
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int loginType) {
        // Shows the progress dialog that dismissLoading closes in the user-info callbacks.
        getDialogManager().showProgressDialog(this, getString(R.string.loading_toast_02));
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogout() {
        getMvpPresenter().exitRoom();
        ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        ComponentName cn = null;
        if (am.getRunningTasks(1).size() > 0 && am.getRunningTasks(1).get(0) != null) {
            cn = am.getRunningTasks(1).get(0).topActivity;
        }
        if (cn != null && !"com.vellador.xxm.ui.login.activity.MsgCodeActivity".equals(cn.getClassName()) && !"com.vellador.xxm.ui.login.activity.NewLoginActivity".equals(cn.getClassName())) {
            CallSiteLogger.debug("MainActivity", "onLogout==: ");
            startActivity(new Intent(MainActivity.this, NewLoginActivity.class));
        }
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onNeedCompleteInfo(String uid) {
        Log.e("MainActivity", "====onNeedCompleteInfo");
        dismissLoading();
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo == null ||
                StringUtil.isEmpty(userInfo.getNick()) ||
                StringUtil.isEmpty(userInfo.getAvatar())) {
            UserRouter.openCompleteInfo(this, uid);
        }

    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onNeedLogin() {
        startActivity(new Intent(MainActivity.this, NewLoginActivity.class));
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onRequestTicketFail(String msg) {
        toast(msg);
    }

    /**
     * ---------- IMLoginCore -----------------
     **/

    @CoreEvent(coreClientClass = IIMLoginClient.class)
    public void onImLoginSuccess(LoginInfo loginInfo) {
        // Login refreshes the message badge from the IM core's total unread count.
        int unreadInfos = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        msgTab.setUnread(firstLaunch, unreadInfos);
        // The url+type link from handleIntent is opened only if IM login succeeds within 2000 ms
        // of its arrival. For example, an intent at t=10,000 ms with login at 11,500 ms (1,500 ≤
        // 2000) is opened, but login at 12,500 ms is not. The link opens only while linkHandled is
        // false, and setting it to true lets it run at most once.
        if(!linkHandled && System.currentTimeMillis() - jumpTime <= 2000 && getIntent().hasExtra("url") && getIntent().hasExtra("type")){
            linkHandled = true;
            int type = getIntent().getIntExtra("type",0);
            String url = getIntent().getStringExtra("url");
            // Type 3 opens the URL in the in-app web view and type 2 treats the URL as a room uid.
            // Any other type opens nothing, but linkHandled is still set.
            if(type == 3){
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                intent.putExtra("url",url);
                startActivity(intent);
            }else if(type == 2){
                RoomRouter.INSTANCE.openRoom(this, TextUtil.toLong(url), null);
            }
        }
    }

    @CoreEvent(coreClientClass = IIMLoginClient.class)
    public void onImLoginFaith(String msg) {
        toast(msg);
    }

    @CoreEvent(coreClientClass = IIMLoginClient.class)
    public void onKickedOut(StatusCode code) {
        toast(getString(R.string.toast_kicked_out));
        CoreManager.getCore(IAuthCore.class).logout();
    }

    /**
     * ---------- IUserCore -----------------
     **/
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
        handleIntent();
        dismissLoading();
        isFinishing();
        userInfoViewModel.userInfo.setValue(userInfo);
        CallSiteLogger.info("MainActivity", "onCurrentUserInfoUpdate: ");
        handler.postDelayed(() -> {
            checkUserBanned();
            loadNumberRecord();
            OnlineStatusReporter.INSTANCE.reportOnLineStatus();
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
            CoreManager.getCore(IPayCore.class).getWalletInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
        }, 5000);
        // Set before the presenter call so the hasBindPhone callback sees a pending check.
        needBindPhone = true;
        getMvpPresenter().hasBindPhone();
        CoreManager.getCore(IAuthCore.class).setThirdUserInfo(null);
        int unreadMsg = CoreManager.getCore(IIMMessageCore.class).queryUnreadMsg();
        msgTab.setUnread(firstLaunch, unreadMsg);
        // Show the startup dialogs one after another, skipping those blocked by a dialog already shown
        handler.postDelayed(()->{
            // If the version dialog is up, all three are skipped, and its cancel later shows the
            // daily sign. If the sign dialog appears, the welcome and hint wait for StateEvent.
            // For example, a new day for a newer user with the gift car shows only the sign dialog
            // at 2000 ms.
            if (!versionDialogShown) showDailySign();
            if (!signDialogShown && !versionDialogShown) {
                if (userInfo.getIsNewer() && userInfo.getIsReceiveGiftCar()) showNewUserWelcome();
            }
            if (!signDialogShown && !versionDialogShown && !welcomeDialogShown)
                showActivityHint();
        },2000);
        scheduleInviteDialog(10000);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdateFail(String msg) {
        onLogout();
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoCompleteFaith(String errorMsg) {
        Toast.makeText(MainActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
        dismissLoading();
    }

    @CoreEvent(coreClientClass = IRedPacketCoreClient.class)
    public void onReceiveNewPacket(RedPacketInfoV2 redPacketInfo) {
        PreferenceHelper.getInstance(this).put("redPacketPoint", true);
        if (redPacketInfo.isNeedAlert() && redPacketInfo.getType() == 1)
            showNewUserRecommend(redPacketInfo);

    }

    public void onViewClicked(View view) {
        // Deselects the old tab and maps the clicked id to its fragment tag, and the message tab
        // also posts IntHolder(2). commitNow hides the current fragment and shows the target at
        // once. It commits, and selects the new tab, only when a fragment with that tag is found.
        if (currentTab == view) return;
        if (currentTab != null) {
            currentTab.setonSelected(false);
        }
        String tabTag = "";
        switch (view.getId()) {
            case R.id.main_home_tab:
                tabTag = "HomeFragment";
                break;
            case R.id.main_me_tab:
                tabTag = "MeFragment";
                break;
            case R.id.main_home_find:
                tabTag = "NewFindFragment2";
                break;
            case R.id.main_msg_tab:
                tabTag = "NewMsgFragment";
                EventBus.getDefault().post(new IntHolder(2));
                break;
        }
        currentTab = (TabView) view;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment f = null;
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        f = fragmentManager.findFragmentByTag(tabTag);
        if (f != null) {
            transaction.show(f);
            transaction.commitNow();
            currentFragment = f;
            currentTab.setonSelected(true);
        }

    }

    @CoreEvent(coreClientClass = IShareFansCoreClient.class)
    public void onShareFansJoin(long roomUid) {
        RoomRouter.INSTANCE.openRoom(MainActivity.this, roomUid, null);
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onWarnOut(WarnInfo warnInfo) {
        if (warnInfo == null) return;
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            if (AvRoomDataManager.get().mCurrentRoomInfo == null || !AvRoomDataManager.get().isMinimize())
                return;
        }
        LogUtils.error("MainActivity", "warnInfo= " + warnInfo.toString());
        WarningDialog warningDialog = new WarningDialog(this, warnInfo.getHintType(), warnInfo.getHintText(), warnInfo.getCountDownTime());
        warningDialog.setCallback(this);
        warningDialog.show();
    }

    @Override
    public void getActivityHintData(List<ActivityHintBean> banner) {
        if (banner.size() == 0) return;
        activityHint = banner.get(0);
        if (com.pelridor.xchat_framework.util.util.LanguageUtils.getLanguage().equals("ar") && activityHint.getPicUrlAr() != null) {
            GlideApp.with(this)
                    .asBitmap()
                    .load(activityHint.getPicUrlAr().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
        } else if (activityHint.getPicUrlEn() != null) {
            GlideApp.with(this)
                    .asBitmap()
                    .load(activityHint.getPicUrlEn().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .preload();
        }
    }

    @Override
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if (viewModelStore == null) {
            viewModelStore = new ViewModelProvider(this);
        }
        return viewModelStore.get(modelClass);
    }

    private ViewModelProvider viewModelStore;

    @Override
    public boolean onSearchRequested() {
        return super.onSearchRequested();
    }

    @Override
    protected void onResume() {
        super.onResume();
       handler.post(new Runnable() {
           @Override
           public void run() {
               showRoomMini();
               loadNumberRecord();
               CountryManager.INSTANCE.init();
               checkJoinInType();
           }
       });
    }

    @Override
    protected void onPause() {
        // Undoes the popup shown in onResume.
        super.onPause();
        hideRoomMini();
    }

    @Override
    public void showErrorMsg(int errorCode, String msg) {
        hideRoomMini();
        ToastUtils.show(msg);
    }

    /**
     * Needs a cached give record, and without one it returns. It sends that record's id with the
     * given type. On success it hides the icon, clears the cache and, for type 1, reloads the
     * current user's info. The number dialog is dismissed on success, on a failed result and on
     * error alike.
     */
    final void receiveNumberGift(int type) {
        NumberGiveRecordBean record = numberViewModel.giveRecord.getValue();
        if (record == null) return;
        numberViewModel.repository.fetchRecordById(record.getId(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ServiceResult result) {
                        if (result.isSuccess()) {
                            numberIcon.setVisibility(View.GONE);
                            if(type == 1){
                                CoreManager.getCore(IUserCore.class).requestUserInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid());
                            }
                            numberViewModel.giveRecord.setValue(null);
                        }
                        if (numberDialog != null) numberDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (numberDialog != null) numberDialog.dismiss();
                    }
                });
    }


}
