package com.vellador.xxm.utils;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.JewelBoxOPenMsgAttachment;
import com.zalbevia.im.custom.bean.PkInfoAttachment;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;
import com.zalbevia.im.message.IIMMessageCore;
import com.zalbevia.im.message.IMMessageCoreImpl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/**
 * A global banner delivered over IM shows over the current screen, and tapping it leads to its room; the
 * backend sends them to the users online when another user's gift, jewel box, red packet or PK happens.
 */
@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /** Banners a test left showing or waiting are not the next test's. */
    @After
    public void clearBanners() {
        BannerManager banners = BannerManager.getInstance();
        banners.normalGiftQueue.clear();
        banners.priorityGiftQueue.clear();
        banners.dismissAll();
    }

    @Test
    public void aBubbleGiftBannerShowsAndOpensItsRoom() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "");
        await(() -> auth.isLogin() && NIMClient.getStatus() == StatusCode.LOGINED);
        Robolectric.buildActivity(Activity.class).setup();
        // Frames come only as the clock moves, as on a device: the banner stays up until its fade-out ends.
        ShadowChoreographer.setPaused(true);

        // The bubble gift banner (kind 36) for a gift sent in Dario's room.
        NimServer.sendCustomMessage("100002", "100001",
                "{\"first\":36,\"second\":361,\"data\":{\"roomUid\":100002,\"uid\":100002,\"userName\":\"Dario\","
                        + "\"giftName\":\"Rose\",\"roomName\":\"Friday Karaoke\",\"avatar\":\"\",\"picUrl\":\"\",\"drawType\":1}}");
        BannerManager banners = BannerManager.getInstance();
        await(() -> banners.bannerPopup != null && banners.bannerPopup.isShowing());

        // one frame: the banner is laid out and drawn
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
        Screens.tap(banners.bannerPopup.getContentView().findViewById(R.id.svga_channel));
        Dialog enterRoom = ShadowDialog.getLatestDialog();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
        Screens.tap(enterRoom.findViewById(R.id.positive));

        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100002L, room.getLongExtra(RoomMainActivity.EXTRA_ROOM_UID, 0));
    }

    /** This app's user, Noor, logged in (IM too) and on the main screen. */
    private static Activity noorOnTheMainScreen() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000003", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L && NIMClient.getStatus() == StatusCode.LOGINED);
        return Screens.open(MainActivity.class.getName(), null);
    }

    @Test
    public void aBigGiftInAnotherRoomShowsOnTheMainScreenAndItsTapEntersThatRoom() throws Exception {
        Activity main = noorOnTheMainScreen();
        ShadowChoreographer.setPaused(true);

        // Mira, on her phone, gives Dario a Sports Car (3000 gold: the config's sendBigGiftMinPrice) in her room
        new RoomOwner.Device("13800000001").post("gift/send", "giftId", "4", "giftNum", "1", "targetUids", "100002", "roomUid", "100001");
        BannerManager banners = BannerManager.getInstance();
        await(() -> banners.bannerPopup != null && banners.bannerPopup.isShowing());
        assertEquals("Mira", ((TextView) banners.bannerPopup.getContentView().findViewById(R.id.nt_user_name)).getText().toString());
        assertEquals("Dario", ((TextView) banners.bannerPopup.getContentView().findViewById(R.id.nt_receiver_user)).getText().toString());

        // one frame: the banner is laid out and drawn; its texts lie inside its window
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
        android.view.View window = banners.bannerPopup.getContentView().getRootView();
        for (int id : new int[] {R.id.nt_user_name, R.id.nt_receiver_user, R.id.nt_gift_message}) {
            android.view.View text = window.findViewById(id);
            int[] at = new int[2];
            text.getLocationInWindow(at);
            assertTrue(text.isShown() && text.getHeight() > 0 && at[1] >= 0 && at[1] + text.getHeight() <= window.getHeight());
        }
        // a finger on the middle of the banner
        long down = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, window.getWidth() / 2f, window.getHeight() / 2f, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_UP, window.getWidth() / 2f, window.getHeight() / 2f, 0));
        // frames pass until the enter-room question shows
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(17));
            android.app.Dialog ask = ShadowDialog.getLatestDialog();
            return ask != null && ask.findViewById(R.id.positive) != null && ask.findViewById(R.id.positive).getWidth() > 0;
        });
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        Intent room = shadowOf(main).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100001L, room.getLongExtra(RoomMainActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void aJewelBoxOpenedARedPacketAndAPkStartedAndEndedReachTheUserOnline() throws Exception {
        noorOnTheMainScreen();
        ShadowChoreographer.setPaused(true);
        List<CustomAttachment> got = new CopyOnWriteArrayList<>();
        ((IMMessageCoreImpl) CoreManager.getCore(IIMMessageCore.class)).addIMMsgListener((status, messages) ->
                messages.forEach(m -> got.add((CustomAttachment) m.getAttachment())));
        RoomOwner.Device mira = new RoomOwner.Device("13800000001");
        RoomOwner.Device dario = new RoomOwner.Device("13800000002");

        // a Crown (500 gold, below the big-gift price) fills the first level of the box in Mira's room
        mira.post("gift/send", "giftId", "3", "giftNum", "1", "targetUids", "100002", "roomUid", "100001");
        mira.post("treasureBox/receiveTreasureReward", "roomId", "500001", "boxLevel", "1");
        mira.post("redenvelope/sendredenvelope", "roomId", "500001", "goldNum", "1000", "sendNum", "5");
        JsonObject pk = mira.post("room/pk/create", "createRoomUid", "100001", "pkDuration", "5").getAsJsonObject();
        dario.post("room/pk/recive", "reciveRoomUid", "100002", "createRoomUid", "100001");
        mira.post("room/pk/surrender", "pkRecordId", pk.get("pkRecordId").getAsString());
        await(() -> got.size() == 5);

        JewelBoxOPenMsgAttachment box = (JewelBoxOPenMsgAttachment) got.get(0);
        assertEquals(100001L, box.getRoomUid());
        assertEquals(1, box.getBoxLevel());
        RedPacketNewP2PAttachment packet = (RedPacketNewP2PAttachment) got.get(1);
        assertEquals("1000", packet.getRedenvelopeInfo().getGoldNum());
        assertEquals(100001L, packet.getRedenvelopeInfo().getRoomUid());
        assertEquals(0, ((PkInfoAttachment) got.get(2)).getPkStatus());
        assertEquals(1, ((PkInfoAttachment) got.get(3)).getPkStatus());
        PkInfoAttachment end = (PkInfoAttachment) got.get(4);
        assertEquals(4, end.getPkStatus());
        assertEquals(100002L, end.getWinUid());
        assertTrue(end.getHasNotice());
        // on the main screen: the box in its slot, the red packet's banner first (the PK's waits its turn)
        BannerManager banners = BannerManager.getInstance();
        await(() -> banners.slotPopup1 != null && banners.slotPopup1.isShowing() && banners.bannerPopup != null && banners.bannerPopup.isShowing());
        assertEquals("1000", ((TextView) banners.bannerPopup.getContentView().findViewById(R.id.tv_send_red_monkey)).getText().toString());

        // the ended PK's banner shows on the main screen once the red packet's has gone (its 6 s, then 1 s)
        await(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            TextView pkGold = banners.bannerPopup.getContentView().findViewById(R.id.tv_pk_gold);
            return banners.bannerPopup.isShowing() && (" x " + end.getTotalScore()).contentEquals(pkGold.getText());
        });
    }
}
