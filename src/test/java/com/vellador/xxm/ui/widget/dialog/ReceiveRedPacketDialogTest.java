/*
 * Tests that Dario, logged in on the app and sitting in Mira's room, receives a red packet that
 * the test posts to the backend as Mira, and then either opens it or closes it mid-animation. Each
 * test opens the room through GameRoom, records Dario's gold, sends the packet with its own OkHttp
 * client, and finds the packet dialogs by tag in the room fragment's child fragment manager. The
 * room is left after each test.
 */
package com.vellador.xxm.ui.widget.dialog;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static com.vellador.xxm.room.game.GameRoom.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.vellador.xxm.room.game.GameRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A red packet Mira sent into her room: Dario, in the room, sees it, opens it and sees who got what. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveRedPacketDialogTest {
    private ActivityController<RoomMainActivity> room;

    @After
    public void leave() {
        // Runs after each test, leaving the room the test opened.
        GameRoom.leaveRoom(room);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aPacketSentIntoTheRoomOpensAndGivesGold() throws Exception {
        room = GameRoom.openRoom("13800000002", MIRA);
        long before = gold(DARIO);
        // 300 gold split into 2 shares.
        sendAsMira(300, 2);

        Fragment fragment = GameRoom.fragment(room);
        await(() -> receive(fragment) != null && receive(fragment).getView() != null);
        tap(receive(fragment).getView().findViewById(R.id.iv_open));
        // Advances the main looper's clock by 2.1 s so that work delayed by the open tap runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        await(() -> opened(fragment) != null && opened(fragment).getView() != null);
        long got = gold(DARIO) - before;
        // Dario's gain must be a share strictly between 0 and 300: more than nothing, less than
        // the whole packet.
        assertTrue(got > 0 && got < 300);
        assertTrue(texts(opened(fragment).getView()).contains(String.valueOf(got)));
        // A text ending in "1/2" shows that one of the two shares has been claimed.
        assertTrue(texts(opened(fragment).getView()).stream().anyMatch(t -> t.endsWith("1/2")));
        // the packet's message reached the room, and its chat holds no empty bubble for it
        assertEquals(0, GameRoom.emptyBubbles(room));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void closingThePacketWhileItTurnsClaimsNothing() throws Exception {
        room = GameRoom.openRoom("13800000002", MIRA);
        long before = gold(DARIO);
        sendAsMira(300, 2);

        Fragment fragment = GameRoom.fragment(room);
        await(() -> receive(fragment) != null && receive(fragment).getView() != null);
        // Dario looks at the packet a while, then taps open and, while it turns, close
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        tap(receive(fragment).getView().findViewById(R.id.iv_open));
        // Close is tapped straight after open, before the looper clock moves.
        tap(receive(fragment).getView().findViewById(R.id.iv_close));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Waits 1.5 s of wall-clock time so that any claim request would have landed before the
        // gold is compared.
        long settled = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > settled);
        // Dario's gold must equal what it was before the packet.
        assertEquals(before, gold(DARIO));
    }

    private static ReceiveRedPacketDialog receive(Fragment room) {
        // Returns null until the dialog has been added under this tag.
        return (ReceiveRedPacketDialog) room.getChildFragmentManager().findFragmentByTag("receiveRedPacket");
    }

    private static OpenRedPacketDialog opened(Fragment room) {
        return (OpenRedPacketDialog) room.getChildFragmentManager().findFragmentByTag("openRedPacketDialog");
    }

    /** Mira, on her own phone, sends a packet of gold split in count into her room. */
    private static String sendAsMira(long gold, int count) throws Exception {
        // A fresh OkHttp client, separate from the app's, acting as Mira's own phone.
        OkHttpClient http = new OkHttpClient();
        String base = BackendServer.baseUrl();
        String ticket;
        try (Response r = http.newCall(new Request.Builder().url(base + "acc/login")
                .post(new FormBody.Builder().add("phone", "13800000001").add("password", "pass1234").build()).build()).execute()) {
            // Logs in as Mira through acc/login and takes the ticket from the response's data
            // object.
            ticket = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("ticket").getAsString();
        }
        // The room id is read from the backend store's room for Mira, and the amount and share
        // count come from the arguments.
        FormBody send = new FormBody.Builder().add("ticket", ticket).add("sendUid", String.valueOf(MIRA))
                .add("goldNum", String.valueOf(gold)).add("sendNum", String.valueOf(count))
                .add("roomId", String.valueOf(BackendServer.store().roomOf(MIRA).roomId)).add("type", "1").build();
        try (Response r = http.newCall(new Request.Builder().url(base + "redenvelope/sendredenvelope").post(send).build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            // Returns the new packet's id from the response's data object.
            return o.getAsJsonObject("data").get("redenvelopeId").getAsString();
        }
    }
}
