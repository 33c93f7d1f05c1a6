/*
 * Runs the voice room screen end to end under Robolectric against BackendServer. The logged-in
 * user 100002 opens room 500001, owned by 100001, through RoomRouter, while the owner is connected
 * on a separate RoomOwner.Device that takes seats, sends chat and reports what it received. logIn
 * registers the app's cores, logs in, loads the user info and gift list, and connects the socket
 * before any room opens; leave releases them again. Tests go through openRoom, which waits for
 * room info, the socket room link and backend membership, then act through views and dialogs and
 * poll the UI and store with await.
 */
package com.lannolio.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellador.xxm.room.game.GameRoom;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.vellador.xxm.ui.Screens;
import com.pelridor.erban.binding.FragmentRoomBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.RoomCoreImpl;
import com.vellador.xxm.room.avroom.activity.RoomRankNewActivity;
import com.vellador.xxm.room.gift.GiftDialog;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.zalbevia.gift.GiftCoreImpl;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.PayCoreImpl;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The voice room against the backend stand-in: Dario (100002) opens Mira's room (owner 100001,
 * room 500001) through RoomRouter; Mira, on another device (her own socket here), sits on a seat
 * and talks.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomMainActivityTest {
    /**
     * These ids must match the backend's data: 100001 owns room 500001, and 100002 owns 500002, as
     * the owner tests that open 500002 rely on.
     */
    private static final long MIRA = 100001L;
    private static final long DARIO = 100002L;
    private static final String ROOM_ID = "500001";

    /**
     * The owner's own connection, created in logIn and closed in leave.
     */
    private RoomOwner.Device mira;
    /**
     * Null until a test opens a room; leave only tears down an activity when this is set.
     */
    private ActivityController<RoomMainActivity> controller;

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class. Tests that create PKs or extra devices clear or close
        // them in finally blocks.
        BackendServer.start();
    }

    @Before
    public void logIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        UriProvider.init(0, app);
        // Each core interface is bound to its implementation before getCore is first called; login
        // below uses the auth and user cores.
        CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.register(IRoomCore.class, RoomCoreImpl.class);
        CoreManager.register(VersionsCore.class, VersionsCoreImpl.class);
        CoreManager.register(IUserCore.class, UserCoreImpl.class);
        CoreManager.register(IPayCore.class, PayCoreImpl.class);
        CoreManager.register(IGiftCore.class, GiftCoreImpl.class);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Logs in as the 100002 account and waits until isLogin turns true, then fetches and
        // awaits the cached user info.
        auth.login("13800000002", "pass1234", "", "");
        await(auth::isLogin);
        IUserCore users = CoreManager.getCore(IUserCore.class);
        users.requestUserInfo(auth.getCurrentUid());
        await(() -> users.getCacheLoginUserInfo() != null);
        // as the app's start does (InitModel): a gift panel opened before the gift list lands stays empty
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        await(() -> CoreManager.getCore(IGiftCore.class).findGiftInfoById(1) != null);
        // The socket is started with the logged-in uid and ticket, which is why login must finish
        // first.
        SocketActionManager.get().initIM(String.valueOf(auth.getCurrentUid()), auth.getTicket());
        // RoomOwner.await moves the main looper's clock: a failed first try reconnects 3 s later (initIM)
        RoomOwner.await(SocketActionManager.get()::isConnect);
        // The owner's device joins the chat room once this side is connected, so each test finds
        // the owner already present in 500001.
        mira = new RoomOwner.Device("13800000001");
        mira.request("enterChatRoom", "room_id", ROOM_ID);
    }

    @After
    public void leave() throws Exception {
        // The activity is destroyed first, then the owner's device is closed, and only then are
        // the socket, the message handler and the room data released.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        mira.closeBlocking();
        SocketActionManager.get().destroy();
        SocketHandleMsgManager.get().release();
        AvRoomDataManager.get().release();
    }

    @Test
    public void enteringARoomShowsItsSeatsAndChat() throws Exception {
        // Seat key 0 puts the owner on the first seat before the room opens; the seat text and the
        // store check below depend on it.
        mira.request("updateQueue", "room_id", ROOM_ID, "key", "0");

        RoomMainActivity room = openRoom();
        await(() -> texts(room.findViewById(R.id.micro_view)).contains("Mira"));
        assertEquals(MIRA, BackendServer.store().room(500001).seats.get(0).uid);
        // the seats in rows of five, and the whole room, down to the bottom bar, inside the window
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
        // Seat 1 must sit right of seat 0, and seat 5 must be lower at seat 0's left edge, so the
        // grid wraps after five seats.
        assertTrue(grid.getChildAt(1).getLeft() > grid.getChildAt(0).getLeft()
                && grid.getChildAt(5).getTop() > grid.getChildAt(0).getTop() && grid.getChildAt(5).getLeft() == grid.getChildAt(0).getLeft());
        View gift = room.findViewById(R.id.icon_room_send_gift);
        int[] at = new int[2];
        gift.getLocationInWindow(at);
        assertTrue(gift.getHeight() > 0 && at[1] + gift.getHeight() <= room.getWindow().getDecorView().getHeight());

        // A message from the owner's device must appear in the message list, showing the room
        // receives chat sent by others.
        mira.request("sendText", "room_id", ROOM_ID, "content", "welcome to the lounge");
        await(() -> texts(room.findViewById(R.id.message_view)).stream().anyMatch(t -> t.contains("welcome to the lounge")));
    }

    @Test
    public void sentChatShowsHereAndToOthers() throws Exception {
        RoomMainActivity room = openRoom();
        // the bottom bar's message button opens the chat input
        GameRoom.tap(room.findViewById(R.id.iv_room_send_msg));
        EditText input = room.findViewById(R.id.input_edit);
        assertTrue(input.isShown());
        input.setText("hello everyone");
        // Sending goes through the editor action rather than a button, the way the keyboard's send
        // key would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);

        await(() -> texts(room.findViewById(R.id.message_view)).stream().anyMatch(t -> t.contains("hello everyone")));
        // Both ends are checked: the local list, and the owner's device, which receives the text
        // as a sendTextReport.
        await(() -> mira.received("sendTextReport", "hello everyone"));
        // After sending, the input must be empty again.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void tappingAFreeSeatPutsMeOnIt() throws Exception {
        RoomMainActivity room = openRoom();
        ViewGroup seats = room.findViewById(R.id.micro_view);
        ViewGroup grid = (ViewGroup) seats.getChildAt(0);
        // More than three seat views are needed because the test taps the one at index 2.
        await(() -> grid.getChildCount() > 3);
        assertTrue(!texts(seats).contains("Dario"));

        GameRoom.tap(grid.getChildAt(2).findViewById(R.id.up_image));

        await(() -> texts(seats).contains("Dario"));
        // Grid child 2 must map to store seat 2, so view order and seat index have to agree.
        assertEquals(DARIO, BackendServer.store().room(500001).seats.get(2).uid);
        // The owner's device must receive an updateQueue message that names the user.
        await(() -> mira.received("updateQueue", "Dario"));
    }

    @Test
    public void queueingForAMicAndLeavingTheQueue() {
        RoomMainActivity room = openRoom();
        GameRoom.tap(room.findViewById(R.id.icon_room_mic_in_list));
        android.app.Dialog queue = ShadowDialog.getLatestDialog();
        // The label is read from tv_button, while taps go to the enclosing ll_button.
        TextView button = queue.findViewById(R.id.tv_button);
        await(() -> room.getString(R.string.now_wheat_row).contentEquals(button.getText()));

        // Join and leave are each confirmed in the store's queue. The label turning to the cancel
        // text shows the dialog followed the join before the second tap.
        GameRoom.tap(queue.findViewById(R.id.ll_button));
        await(() -> BackendServer.store().room(500001).queue.contains(DARIO));
        await(() -> room.getString(R.string.cancel_wheat_row).contentEquals(button.getText()));
        GameRoom.tap(queue.findViewById(R.id.ll_button));
        await(() -> !BackendServer.store().room(500001).queue.contains(DARIO));
    }

    @Test
    public void theMicButtonMutesMeOnMySeat() {
        RoomMainActivity room = openRoom();
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
        await(() -> grid.getChildCount() > 3);
        GameRoom.tap(grid.getChildAt(2).findViewById(R.id.up_image));
        // Muting needs the user on a seat, the mic button to have a listener and the RTC engine
        // out of the audience role. All three are awaited together because the seat tap only
        // starts these changes.
        await(() -> AvRoomDataManager.get().isOnMic(DARIO) && room.findViewById(R.id.icon_room_open_mic).hasOnClickListeners()
                && !com.zalbevia.manager.RtcEngineManager.get().isAudienceRole());
        // The starting mute state is read rather than assumed, and a single tap must invert it.
        boolean muted = com.zalbevia.manager.RtcEngineManager.get().isMute();

        GameRoom.tap(room.findViewById(R.id.icon_room_open_mic));
        assertEquals(!muted, com.zalbevia.manager.RtcEngineManager.get().isMute());
    }

    @Test
    public void theMicButtonShowsWhetherMyMicIsOpen() {
        RoomMainActivity room = openRoom();
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
        await(() -> grid.getChildCount() > 3);
        GameRoom.tap(grid.getChildAt(2).findViewById(R.id.up_image));
        android.widget.ImageView mic = room.findViewById(R.id.icon_room_open_mic);
        await(() -> AvRoomDataManager.get().isOnMic(DARIO) && mic.hasOnClickListeners()
                && !com.zalbevia.manager.RtcEngineManager.get().isAudienceRole());

        // After each tap the drawable must match the engine's state: muted shows
        // icon_room_close_mic and unmuted shows icon_room_open_mic. The second tap checks the
        // reverse.
        GameRoom.tap(mic);
        boolean muted = com.zalbevia.manager.RtcEngineManager.get().isMute();
        assertEquals(muted ? R.drawable.icon_room_close_mic : R.drawable.icon_room_open_mic,
                shadowOf(mic.getDrawable()).getCreatedFromResId());
        GameRoom.tap(mic);
        assertEquals(muted ? R.drawable.icon_room_open_mic : R.drawable.icon_room_close_mic,
                shadowOf(mic.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theFacePanelThrowsADiceAndALuckyNumberIntoTheChat() {
        RoomMainActivity room = openRoom();
        // The face panel is opened twice, picking the first and then the second TextView in
        // depth-first order. Each pick must add one sendMessageReport carrying a faceId at the
        // owner's device, so the count goes to 1, then 2.
        GameRoom.tap(room.findViewById(R.id.icon_room_face));
        android.app.Dialog faces = ShadowDialog.getLatestDialog();
        List<View> choices = new ArrayList<>();
        collect(faces.getWindow().getDecorView(), v -> v instanceof TextView, choices);
        GameRoom.tap(choices.get(0));
        await(() -> mira.count("sendMessageReport", "faceId") == 1);

        GameRoom.tap(room.findViewById(R.id.icon_room_face));
        // The list is cleared and refilled from the latest dialog, which may be a new instance
        // after the second tap.
        choices.clear();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), v -> v instanceof TextView, choices);
        GameRoom.tap(choices.get(1));
        await(() -> mira.count("sendMessageReport", "faceId") == 2);
    }

    @Test
    public void theRoomInfoSheetSharesTheRoomWithAFriend() {
        RoomMainActivity room = openRoom();
        // The room fragment is found by its tag "room"; the title text in its binding opens the
        // room info sheet.
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        GameRoom.tap(((FragmentRoomBinding) fragment.getBinding()).titleText);
        GameRoom.tap(ShadowDialog.getLatestDialog().findViewById(R.id.ll_share));
        // The share sheet is a child fragment tagged roomShare, and its view must exist before its
        // call-friends button can be tapped.
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("roomShare") != null
                && fragment.getChildFragmentManager().findFragmentByTag("roomShare").getView() != null);
        GameRoom.tap(fragment.getChildFragmentManager().findFragmentByTag("roomShare").getView()
                .findViewById(R.id.iv_room_share_call_friends));

        // Mira follows Dario back: she is his friend, and gets his invitation
        List<View> invites = new ArrayList<>();
        // The invite buttons are collected again on each poll, because the friends dialog fills
        // after it is shown.
        android.app.Dialog friends = ShadowDialog.getLatestDialog();
        await(() -> {
            invites.clear();
            collect(friends.getWindow().getDecorView(), v -> v.getId() == R.id.bu_invite, invites);
            return !invites.isEmpty();
        });
        GameRoom.tap(invites.get(0));
        // The invitation is found in the NimServer message box for 100001 by looking for the
        // room's title in message content.
        await(() -> com.netease.nimlib.NimServer.box("100001").messages.stream()
                .anyMatch(m -> String.valueOf(m.getContent()).contains("Evening Lounge")));
    }

    @Test
    public void collectingTheRoomFromItsHeader() {
        RoomMainActivity room = openRoom();
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        // managerBadge in the header is the control tapped here, and it must be visible
        // beforehand.
        View collect = ((FragmentRoomBinding) fragment.getBinding()).includedBinding.managerBadge;
        assertEquals(View.VISIBLE, collect.getVisibility());

        GameRoom.tap(collect);

        await(() -> Boolean.FALSE.equals(fragment.getRoomMainVm().isOnMic().getValue()));
        // Success is confirmed by the collect_success toast.
        assertEquals(room.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void herCardOnTheSeatSendsHerAGift() {
        mira.request("updateQueue", "room_id", ROOM_ID, "key", "0");
        // Diamonds are read before the gift so the check compares a difference rather than a fixed
        // total.
        long miraDiamonds = BackendServer.store().user(MIRA).diamond;
        RoomMainActivity room = openRoom();
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
        await(() -> texts(grid).contains("Mira"));

        // After the updateQueue above, seat 0 holds the owner; tapping its avatar opens the user
        // card.
        GameRoom.tap(grid.getChildAt(0).findViewById(R.id.avatar));
        UserInfoDialog card = (UserInfoDialog) ShadowDialog.getLatestDialog();
        await(() -> texts(card.getWindow().getDecorView()).contains("Mira"));
        GameRoom.tap(card.findViewById(R.id.tv_send_gift));

        // The card's send-gift action opens the same panel as the bottom bar, so shownGiftPanel
        // waits on it without another tap.
        GiftDialog gifts = shownGiftPanel(room);
        GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));

        // the first gift of the panel, a Rose of 10 gold
        await(() -> BackendServer.store().user(MIRA).diamond == miraDiamonds + 10);
    }

    /** The room's gift button opens the gift panel, its gifts shown. */
    private static GiftDialog giftPanel(RoomMainActivity room) {
        GameRoom.tap(room.findViewById(R.id.icon_room_send_gift));
        return shownGiftPanel(room);
    }

    /** The gift panel once it shows its first gift, the Rose (picked until another is tapped). */
    private static GiftDialog shownGiftPanel(RoomMainActivity room) {
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        // The panel is a child fragment tagged gift. It counts as shown only once its view exists
        // and contains "Rose", so send is never tapped on an empty panel.
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("gift") != null
                && fragment.getChildFragmentManager().findFragmentByTag("gift").getView() != null
                && texts(fragment.getChildFragmentManager().findFragmentByTag("gift").getView()).contains("Rose"));
        return (GiftDialog) fragment.getChildFragmentManager().findFragmentByTag("gift");
    }

    /** Mira on mic 1 and the user (phone, uid) on mic 2, with a picture: the gift panel lists those on mic with one. */
    private RoomOwner.Device onMicBesideMira(long uid, String phone) throws Exception {
        // An avatar URL is put in the store first, because the panel skips seated users who have
        // none.
        BackendServer.store().user(uid).avatar = BackendServer.baseUrl() + "avatar/" + uid + ".png";
        RoomOwner.Device device = new RoomOwner.Device(phone);
        // The device must enter the room before taking seat key 1, while the owner takes key 0.
        // The caller must close the returned device.
        device.request("enterChatRoom", "room_id", ROOM_ID);
        mira.request("updateQueue", "room_id", ROOM_ID, "key", "0");
        device.request("updateQueue", "room_id", ROOM_ID, "key", "1");
        return device;
    }

    @Test
    public void theGiftButtonSendsToEveryoneOnTheSeats() throws Exception {
        // The device for 100003 is closed in finally so a failed assertion does not leave it
        // connected.
        RoomOwner.Device cora = onMicBesideMira(100003L, "13800000003");
        try {
            long miraDiamonds = BackendServer.store().user(MIRA).diamond;
            long coraDiamonds = BackendServer.store().user(100003L).diamond;
            long myGold = BackendServer.store().user(DARIO).gold;
            RoomMainActivity room = openRoom();
            ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
            await(() -> texts(grid).contains("Mira") && texts(grid).contains("Noor"));

            GiftDialog gifts = giftPanel(room);
            // tv_all selects every seated receiver, so one send charges one gift per receiver.
            GameRoom.tap(gifts.getView().findViewById(R.id.tv_all));
            GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));

            // a Rose of 10 gold each
            await(() -> BackendServer.store().user(MIRA).diamond == miraDiamonds + 10
                    && BackendServer.store().user(100003L).diamond == coraDiamonds + 10);
            // With two receivers at 10 gold each, the sender's gold falls by 20 while each
            // receiver gains 10 diamonds.
            assertEquals(myGold - 20, BackendServer.store().user(DARIO).gold);
        } finally {
            cora.closeBlocking();
        }
    }

    @Test
    public void aTapOnTomasInTheGiftPanelSendsHimTheGift() throws Exception {
        RoomOwner.Device tomas = onMicBesideMira(100004L, "13800000004");
        try {
            long miraDiamonds = BackendServer.store().user(MIRA).diamond;
            long tomasDiamonds = BackendServer.store().user(100004L).diamond;
            RoomMainActivity room = openRoom();
            ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
            await(() -> texts(grid).contains("Mira") && texts(grid).contains("Tomas"));

            GiftDialog gifts = giftPanel(room);
            // the receivers show by their seats: Mira (the owner) picked first, Tomas on mic 2
            View list = gifts.getView().findViewById(R.id.avatar_list);
            // Receivers are matched by labels built from string resources: the owner label, and
            // the seat number 2 followed by the position suffix.
            String owner = room.getString(R.string.room_gift_auth_tip01), second = "2" + room.getString(R.string.room_gift_postion);
            await(() -> Screens.withText(list, owner) != null && Screens.withText(list, second) != null);
            // Taps go to each label's parent. The first tap on the already-picked owner unpicks
            // her, so only 100004 stays selected.
            GameRoom.tap((View) Screens.withText(list, owner).getParent());
            GameRoom.tap((View) Screens.withText(list, second).getParent());
            GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));

            // a Rose of 10 gold
            await(() -> BackendServer.store().user(100004L).diamond == tomasDiamonds + 10);
            // The owner's unchanged diamonds show the first tap took her out of the selection.
            assertEquals(miraDiamonds, BackendServer.store().user(MIRA).diamond);
        } finally {
            tomas.closeBlocking();
        }
    }

    @Test
    public void thePkOfTheRoomShowsLiveOnEntering() throws Exception {
        // The PK is created for the owner's room and received by 100002's room through the
        // backend's HTTP API, before the room opens.
        backendPost("room/pk/create?pkDuration=5&uid=" + MIRA + "&createRoomUid=" + MIRA);
        backendPost("room/pk/recive?uid=" + DARIO + "&createRoomUid=" + MIRA + "&reciveRoomUid=" + DARIO);
        // the PK's start banner (to the users online) arrives before the room opens
        shadowOf(Looper.getMainLooper()).idle();
        try {
            openRoom();
            // The live PK is shown in a popup window, found through the application's shadow.
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
            android.widget.PopupWindow pk = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pk.isShowing());
            // both sides and the time left ("04:5x")
            await(() -> texts(pk.getContentView()).containsAll(List.of("Mira", "Dario"))
                    && texts(pk.getContentView()).stream().anyMatch(t -> t.startsWith("04:")));
        } finally {
            // PKS is a static map on the backend, so it is cleared even when the test fails,
            // keeping later tests from seeing a running PK.
            backend.RoomMenuApi.PKS.clear();
        }
    }

    @Test
    public void aPkAcceptedWhileInTheRoomShowsFollowsTheGiftsAndNamesTheWinner() throws Exception {
        mira.request("updateQueue", "room_id", ROOM_ID, "key", "0");
        RoomMainActivity room = openRoom();
        await(() -> texts(room.findViewById(R.id.micro_view)).contains("Mira"));
        // Here the PK is created after entering, so the room must pick it up while already open.
        backendPost("room/pk/create?pkDuration=5&uid=" + MIRA + "&createRoomUid=" + MIRA);
        // the PK's start banner (to the users online)
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Dario's room accepts: the room shows the live PK with the time left ("04:5x")
            backendPost("room/pk/recive?uid=" + DARIO + "&createRoomUid=" + MIRA + "&reciveRoomUid=" + DARIO);
            await(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                    && texts(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView())
                    .stream().anyMatch(t -> t.startsWith("04:")));
            android.widget.PopupWindow live = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(live.isShowing() && texts(live.getContentView()).containsAll(List.of("Mira", "Dario")));

            // a Rose (10 gold) given here to Mira on her seat counts for her room's side
            GiftDialog gifts = giftPanel(room);
            GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));
            // Scores of 10.0 and 0.0 show the single 10-gold gift counted for one side only.
            await(() -> texts(live.getContentView()).containsAll(List.of("10.0", "0.0")));

            // Dario gives up: the result names Mira, ahead by the scores, the winner
            backendPost("room/pk/surrender?uid=" + DARIO + "&pkRecordId=" + backend.RoomMenuApi.PKS.keySet().iterator().next());
            await(() -> ShadowDialog.getLatestDialog() instanceof com.lannolio.live.ui.page.room.main.pkwin.PkWinDialog);
            android.app.Dialog win = ShadowDialog.getLatestDialog();
            // The win dialog replaces the live popup, which must no longer be showing.
            assertTrue(win.isShowing() && !live.isShowing());
            assertEquals("Mira", ((TextView) win.findViewById(R.id.tv_left_nick)).getText().toString());
            // The left side shows the owner with 10, matching the one gift sent.
            assertEquals("10", ((TextView) win.findViewById(R.id.tv_left_num)).getText().toString());
            assertTrue(texts(win.getWindow().getDecorView()).containsAll(List.of(room.getString(R.string.room_pk_winner), "Dario")));
        } finally {
            backend.RoomMenuApi.PKS.clear();
        }
    }

    private static void backendPost(String pathAndQuery) throws Exception {
        // Posts an empty body with a null media type, since every parameter travels in the query
        // string. Any status other than 200 fails the test, and try-with-resources closes the
        // response.
        okhttp3.Request post = new okhttp3.Request.Builder().url(BackendServer.baseUrl() + pathAndQuery)
                .post(okhttp3.RequestBody.create(null, new byte[0])).build();
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(post).execute()) {
            assertEquals(200, r.code());
        }
    }

    @Test
    public void herCardFollowsHerAndCopiesHerId() {
        UserInfoDialog card = miraCard();
        GameRoom.tap(card.findViewById(R.id.ll_user_follow));
        // The follow is confirmed in the store's following set for 100002.
        await(() -> BackendServer.store().following(DARIO).contains(MIRA));

        GameRoom.tap(card.findViewById(R.id.tv_copy));
        android.content.ClipboardManager clip = (android.content.ClipboardManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        // The copy button must put the owner's erbanNo, as the store holds it, on the clipboard as
        // text.
        assertEquals(String.valueOf(BackendServer.store().user(MIRA).erbanNo), clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void herCardMentionsHerInTheChat() {
        UserInfoDialog card = miraCard();
        GameRoom.tap(card.findViewById(R.id.ll_ta));
        // The mention fills the chat input with "@", the nick and a trailing space.
        await(() -> "@Mira ".equals(((EditText) controller.get().findViewById(R.id.input_edit)).getText().toString()));
    }

    @Test
    public void herCardOpensAChatWithHerHerReportAndHerRoom() {
        // miraCard is called again for each action, so every tap starts from a freshly loaded
        // card.
        GameRoom.tap(miraCard().findViewById(R.id.user_info_page_btn));
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        // The chat screen is recognised only by "P2P" appearing in its class name.
        assertTrue(shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName().contains("P2P"));

        GameRoom.tap(miraCard().findViewById(R.id.iv_report));
        assertEquals(com.lannolio.live.ui.page.report.ReportActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());

        GameRoom.tap(miraCard().findViewById(R.id.iv_user_home));
        Intent again = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), again.getComponent().getClassName());
        // The home button reopens the room screen, passing the owner's uid as EXTRA_ROOM_UID.
        assertEquals(MIRA, again.getLongExtra(RoomMainActivity.EXTRA_ROOM_UID, 0));
    }

    /** Opens the room with Mira on seat 0 and taps her avatar: her card, loaded. */
    private UserInfoDialog miraCard() {
        // The room is opened only if no room is open yet, so one test can ask for the card several
        // times.
        if (controller == null) {
            mira.request("updateQueue", "room_id", ROOM_ID, "key", "0");
            openRoom();
        }
        ViewGroup grid = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.micro_view)).getChildAt(0);
        // the seats are redrawn when the room's queue arrives (a second after entering): tap the one shown then
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        // Each poll taps the avatar of the seat now showing the owner, until a dialog other than
        // the one from before appears. When several seats match, the last one wins. Comparing with
        // that earlier dialog stops further taps once the card is open.
        await(() -> {
            if (ShadowDialog.getLatestDialog() == before) {
                View shown = null;
                for (int i = 0; i < grid.getChildCount(); i++) {
                    if (texts(grid.getChildAt(i)).contains("Mira")) {
                        shown = grid.getChildAt(i);
                    }
                }
                if (shown != null) {
                    GameRoom.tap(shown.findViewById(R.id.avatar));
                }
            }
            return ShadowDialog.getLatestDialog() != before;
        });
        UserInfoDialog card = (UserInfoDialog) ShadowDialog.getLatestDialog();
        await(() -> texts(card.getWindow().getDecorView()).contains("Mira"));
        return card;
    }

    @Test
    public void theCrownShowsWhoGaveInTheRoom() {
        long miraDiamonds = BackendServer.store().user(MIRA).diamond;
        RoomMainActivity room = openRoom();
        // The gift is sent straight through the gift core, bypassing the panel. The owner's
        // 10-diamond gain confirms it was recorded.
        CoreManager.getCore(IGiftCore.class).sendRoomGift(1, java.util.List.of(MIRA), MIRA, 1, 10, false);
        await(() -> BackendServer.store().user(MIRA).diamond == miraDiamonds + 10);

        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        // The crown starts RoomRankNewActivity, which is then built from the recorded intent.
        GameRoom.tap(((FragmentRoomBinding) fragment.getBinding()).crownIcon);
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(RoomRankNewActivity.class.getName(), started.getComponent().getClassName());

        RoomRankNewActivity rank = Robolectric.buildActivity(RoomRankNewActivity.class, started).setup().get();
        // The rank screen must list the sender.
        await(() -> texts(rank.getWindow().getDecorView()).contains("Dario"));
    }

    @Test
    public void theTopThreeGiversShowWhenTheRoomOpens() {
        RoomMainActivity room = openRoom();
        long miraDiamonds = BackendServer.store().user(MIRA).diamond;
        CoreManager.getCore(IGiftCore.class).sendRoomGift(1, java.util.List.of(MIRA), MIRA, 1, 10, false);
        await(() -> BackendServer.store().user(MIRA).diamond == miraDiamonds + 10);
        // The room is closed and opened again, so the top-giver icon has to come from data loaded
        // on entering rather than from the gift event.
        room.onBackPressed();
        await(room::isFinishing);
        controller.pause().stop().destroy();

        RoomMainActivity again = openRoom();
        await(() -> again.findViewById(R.id.iv_top_one).getVisibility() == View.VISIBLE);
    }

    @Test
    public void systemBackMinimizesAndTheRoomComesBack() {
        RoomMainActivity room = openRoom();
        // System back minimizes instead of leaving: the activity finishes, but the user stays a
        // member and AvRoomDataManager reports minimized.
        room.onBackPressed();
        await(room::isFinishing);
        controller.pause().stop().destroy();
        // Nulled so leave does not tear this controller down a second time; openRoom sets a new
        // one.
        controller = null;
        assertTrue(AvRoomDataManager.get().isMinimize());
        assertTrue(BackendServer.store().room(500001).members.contains(DARIO));

        // the mini window's tap opens the same room again
        openRoom();
        assertTrue(!AvRoomDataManager.get().isMinimize());
        assertEquals(500001L, AvRoomDataManager.get().mCurrentRoomInfo.getRoomId());
    }

    @Test
    public void openingAnotherRoomSwitchesToIt() {
        RoomMainActivity room = openRoom();
        // Routing to 100002's own room from inside a room starts an intent, which is handed to the
        // running activity with newIntent instead of building a new one.
        com.lannolio.live.utils.RoomRouter.INSTANCE.openRoom(room, DARIO, null);
        controller.newIntent(shadowOf(room).getNextStartedActivity());

        // The switch is checked on both rooms, membership in 500002 and none in 500001, then the
        // new title in the same activity.
        await(() -> BackendServer.store().room(500002).members.contains(DARIO));
        await(() -> !BackendServer.store().room(500001).members.contains(DARIO));
        await(() -> texts(room.getWindow().getDecorView()).contains("Friday Karaoke"));
    }

    @Test
    public void backLeavesTheRoom() {
        RoomMainActivity room = openRoom();
        GameRoom.tap(room.findViewById(R.id.iv_go_back));

        await(room::isFinishing);
        // Unlike system back, this button really leaves, removing the user from the room's
        // members.
        await(() -> !BackendServer.store().room(500001).members.contains(DARIO));
    }

    @Test
    public void visitorsReadTheTopicFromItsLabel() {
        RoomMainActivity room = openRoom();
        FragmentRoomBinding b = binding(room);
        // A visitor sees the topic title on labelTen, and tapping it shows a RoomTopicDialog child
        // fragment with the notice text.
        assertEquals("Chill talk and music", b.labelTen.getText().toString());

        GameRoom.tap(b.labelTen);
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        await(() -> fragment.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.vellador.xxm.room.avroom.widget.dialog.RoomTopicDialog && f.getView() != null));
        View topic = fragment.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.vellador.xxm.room.avroom.widget.dialog.RoomTopicDialog).findFirst().get().getView();
        assertEquals("Be kind. Ask the host for a mic.", ((TextView) topic.findViewById(R.id.tv_topic_content)).getText().toString());
    }

    @Test
    public void theOwnerSavesANewTopic() {
        // Opening 500002, which the logged-in user owns, makes the same label start
        // RoomTopicActivity for editing instead.
        RoomMainActivity room = openRoom(DARIO, 500002, "Friday Karaoke");
        FragmentRoomBinding b = binding(room);
        GameRoom.tap(b.labelTen);
        com.vellador.xxm.room.avroom.activity.RoomTopicActivity edit = Robolectric.buildActivity(
                com.vellador.xxm.room.avroom.activity.RoomTopicActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.edt_topic_title)).setText("Songs of the 80s");
        ((EditText) edit.findViewById(R.id.edt_topic_content)).setText("Two songs each");
        GameRoom.tap(saveButton(edit.findViewById(R.id.toolbar)));

        await(edit::isFinishing);
        // The content is saved as the store's roomNotice, and the new title replaces the label
        // text.
        assertEquals("Two songs each", BackendServer.store().room(500002).roomNotice);
        await(() -> "Songs of the 80s".equals(b.labelTen.getText().toString()));
    }

    @Test
    public void theOwnerSavesThePlayRules() {
        RoomMainActivity room = openRoom(DARIO, 500002, "Friday Karaoke");
        // For the owner, countText starts RoomPlayTipActivity, which is built from the recorded
        // intent.
        GameRoom.tap(binding(room).countText);
        com.vellador.xxm.room.avroom.activity.RoomPlayTipActivity edit = Robolectric.buildActivity(
                com.vellador.xxm.room.avroom.activity.RoomPlayTipActivity.class, shadowOf(room).getNextStartedActivity()).setup().get();
        ((EditText) edit.findViewById(R.id.et_room_play)).setText("No shouting");
        GameRoom.tap(saveButton(edit.findViewById(R.id.toolbar)));

        await(edit::isFinishing);
        assertEquals("No shouting", BackendServer.store().room(500002).playInfo);
        // The rule must reach both the store's playInfo and AvRoomDataManager's room rule.
        assertEquals("No shouting", AvRoomDataManager.get().getRoomRule());
    }

    @Test
    public void theHotRoomsPanelTakesMeToAnotherRoom() {
        RoomMainActivity room = openRoom();
        // rightLayout opens the hot rooms panel.
        GameRoom.tap(binding(room).rightLayout);
        List<View> rows = hotRooms(room);
        // the room I am in is not offered
        assertEquals(List.of("Friday Karaoke"), rows.stream().map(v -> ((TextView) v.findViewById(R.id.tv_nick)).getText().toString()).toList());

        GameRoom.tap(rows.get(0));
        // Choosing a row starts the room screen, which is handed to the running activity with
        // newIntent.
        controller.newIntent(shadowOf(room).getNextStartedActivity());
        await(() -> BackendServer.store().room(500002).members.contains(DARIO));
    }

    @Test
    public void aHotRoomWithoutATagShowsTheDefaultPinkTag() {
        // With an empty roomTag on 500002, the row must fall back to the "Friends" label and still
        // have a background.
        BackendServer.store().room(500002).roomTag = "";
        RoomMainActivity room = openRoom();
        GameRoom.tap(binding(room).rightLayout);
        List<View> rows = hotRooms(room);
        TextView tag = rows.get(0).findViewById(R.id.tv_room_type);
        assertEquals("Friends", tag.getText().toString());
        assertTrue(tag.getBackground() != null);
    }

    /** The rows of the hot rooms panel once it has laid them out. */
    private static List<View> hotRooms(RoomMainActivity room) {
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        List<View> rows = new ArrayList<>();
        // the list is laid out in frames: the main looper's clock moves on too
        RoomOwner.await(() -> {
            rows.clear();
            androidx.fragment.app.Fragment hot = fragment.getChildFragmentManager().findFragmentByTag("roomHot");
            // Before the roomHot fragment exists, a null view goes to collect, which adds nothing,
            // so polling continues. The rows are refilled from scratch on each poll.
            collect(hot == null ? null : hot.getView(), v -> v.getId() == R.id.cl_container, rows);
            return !rows.isEmpty();
        });
        return rows;
    }

    @Test
    public void aBigGiftIsSentToEveryRoom() throws Exception {
        // Gold is raised so the sender can afford both gifts. The owner then gains 10 + 10000 =
        // 10010 diamonds.
        BackendServer.store().user(DARIO).gold = 20000;
        RoomOwner.Device cora = new RoomOwner.Device("13800000003");
        try {
            // The other device joins 500002's public room to watch the public messages.
            cora.request("enterPublicRoom", "room_id", "500002");
            openRoom();
            long miraDiamonds = BackendServer.store().user(MIRA).diamond;
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
            await(() -> CoreManager.getCore(IGiftCore.class).findGiftInfoById(5) != null);
            CoreManager.getCore(IGiftCore.class).sendRoomGift(1, List.of(MIRA), MIRA, 1, 10, false);
            CoreManager.getCore(IGiftCore.class).sendRoomGift(5, List.of(MIRA), MIRA, 1, 10000, false);

            await(() -> BackendServer.store().user(MIRA).diamond == miraDiamonds + 10010);
            await(() -> cora.received("sendPublicMsgReport", "Castle"));
            // Only the big gift is announced publicly: "Castle" reaches the public report and
            // "Rose" never does.
            assertEquals(0, cora.count("sendPublicMsgReport", "Rose"));
        } finally {
            cora.closeBlocking();
        }
    }

    @Test
    public void aBigGiftInAnotherRoomShowsABannerThatLeadsThere() throws Exception {
        RoomOwner.Device cora = new RoomOwner.Device("13800000003");
        try {
            RoomMainActivity room = openRoom();
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
            await(() -> CoreManager.getCore(IGiftCore.class).findGiftInfoById(5) != null);
            // Builds a gift message by hand: gift 5 from 100003 to 100002, with the banner
            // pointing at 100002's room and helpValue set to GiftCoreImpl.FULL_SERVICE. It is then
            // posted in room 500002 through the other device as a custom message.
            com.zalbevia.gift.GiftReceiveInfo castle = new com.zalbevia.gift.GiftReceiveInfo();
            castle.setUid(100003L);
            castle.setNick("Noor");
            castle.setGiftId(5);
            castle.setGiftNum(1);
            castle.setGiftName("Castle");
            castle.setGiftGoldSum(10000);
            castle.setTargetUid(DARIO);
            castle.setBannerRoomUid(String.valueOf(DARIO));
            castle.setHelpValue(GiftCoreImpl.FULL_SERVICE);
            com.zalbevia.im.custom.bean.GiftAttachment gift = new com.zalbevia.im.custom.bean.GiftAttachment(3, 31);
            gift.setGiftRecieveInfo(castle);
            cora.request("enterChatRoom", "room_id", "500002");
            cora.request("sendPublicMsg", "room_id", "500002", "custom", gift.toJson(true));

            // The banner view sits inside the binding's giftView.
            View banner = binding(room).giftView.findViewById(R.id.nt_container);
            // the banner plays after a short delay, so the main looper's clock moves on too (its fade runs at once here)
            RoomOwner.await(() -> texts(banner).containsAll(List.of("Noor", "Castle")));
            // Tapping view_click on the banner asks for confirmation; the positive button starts
            // the banner's room, which is handed to the activity with newIntent.
            GameRoom.tap(binding(room).giftView.findViewById(R.id.view_click));
            GameRoom.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
            controller.newIntent(shadowOf(room).getNextStartedActivity());
            await(() -> BackendServer.store().room(500002).members.contains(DARIO));
        } finally {
            cora.closeBlocking();
        }
    }

    private static FragmentRoomBinding binding(RoomMainActivity room) {
        return (FragmentRoomBinding) ((RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room")).getBinding();
    }

    /** The tool bar's right-hand text button (save). */
    private static View saveButton(ViewGroup toolbar) {
        // Visible, clickable TextViews are collected in depth-first order and the last one is
        // taken. An empty list makes get(-1) throw.
        List<View> buttons = new ArrayList<>();
        collect(toolbar, v -> v instanceof TextView && v.hasOnClickListeners() && v.getVisibility() == View.VISIBLE, buttons);
        return buttons.get(buttons.size() - 1);
    }

    private RoomMainActivity openRoom() {
        return openRoom(MIRA, 500001, "Evening Lounge");
    }

    private RoomMainActivity openRoom(long owner, long roomId, String title) {
        Application app = RuntimeEnvironment.getApplication();
        // RoomRouter is given the application as context. The intent it starts is read back from
        // the application's shadow and used to build the activity.
        com.lannolio.live.utils.RoomRouter.INSTANCE.openRoom(app, owner, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(RoomMainActivity.class, started).setup();
        RoomMainActivity room = controller.get();
        // Waits until room info is loaded, the socket's room connection is up and the backend
        // lists 100002 as a member of roomId; only then is the title checked.
        await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null && SocketHandleMsgManager.get().isImRoomConnection()
                && BackendServer.store().room(roomId).members.contains(DARIO));
        await(() -> texts(room.getWindow().getDecorView()).contains(title));
        RoomOwner.queueReadingApplied();
        return room;
    }

    private static List<String> texts(View root) {
        List<View> views = new ArrayList<>();
        // Only each view's own visibility is tested, so a visible TextView inside a hidden parent
        // is still collected. Texts come out in depth-first order.
        collect(root, v -> v instanceof TextView && v.getVisibility() == View.VISIBLE, views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    private static void collect(View v, java.util.function.Predicate<View> take, List<View> out) {
        // A null root adds nothing, which lets callers pass views that may not exist yet.
        if (v == null) {
            return;
        }
        // Pre-order walk: a view is tested before its children, so matches come out in tree order.
        if (take.test(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), take, out);
            }
        }
    }

    /**
     * Polls for up to 60 seconds of wall time. Each round checks the condition, idles the main
     * looper so work due now runs, then sleeps 20 ms so other threads can progress. Unlike
     * RoomOwner.await, it only idles and does not advance the looper's clock.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes an AssertionError, so the test fails instead of polling on.
                throw new AssertionError(e);
            }
        }
    }
}
