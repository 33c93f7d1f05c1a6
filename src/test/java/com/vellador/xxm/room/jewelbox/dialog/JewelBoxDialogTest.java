package com.vellador.xxm.room.jewelbox.dialog;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static com.vellador.xxm.room.game.GameRoom.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonParser;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.gift.IGiftCore;
import com.lannolio.live.ui.page.room.event.OpenGiftDialogEvent;
import com.vellador.xxm.room.game.GameRoom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The jewel box of Tomas's room (owner 100004): Dario gives a Crown (500 gold) there, which opens
 * level 1 (500 energy); the room's energy bar opens the box. Noor, Mira and Tomas give too, for the
 * box's contributors. In Mira's room the energy bar follows the gifts and a full box gives its reward.
 */
@RunWith(RobolectricTestRunner.class)
public class JewelBoxDialogTest {
    private static final long TOMAS = 100004L;
    private ActivityController<AppCompatActivity> host;
    private ActivityController<RoomMainActivity> room;

    @After
    public void leave() {
        if (room != null) {
            GameRoom.leaveRoom(room);
        }
        GameRoom.leave(host);
        BackendServer.store().roomOf(TOMAS).valid = false;
    }

    @Test
    public void theBoxShowsMyEnergyAndItsContributors() throws Exception {
        room = openTomasRoom();
        BackendServer.store().user(DARIO).gold += 1000;
        give("13800000002", "3");
        Dialog box = openBox();
        View mine = box.findViewById(R.id.user_energy);
        String contribution = box.getContext().getString(R.string.my_contribution);
        await(() -> mine.getVisibility() == View.VISIBLE && ((TextView) mine).getText().toString().startsWith(contribution));

        tap(box.findViewById(R.id.tv_level1));
        View devote = box.findViewById(R.id.ll_devote_users);
        await(() -> devote.getVisibility() == View.VISIBLE && texts(box.findViewById(R.id.devote_recyclerView)).contains("Dario"));
    }

    @Test
    public void theRoomsEnergyBarFollowsTheGiftsAndAFullBoxGivesItsReward() throws Exception {
        room = GameRoom.openRoom("13800000002", MIRA);
        BackendServer.store().user(DARIO).gold += 1000;
        View bar = room.get().findViewById(R.id.energy);
        assertTrue(texts(bar).contains("0%"));
        // Dario gives a Rose (10 gold) from the room's gift panel: 10 of level 1's 500
        giveRose();
        await(() -> texts(bar).contains("2%"));

        // Mira, on her phone, gives a Crown (500): level 1 is full; Dario's next Rose shows 520 of level 2's 2000
        give("13800000001", "3", MIRA);
        long before = gold(DARIO);
        giveRose();
        await(() -> texts(bar).contains("26%"));
        // the box of level 1 opens in the room (its animation plays, time moving) and gives its reward (20 gold) to Dario, who gave to it
        RoomOwner.await(() -> ShadowDialog.getLatestDialog() instanceof GetJewelBoxDialog && gold(DARIO) == before - 10 + 20);
        Dialog claim = ShadowDialog.getLatestDialog();
        await(() -> texts(claim.findViewById(R.id.recyclerView)).contains("X20"));
    }

    /** The room's gift button, and the panel's send: the first gift, a Rose, to the room's owner. */
    private void giveRose() {
        long before = gold(DARIO);
        // the bar's buttons take one tap a second
        long free = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > free);
        tap(room.get().findViewById(R.id.icon_room_send_gift));
        Fragment fragment = GameRoom.fragment(room);
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("gift") != null
                && fragment.getChildFragmentManager().findFragmentByTag("gift").getView() != null
                && CoreManager.getCore(IGiftCore.class).findGiftInfoById(1) != null);
        DialogFragment gifts = (DialogFragment) fragment.getChildFragmentManager().findFragmentByTag("gift");
        tap(gifts.getView().findViewById(R.id.btn_send));
        await(() -> gold(DARIO) == before - 10);
        gifts.dismiss();
    }

    @Test
    public void onlyTheTopThreeContributorsAreShown() throws Exception {
        room = openTomasRoom();
        BackendServer.store().user(100003L).gold += 10;
        BackendServer.store().user(DARIO).gold += 1000;
        give("13800000002", "3");
        give("13800000001", "2");
        give("13800000003", "1");
        give("13800000004", "2");
        Dialog box = openBox();
        tap(box.findViewById(R.id.tv_level1));
        RecyclerView devote = box.findViewById(R.id.devote_recyclerView);
        await(() -> devote.getAdapter().getItemCount() > 0 && devote.getChildCount() > 0);
        assertEquals(3, devote.getAdapter().getItemCount());
        assertTrue(texts(devote).contains("Dario"));
        assertTrue(!texts(devote).contains("Noor"));
    }

    @Test
    public void theGiftButtonClosesTheBoxAndAsksForTheRoomsGiftPanel() {
        room = openTomasRoom();
        Room room = new Room();
        EventBus.getDefault().register(room);
        try {
            Dialog box = openBox();
            tap(box.findViewById(R.id.btn_gift));
            assertTrue(!box.isShowing());
            assertEquals(1, room.asked.size());
        } finally {
            EventBus.getDefault().unregister(room);
        }
    }

    /** The room screen's part: it opens the gift panel on an OpenGiftDialogEvent. */
    public static final class Room {
        final List<OpenGiftDialogEvent> asked = new ArrayList<>();

        @Subscribe
        public void onOpenGiftDialog(OpenGiftDialogEvent entry) {
            asked.add(entry);
        }
    }

    /** Dario in Tomas's room, opened for the test (the seed keeps it closed). */
    private static ActivityController<RoomMainActivity> openTomasRoom() {
        BackendServer.start();
        BackendServer.store().roomOf(TOMAS).valid = true;
        return GameRoom.openRoom("13800000002", TOMAS);
    }

    /** The room's energy bar, tapped, opens the box. */
    private Dialog openBox() {
        tap(room.get().findViewById(R.id.energy));
        Dialog box = ShadowDialog.getLatestDialog();
        assertTrue(box instanceof JewelBoxDialog);
        return box;
    }

    /** The user of phone, on their own phone, gives Tomas one of gift giftId in Tomas's room. */
    private static void give(String phone, String giftId) throws Exception {
        give(phone, giftId, TOMAS);
    }

    /** The user of phone, on their own phone, gives owner one of gift giftId in owner's room. */
    private static void give(String phone, String giftId, long owner) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String ticket;
        try (Response r = http.newCall(new Request.Builder().url(BackendServer.baseUrl() + "acc/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "pass1234").build()).build()).execute()) {
            ticket = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("ticket").getAsString();
        }
        FormBody send = new FormBody.Builder().add("ticket", ticket)
                .add("giftId", giftId).add("giftNum", "1").add("targetUids", String.valueOf(owner))
                .add("roomUid", String.valueOf(owner)).build();
        try (Response r = http.newCall(new Request.Builder().url(BackendServer.baseUrl() + "gift/send").post(send).build()).execute()) {
            assertTrue(r.body().string().contains("\"code\":200"));
        }
    }
}
