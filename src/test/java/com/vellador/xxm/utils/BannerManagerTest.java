package com.vellador.xxm.utils;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;

/** A global banner delivered over IM shows over the current screen, and tapping it leads to its room. */
@RunWith(RobolectricTestRunner.class)
public class BannerManagerTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void aBubbleGiftBannerShowsAndOpensItsRoom() {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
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

        banners.bannerPopup.getContentView().findViewById(R.id.svga_channel).performClick();
        Dialog enterRoom = ShadowDialog.getLatestDialog();
        enterRoom.findViewById(R.id.positive).performClick();

        Intent room = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RoomMainActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(100002L, room.getLongExtra(RoomMainActivity.EXTRA_ROOM_UID, 0));
    }
}
