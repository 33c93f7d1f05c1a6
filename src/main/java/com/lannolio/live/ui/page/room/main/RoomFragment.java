package com.lannolio.live.ui.page.room.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomMoreDialog;
import com.lannolio.live.ui.page.room.pk.popup.PkCustomView;
import com.lannolio.live.ui.page.room.main.pkwin.PkWinDialog;
import com.lannolio.live.data.bean.room.PkWinResultBean;
import com.lannolio.live.data.bean.room.RoomPkInfoBean;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pelridor.erban.BR;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IMMessageCoreImpl;
import com.zalbevia.im.message.IMMsgListener;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.widget.micro.OnMicSeatListener;
import com.pelridor.erban.binding.FragmentRoomBinding;
import com.pelridor.erban.libcommon.widget.PopupItem;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.room.audio.widget.MusicPlayerRoomView;
import com.vellador.xxm.room.avroom.activity.RoomRankNewActivity;
import com.vellador.xxm.room.avroom.activity.RoomPlayTipActivity;
import com.vellador.xxm.room.avroom.activity.RoomTopicActivity;
import com.vellador.xxm.room.avroom.widget.dialog.RoomTopicDialog;
import com.lannolio.live.ui.page.room.hot.RoomHotFragment;
import com.vellador.xxm.room.avroom.other.BottomViewListener;
import com.lannolio.live.ui.page.room.event.OpenGiftDialogEvent;
import com.vellador.xxm.room.avroom.widget.dialog.WheatApplyDialog;
import com.vellador.xxm.room.game.PrizeClawDialog;
import com.vellador.xxm.room.avroom.adapter.RoomBannerAdapter;
import com.vellador.xxm.room.game.RedEnvelopeManager;
import com.vellador.xxm.ui.widget.dialog.ReceiveRedPacketDialog;
import com.lannolio.live.data.bean.RedenvelopeInfo;
import com.zalbevia.im.custom.bean.RedPacketNewAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.vellador.xxm.room.game.Turntable.TurntableDialog;
import com.vellador.xxm.room.game.Turntable.TurntableManager;
import com.vellador.xxm.room.game.Turntable.TurntableSettingDialog;
import com.vellador.xxm.bean.response.TurntableState;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.room.jewelbox.model.TreasureRewardModel;
import com.lannolio.live.utils.JewelBoxSvgaUtils;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.vellador.xxm.room.gift.GiftDialog;
import com.vellador.xxm.model.data.BlackListEvent;
import com.vellador.xxm.model.data.NameBean;
import com.vellador.xxm.model.data.event.MoreManagementEvent;
import com.vellador.xxm.model.data.event.OutRoomEvent;
import com.vellador.xxm.model.data.event.TalkStatusEvent;
import com.vellador.xxm.room.widget.dialog.BlackListMoreManagerDialog;
import com.vellador.xxm.room.widget.dialog.RoomInfoDialog;
import com.vellador.xxm.room.widget.dialog.UserInfoMoreManagerDialog;
import com.vellador.xxm.room.widget.dialog.RoomShareDialog;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.manager.IMSendCallBack;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The voice room: loads the room named by the host's room uid, enters it over the room socket and
 * shows its seats (MicroView), chat (MessageView) and bottom bar; seat, bar and header taps act on
 * the room through the socket and the room's dialogs.
 */
public class RoomFragment extends RoomBaseFragment {

    /** Clicks of the room screen and its header (fragment_room, fragment_room_header). */
    public interface RoomFragmentCallback {
        void onTitleClick();

        void onLeftLayoutClick();

        void onBannerClick();

        void onToolbarClick();

        void onLabelTenClick();

        void onRightLayoutClick();

        void onFrameContainerClick();

        void onCrownIconClick();

        void onRootClick();

        void onGiftClick();

        void onRightLayoutTwoClick();

        void onCountClick();

        void onBackClick();

        void onCollectClick();

        void onMoreClick();

        void onShareClick();
    }

    /**
     * footprintType of collecting and of uncollecting a room. The view model's collect status
     * (isOnMic, which CollectRoomCallback fills) turns false once the room is collected.
     */
    private static final int COLLECT_TYPE = 0;
    private static final int UNCOLLECT_TYPE = 1;

    private final Callback callback = new Callback();
    private final SeatListener seatListener = new SeatListener();
    private final BarListener barListener = new BarListener();
    private long roomUid;
    private final java.util.Map<androidx.databinding.ObservableField<String>, androidx.databinding.Observable.OnPropertyChangedCallback> topAvatarCallbacks = new java.util.HashMap<>();

    public static RoomFragment newInstance(long roomUid) {
        RoomFragment fragment = new RoomFragment();
        Bundle args = new Bundle();
        args.putLong(RoomMainActivity.EXTRA_ROOM_UID, roomUid);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    protected BindingConfig getLayoutConfig() {
        return new BindingConfig(R.layout.fragment_room, getRoomMainVm()).addBindingParam(BR.click, callback);
    }

    private FragmentRoomBinding roomBinding() {
        return (FragmentRoomBinding) getBinding();
    }

    @Override
    protected void initView() {
        FragmentRoomBinding b = roomBinding();
        b.includedBinding.setRoomListener(callback);
        b.microView.setOnMicSeatListener(seatListener);
        b.bottomView.setBottomViewListener(barListener);
        b.micLayout.setVisibility(View.GONE);
        b.inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
                sendText();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        roomUid = getArguments() == null ? 0 : getArguments().getLong(RoomMainActivity.EXTRA_ROOM_UID);
        getRoomMainVm().getVisitorInfo().observe(getViewLifecycleOwner(), info -> {
            if (info != null) {
                getRoomMainVm().getRoomInfo().setValue(info);
                enterRoom(info);
            }
        });
        getRoomMainVm().getErrorLiveData().observe(getViewLifecycleOwner(), e -> {
            if (e != null && AvRoomDataManager.get().mCurrentRoomInfo == null) {
                enterRoomFail(e.getErrorCode(), e.getErrorMessage());
            }
        });
        // the header's collect button (its "owner" variable: the collected icon); the view model's
        // collect status (isOnMic) is false once the room is collected
        getRoomMainVm().isOnMic().observe(getViewLifecycleOwner(),
                notCollected -> roomBinding().includedBinding.setOwner(Boolean.FALSE.equals(notCollected)));
        // what goes on in the room (loaded on entering): a PK of this room shows its live view
        getRoomMainVm().getAllDoings().observe(getViewLifecycleOwner(), doings -> {
            // the room's banners: a page opens its dialog, page or H5 game (RoomBannerAdapter)
            if (doings != null && doings.getListWinActivity() != null && !doings.getListWinActivity().isEmpty()) {
                roomBinding().bannerView.setAdapter(new RoomBannerAdapter(doings.getListWinActivity(), requireContext(), getChildFragmentManager()));
                roomBinding().bannerView.setVisibility(View.VISIBLE);
            }
            if (doings != null && doings.getPkInfo() != null) {
                getRoomMainVm().getPkInfo().setValue(doings.getPkInfo());
                // read again (the PK went live, a score changed): the popup showing redraws itself
                if (pkPopup == null || !pkPopup.isPopupShowing()) {
                    pkPopup = PkCustomView.PkCustomViewFactory.create(requireActivity());
                    pkPopup.showPopup();
                }
            }
        });
        // a PK of this room going live or scoring (its IM message) reads the room's doings again;
        // its end closes the live PK view and shows the winner
        ((IMMessageCoreImpl) CoreManager.getCore(IIMMessageCore.class)).addIMMsgListener(pkEndListener);
        // a red packet handed out in this room (its whole-server banner) opens the dialog that takes a share
        RedEnvelopeManager.getInstance().addListener(redPacketListener);
        showTopAvatar(getRoomMainVm().getTop1Header(), R.id.iv_top_one);
        showTopAvatar(getRoomMainVm().getTop2Header(), R.id.iv_top_two);
        showTopAvatar(getRoomMainVm().getTop3Header(), R.id.iv_top_three);
        SocketHandleMsgManager.get().subscribeChatRoomEventObservable(this::onRoomEvent, this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadRoom(roomUid);
    }

    /** The room's music player panel (vs_music_player), inflated from its stub the first time. */
    private void showMusicPlayer() {
        androidx.databinding.ViewStubProxy stub = roomBinding().dataListOne;
        if (!stub.isInflated()) {
            stub.getViewStub().inflate();
        }
        ((MusicPlayerRoomView) stub.getRoot()).setMusicBoxLayoutHidden(false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        ((IMMessageCoreImpl) CoreManager.getCore(IIMMessageCore.class)).removeIMMsgListener(pkEndListener);
        RedEnvelopeManager.getInstance().removeListener(redPacketListener);
        if (getBinding() != null && roomBinding().dataListOne.isInflated()) {
            ((MusicPlayerRoomView) roomBinding().dataListOne.getRoot()).release();
        }
        for (java.util.Map.Entry<androidx.databinding.ObservableField<String>, androidx.databinding.Observable.OnPropertyChangedCallback> e : topAvatarCallbacks.entrySet()) {
            e.getKey().removeOnPropertyChangedCallback(e.getValue());
        }
        topAvatarCallbacks.clear();
        super.onDestroyView();
    }

    /** The gift panel for one user (a user card's send gift, OpenGiftDialogEvent with its id) or for the seats (id 0). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenGiftDialog(OpenGiftDialogEvent entry) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room == null || getView() == null) {
            return;
        }
        boolean personal = entry.getId() != 0;
        new GiftDialog(requireContext(), personal ? entry.getId() : room.getUid(), entry.getName(), entry.getAvatar(), personal)
                .show(getChildFragmentManager(), "gift");
    }

    /** A user card's @: the chat input opens with "@nick ". */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMention(NameBean name) {
        if (getView() == null) {
            return;
        }
        barListener.onSendMsgClick();
        roomBinding().inputEdit.setText("@" + name.getName() + " ");
        roomBinding().inputEdit.setSelection(roomBinding().inputEdit.getText().length());
    }

    /** A user card's more management: the roles (manager, tourist, blacklist) to pick for the user. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoreManagement(MoreManagementEvent e) {
        showPicker(UserInfoMoreManagerDialog.newInstance(), e.menu, e.nick, e.uid, "moreManager");
    }

    /** The blacklist picked in the roles: how long the user stays on the room's blacklist. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBlackList(BlackListEvent e) {
        showPicker(BlackListMoreManagerDialog.newInstance(), e.menu, e.title, e.account, "blackList");
    }

    /** A user card's kick out: how long the user is kept out of the room. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOutRoom(OutRoomEvent e) {
        showPicker(BlackListMoreManagerDialog.newInstance(), banTimes(), e.title, e.uid, "outRoom");
    }

    /** A user card's ban speaking: how long the user may not speak. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTalkStatus(TalkStatusEvent e) {
        showPicker(BlackListMoreManagerDialog.newInstance(), banTimes(), e.title, e.uid, "talkStatus");
    }

    /** The three durations (types 1, 2, 3) of a kick or a speaking ban: 1 h, 24 h, 7 days. */
    private String banTimes() {
        return "1" + getString(R.string.add_black_time_h) + ",24" + getString(R.string.add_black_time_h)
                + ",7" + getString(R.string.add_black_time_days);
    }

    private void showPicker(androidx.fragment.app.DialogFragment picker, String amount, String title, String account, String tag) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room == null || getView() == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("amount", amount);
        args.putString("title", title);
        args.putString("account", account);
        args.putInt("roomId", (int) room.getRoomId());
        picker.setArguments(args);
        picker.show(getChildFragmentManager(), tag);
    }

    /** The live PK view of this room, while one was shown. */
    private PkCustomView pkPopup;

    /**
     * The PK messages (kind 65, sub-kind 653) of a PK of this room: ongoing (status 1: accepted, or a
     * gift changed a score) the room's doings are read again; ended, by time (status 2) or by a side
     * giving up (4), the live PK view closes and PkWinDialog shows both sides and scores, the
     * winner's side first.
     */
    private final IMMsgListener pkEndListener = (status, messages) -> {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (status != IMMsgListener.STATUS_RECEIVED || room == null || getView() == null) {
            return;
        }
        for (IMMessage msg : messages) {
            if (!(msg.getAttachment() instanceof PkInfoAttachment)) {
                continue;
            }
            PkInfoAttachment pk = (PkInfoAttachment) msg.getAttachment();
            boolean ours = pk.getCreatorRoomUid() == room.getUid() || pk.getReceiverRoomUid() == room.getUid();
            if (pk.getSecond() == 653 && ours && pk.getPkStatus() == 1) {
                getRoomMainVm().loadAllDoings(false, false);
            }
            if (pk.getSecond() != 653 || !ours || (pk.getPkStatus() != 2 && pk.getPkStatus() != 4)) {
                continue;
            }
            RoomPkInfoBean live = getRoomMainVm().getPkInfo().getValue();
            if (live != null && live.getPkRecordId() == pk.getPkRecordId()) {
                live.setPkStatus(pk.getPkStatus());
                getRoomMainVm().getPkInfo().setValue(live);
            }
            long total = pk.getTotalScore() == null ? 0 : Long.parseLong(pk.getTotalScore());
            new PkWinDialog(requireContext(), pk.getWinUid() == pk.getReceiverUid()
                    ? new PkWinResultBean(pk.getReceiverAvatar(), pk.getCreatorAvatar(), pk.getReceiverNick(), pk.getCreatorNick(),
                    (long) pk.getReceiverScore(), (long) pk.getCreatorScore(), total)
                    : new PkWinResultBean(pk.getCreatorAvatar(), pk.getReceiverAvatar(), pk.getCreatorNick(), pk.getReceiverNick(),
                    (long) pk.getCreatorScore(), (long) pk.getReceiverScore(), total)).show();
        }
    };

    private final RedEnvelopeManager.RedEnvelopeListener redPacketListener = attachment ->
            showRedPacket(attachment.getRedenvelopeInfo(), attachment.getUserName(), attachment.getSex(), attachment.getHeadImg());

    /** The red packets whose dialog has opened here (the room's message and its banner tell of the same one). */
    private final java.util.Set<String> redPacketsShown = new java.util.HashSet<>();

    /** A red packet handed out in this room: the dialog that takes a share of it. */
    private void showRedPacket(RedPacketNewP2PAttachment.RedenvelopeInfo packet, String nick, int sex, String avatar) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (packet == null || room == null || getView() == null || !String.valueOf(room.getRoomId()).equals(packet.getRoomId())
                || !redPacketsShown.add(packet.getRedenvelopeId())) {
            return;
        }
        RedenvelopeInfo info = new RedenvelopeInfo();
        info.setRedenvelopeId(packet.getRedenvelopeId());
        info.setRoomId(room.getRoomId());
        info.setNick(nick);
        info.setGender(String.valueOf(sex));
        info.setAvater(avatar);
        RedEnvelopeManager.getInstance().redEnvelopeInfo = info;
        ReceiveRedPacketDialog.newInstance(info).show(getChildFragmentManager(), "receiveRedPacket");
    }

    /**
     * The room's turntable round as the backend reports it, into TurntableManager (a started round
     * spins on from where it is now); whether a round is running (players join it, or it spins).
     */
    private static boolean loadTurntable(TurntableState state) {
        TurntableManager turntable = TurntableManager.getInstance();
        turntable.setTurntableList(state.getTurntableList() == null ? new java.util.ArrayList<>() : state.getTurntableList());
        turntable.ownerUid = state.getOwnerUid();
        turntable.statusText = String.valueOf(state.getStatus());
        turntable.turntablePond = state.getTurntablePond();
        turntable.winnerGoldNum = state.getWinnerGoldNum();
        if ("start".equals(state.getStatus())) {
            turntable.restoreTurntable(state.getTbStartTime(), turntable.getTurntableList(), state.getOwnerUid());
        }
        return "create".equals(state.getStatus()) || "start".equals(state.getStatus());
    }

    /**
     * The organizer's turntable steps (kind 57: 5801 a player out, 5802 the winner) turn the open
     * wheel here, each user's TurntableManager having the round's order; any other kind 57 message
     * (the server's, when a player joined or the round started) has the open wheel read the round
     * again.
     */
    private void onTurntableStep(ChatRoomMessage message) {
        TurntableManager turntable = TurntableManager.getInstance();
        TurntableDialog wheel = (TurntableDialog) getChildFragmentManager().findFragmentByTag("turntable");
        IMChatRoomMember from = message.getImChatRoomMember();
        if (wheel == null || wheel.getView() == null || message.getAttachment().getData() == null) {
            return;
        }
        int step = message.getAttachment().getData().getInt("second");
        if (step != 5801 && step != 5802) {
            turntable.fetchTurntableState(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid()))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe((result, e) -> {
                        if (result != null && result.isSuccess() && result.getData() != null) {
                            loadTurntable(result.getData());
                            wheel.refresh(true);
                        }
                    });
            return;
        }
        if (from == null || turntable.ownerUid == null || !String.valueOf(turntable.ownerUid).equals(from.getAccount())) {
            return;
        }
        if (step == 5801) {
            wheel.rotateWheel(0, turntable.getTurntableList().size());
        } else if (step == 5802 && turntable.getCurrentTurntable() != null) {
            wheel.showWinner(turntable.getCurrentTurntable());
        }
    }

    /** The jewel box level the room's energy bar fills towards (0 before the first reading). */
    private int boxLevel;

    /**
     * The room's energy bar, from the jewel box's reading (the energy towards the next level); a
     * level filled since the last reading opens its box: the box animation, then its reward.
     */
    private void refreshBoxEnergy() {
        ServiceRepository.getInstance().findTreasureReward(0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((result, e) -> {
                    if (result == null || !result.isSuccess() || result.getData() == null || getView() == null) {
                        return;
                    }
                    TreasureRewardModel box = result.getData();
                    roomBinding().boxEnergyView.setEnergy(box.getBoxEnergy(), box.getTotalEnergy());
                    if (boxLevel != 0 && box.getLastBoxLevel() > boxLevel) {
                        JewelBoxSvgaUtils.showJewelBoxAnimation(requireContext(), 0.0,
                                getView().findViewById(R.id.svga_jewel_box), boxLevel, requireActivity());
                    }
                    boxLevel = box.getLastBoxLevel();
                });
    }

    /** Loads the room whose owner is roomUid; entering follows when its info arrives. */
    private void loadRoom(long roomUid) {
        this.roomUid = roomUid;
        getRoomMainVm().enterVisitorRoom(String.valueOf(roomUid), String.valueOf(currentUid()));
    }

    /** Another room was opened while this one shows: leave this room for it. */
    public void switchRoom(long newRoomUid) {
        RoomInfo current = AvRoomDataManager.get().mCurrentRoomInfo;
        if (current != null && current.getUid() == newRoomUid) {
            return;
        }
        loadRoom(newRoomUid);
    }

    @Override
    public void joinRoom(@NonNull RoomInfo roomInfo, boolean isEnterRoom, boolean isSingIn) {
        if (getView() == null) {
            return;
        }
        AvRoomDataManager.get().setMinimize(false);
        getRoomMainVm().getRoomInfo().setValue(roomInfo);
        FragmentRoomBinding b = roomBinding();
        b.includedBinding.setRoomInfo(roomInfo);
        // the collect button (the header's "manager" variable) shows to visitors, not to the owner
        b.includedBinding.setManager(!AvRoomDataManager.get().isRoomOwner());
        b.titleText.setText(roomInfo.getTitle());
        showTopic(roomInfo);
        // the whole-server hall: big gifts sent in other rooms arrive through it (onSuperGiftMsg)
        SocketActionManager.get().enterChatHallMessage(String.valueOf(roomInfo.getRoomId()), new com.pelridor.xchat_framework.im.IMCallBack() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String response) {
            }
        });
        refreshSeats();
        getRoomMainVm().loadRoomMembers();
        getRoomMainVm().loadOwnerInfo();
        getRoomMainVm().loadAllDoings(true, false);
        boxLevel = 0;
        refreshBoxEnergy();
        refreshRoomMicQueue(null);
    }

    /** The room's topic (its description) on the topic label, or the empty-topic text. */
    private void showTopic(RoomInfo roomInfo) {
        roomBinding().labelTen.setText(TextUtils.isEmpty(roomInfo.getRoomDesc()) ? getString(R.string.empty_topic) : roomInfo.getRoomDesc());
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the topic or rules editor: the saved room is the current one
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        if (room != null && getBinding() != null) {
            showTopic(room);
        }
    }

    /** Shows the avatar that header holds (one of the top-3 contributors) in the trophy row's view viewId. */
    private void showTopAvatar(androidx.databinding.ObservableField<String> header, int viewId) {
        androidx.databinding.Observable.OnPropertyChangedCallback cb = new androidx.databinding.Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(androidx.databinding.Observable sender, int propertyId) {
                android.widget.ImageView avatar = getView() == null ? null : getView().findViewById(viewId);
                if (avatar != null) {
                    avatar.setVisibility(View.VISIBLE);
                    com.lannolio.live.utils.ImageLoader.INSTANCE.loadAvatar(getContext(), header.get(), avatar, true, -1);
                }
            }
        };
        header.addOnPropertyChangedCallback(cb);
        topAvatarCallbacks.put(header, cb);
    }

    @Override
    public void getActivityProvider() {
        if (getView() != null) {
            refreshSeats();
        }
    }

    @Override
    public void onOwnerNeedMic() {
        refreshSeats();
    }

    private void refreshSeats() {
        FragmentRoomBinding b = roomBinding();
        b.microView.refresh();
        boolean onMic = AvRoomDataManager.get().isOnMic(currentUid());
        b.bottomView.setMicBtnEnable(onMic);
        b.bottomView.setMicBtnOpen(onMic && !RtcEngineManager.get().isMute());
    }

    private void onRoomEvent(RoomEvent event) {
        if (event == null || getView() == null) {
            return;
        }
        switch (event.getEvent()) {
            case RoomEvent.UP_MIC:
            case RoomEvent.DOWN_MIC:
            case RoomEvent.MIC_QUEUE_STATE_CHANGE:
            case RoomEvent.ROOM_MANAGER_ADD:
            case RoomEvent.ROOM_MANAGER_REMOVE:
                if (event.getEvent() == RoomEvent.DOWN_MIC && isMe(event.getAccount())) {
                    RtcEngineManager.get().setRole(RtcEngineManager.ROLE_AUDIENCE);
                }
                refreshSeats();
                break;
            case RoomEvent.ROOM_INFO_UPDATE:
                if (event.getRoomInfo() != null) {
                    getRoomMainVm().getRoomInfo().setValue(event.getRoomInfo());
                    roomBinding().titleText.setText(event.getRoomInfo().getTitle());
                    showTopic(event.getRoomInfo());
                }
                break;
            case RoomEvent.RECEIVE_MSG:
                if (event.getChatRoomMessage() != null && (event.getChatRoomMessage().getAttachment() instanceof GiftAttachment
                        || event.getChatRoomMessage().getAttachment() instanceof MultiGiftAttachment)) {
                    // a gift given in the room fills its jewel box
                    refreshBoxEnergy();
                }
                if (event.getChatRoomMessage() != null && event.getChatRoomMessage().getAttachment() != null
                        && event.getChatRoomMessage().getAttachment().getFirst() == 57) {
                    onTurntableStep(event.getChatRoomMessage());
                }
                if (event.getChatRoomMessage() != null && event.getChatRoomMessage().getAttachment() instanceof RedPacketNewAttachment) {
                    RedPacketNewAttachment packet = (RedPacketNewAttachment) event.getChatRoomMessage().getAttachment();
                    showRedPacket(packet.getRedenvelopeInfo(), packet.getUserName(), packet.getSex(), packet.getHeadImg());
                }
                break;
            case RoomEvent.KICK_OUT_ROOM:
                ToastUtils.show(getString(R.string.add_black_list));
                exitRoom(AvRoomDataManager.get().mCurrentRoomInfo);
                break;
            default:
                break;
        }
    }

    private void sendText() {
        FragmentRoomBinding b = roomBinding();
        String text = b.inputEdit.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        SocketActionManager.get().sendTextMsg(text);
        b.inputEdit.setText("");
        b.micLayout.setVisibility(View.GONE);
    }

    /** Puts me on the free seat at position, or takes me off it when I sit there. */
    private void onSeatTapped(int position) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        RoomQueueInfo seat = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
        if (room == null || seat == null) {
            return;
        }
        long me = currentUid();
        if (seat.mChatRoomMember == null && (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin())) {
            showSeatMenu(position, seat);
        } else if (seat.mChatRoomMember == null) {
            int myPosition = AvRoomDataManager.get().getMicPosition(me);
            if (myPosition != AvRoomDataManager.NO_POSITION) {
                SocketHandleMsgManager.get().downMicroPhoneBySdk(myPosition, null);
            }
            SocketActionManager.get().upMic(position, String.valueOf(me), String.valueOf(room.getRoomId()), me, false, null);
        } else if (isMe(seat.mChatRoomMember.getAccount())) {
            SocketHandleMsgManager.get().downMicroPhoneBySdk(position, new IMSendCallBack() {
                @Override
                public void onError(int code, String error) {
                    ToastUtils.show(error);
                }

                @Override
                public void onSuccess(String response) {
                }
            });
        } else {
            showUserCard(seat.mChatRoomMember.getAccount());
        }
    }

    /** The owner's and managers' choices on a free seat: sit on it, lock or unlock it, mute or unmute it. */
    private void showSeatMenu(int position, RoomQueueInfo seat) {
        boolean locked = seat.mRoomMicInfo != null && seat.mRoomMicInfo.isMicLock();
        boolean muted = seat.mRoomMicInfo != null && seat.mRoomMicInfo.isMicMute();
        String pos = String.valueOf(position);
        java.util.List<PopupItem> items = new java.util.ArrayList<>();
        items.add(new PopupItem(getString(R.string.room_seat_take), () -> {
            RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
            long me = currentUid();
            int myPosition = AvRoomDataManager.get().getMicPosition(me);
            if (myPosition != AvRoomDataManager.NO_POSITION) {
                SocketHandleMsgManager.get().downMicroPhoneBySdk(myPosition, null);
            }
            SocketActionManager.get().upMic(position, String.valueOf(me), String.valueOf(room.getRoomId()), me, false, null);
        }));
        items.add(new PopupItem(getString(locked ? R.string.room_seat_unlock : R.string.room_seat_lock),
                () -> getRoomMainVm().setMicState(pos, locked ? "0" : "1")));
        items.add(new PopupItem(getString(muted ? R.string.room_seat_unmute : R.string.room_seat_mute),
                () -> getRoomMainVm().changeMicState(pos, muted ? "0" : "1")));
        getDialogManager().showBottomMenu(items, getString(R.string.cancel), true);
    }

    private void showUserCard(String account) {
        try {
            new UserInfoDialog(requireContext(), Long.parseLong(account)).show();
        } catch (NumberFormatException ignored) {
        }
    }

    private static long currentUid() {
        return CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    private static boolean isMe(String account) {
        return account != null && account.equals(String.valueOf(currentUid()));
    }

    private final class SeatListener implements OnMicSeatListener {
        /** Long press on a seat's avatar: the sitter's card. */
        @Override
        public void onSeatInvited(int position) {
            RoomQueueInfo seat = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position);
            if (seat != null && seat.mChatRoomMember != null) {
                showUserCard(seat.mChatRoomMember.getAccount());
            }
        }

        /** Tap on a seat's avatar. */
        @Override
        public void onSeatLocked(int position) {
            onSeatTapped(position);
        }

        /** Tap on a free or locked seat. */
        @Override
        public void onSeatMuted(int position) {
            onSeatTapped(position);
        }

        /** Tap on a free seat's up-mic sign. */
        @Override
        public void onSeatKicked(int position) {
            onSeatTapped(position);
        }
    }

    /** The room's more menu: its settings (pageType 0) or its games (pageType 1); game actions come back to the bar. */
    private void showMoreMenu(int pageType) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        RoomMoreDialog dialog = RoomMoreDialog.Factory.newInstance(room != null && !TextUtils.isEmpty(room.getRoomPwd()) ? 1 : 0, pageType);
        dialog.setListener(barListener);
        dialog.show(getChildFragmentManager(), "roomMore");
    }

    private final class BarListener implements BottomViewListener, RoomMoreDialog.OnGameActionListener {
        @Override
        public void onOpenMicClick() {
            refreshSeats();
        }

        @Override
        public void onSendMsgClick() {
            FragmentRoomBinding b = roomBinding();
            b.micLayout.setVisibility(View.VISIBLE);
            b.inputEdit.requestFocus();
        }

        @Override
        public void onSendGiftClick() {
            callback.onGiftClick();
        }

        @Override
        public void onMsgClick() {
            onSendMsgClick();
        }

        @Override
        public void onMoreGameClick() {
            showMoreMenu(1);
        }

        /**
         * A game picked in the more menu: the turntable (its round read from the backend first: set up
         * by the owner or an admin when none runs, else its wheel) or a prize claw.
         */
        @Override
        public void onAction(@NonNull String action) {
            TurntableManager turntable = TurntableManager.getInstance();
            if ("turntable".equals(action)) {
                // the setting dialog reads the balance, and the room's turntable switch and amounts from its state
                turntable.fetchTurntableState(String.valueOf(AvRoomDataManager.get().mCurrentRoomInfo.getUid()))
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe((result, e) -> {
                            if (result == null || !result.isSuccess() || result.getData() == null || !isAdded()) {
                                return;
                            }
                            TurntableState state = result.getData();
                            boolean running = loadTurntable(state);
                            if (!running && (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin())) {
                                WalletInfo wallet = CoreManager.getCore(IPayCore.class).getCurrentWalletInfo();
                                Bundle args = new Bundle();
                                args.putInt("gold", wallet == null ? 0 : (int) wallet.getGoldNum());
                                args.putString("managerSwitch", state.getManagerSwitch());
                                args.putString("amount", state.getAmount());
                                TurntableSettingDialog setting = TurntableSettingDialog.newInstance();
                                setting.setArguments(args);
                                setting.show(getChildFragmentManager(), "turntableSetting");
                            } else {
                                boolean joined = turntable.getTurntableList().stream().anyMatch(b -> b.getUid() == currentUid());
                                TurntableDialog.newInstance(joined).show(getChildFragmentManager(), "turntable");
                            }
                        });
            } else if ("gift_machine".equals(action) || "golden_machine".equals(action)) {
                PrizeClawDialog claw = PrizeClawDialog.newInstance();
                claw.clawSize = "gift_machine".equals(action) ? 1 : 2;
                claw.show(getChildFragmentManager(), "prizeClaw");
            } else if ("music".equals(action)) {
                showMusicPlayer();
            }
        }

        @Override
        public void onMicInListClick() {
            new WheatApplyDialog(requireContext()).show();
        }
    }

    private final class Callback implements RoomFragmentCallback {
        @Override
        public void onTitleClick() {
            RoomInfoDialog info = new RoomInfoDialog(requireContext());
            info.setListener(this::onShareClick);
            info.show();
        }

        @Override
        public void onLeftLayoutClick() {
            onTitleClick();
        }

        @Override
        public void onBannerClick() {
        }

        @Override
        public void onToolbarClick() {
            barListener.onSendMsgClick();
        }

        /** The topic: the owner and admins edit it, others read it. */
        @Override
        public void onLabelTenClick() {
            if (AvRoomDataManager.get().isRoomOwner() || AvRoomDataManager.get().isRoomAdmin()) {
                RoomTopicActivity.start(requireContext());
            } else {
                new RoomTopicDialog().showDialog(getChildFragmentManager());
            }
        }

        /** The hot rooms side panel. */
        @Override
        public void onRightLayoutClick() {
            RoomHotFragment.Companion.newInstance().show(getChildFragmentManager(), "roomHot");
        }

        @Override
        public void onFrameContainerClick() {
        }

        /** The room's contribution ranking. */
        @Override
        public void onCrownIconClick() {
            startActivity(new android.content.Intent(requireContext(), RoomRankNewActivity.class));
        }

        @Override
        public void onRootClick() {
            roomBinding().micLayout.setVisibility(View.GONE);
        }

        @Override
        public void onGiftClick() {
            onOpenGiftDialog(new OpenGiftDialogEvent());
        }

        @Override
        public void onRightLayoutTwoClick() {
        }

        /** The room's play rules (the owner and admins save them). */
        @Override
        public void onCountClick() {
            RoomPlayTipActivity.start(requireContext());
        }

        /** Leaves the room (the system back key only minimizes it, see RoomMainActivity). */
        @Override
        public void onBackClick() {
            exitRoom(AvRoomDataManager.get().mCurrentRoomInfo);
        }

        @Override
        public void onCollectClick() {
            RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
            if (room != null) {
                boolean collected = Boolean.FALSE.equals(getRoomMainVm().isOnMic().getValue());
                getRoomMainVm().inviteMic(collected ? UNCOLLECT_TYPE : COLLECT_TYPE, room.getUid());
            }
        }

        @Override
        public void onMoreClick() {
            showMoreMenu(0);
        }

        @Override
        public void onShareClick() {
            RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
            if (room != null) {
                RoomShareDialog.newInstance("", room.getRoomId(), true, String.valueOf(currentUid()), room.getTitle())
                        .show(getChildFragmentManager(), "roomShare");
            }
        }
    }
}
