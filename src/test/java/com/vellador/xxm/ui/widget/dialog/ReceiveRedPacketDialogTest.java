package com.vellador.xxm.ui.widget.dialog;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static com.vellador.xxm.room.game.GameRoom.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.RedenvelopeInfo;
import com.vellador.xxm.room.game.GameRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A red packet Mira sent into her room: Dario opens it and sees who got what. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveRedPacketDialogTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void leave() {
        GameRoom.leave(host);
    }

    @Test
    public void openingAPacketGivesGoldAndShowsWhoGotIt() throws Exception {
        host = GameRoom.enter("13800000002", MIRA);
        String id = sendAsMira(300, 2);
        long before = gold(DARIO);
        RedenvelopeInfo info = new RedenvelopeInfo();
        info.setRedenvelopeId(id);
        info.setNick("Mira");
        info.setGender("2");
        info.setRoomId(BackendServer.store().roomOf(MIRA).roomId);
        ReceiveRedPacketDialog receive = ReceiveRedPacketDialog.newInstance(info);
        receive.show(host.get().getSupportFragmentManager(), "receiveRedPacket");
        await(() -> receive.getView() != null);

        tap(receive.getView().findViewById(R.id.iv_open));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

        await(() -> opened() != null && opened().getView() != null);
        long got = gold(DARIO) - before;
        assertTrue(got > 0 && got < 300);
        assertTrue(texts(opened().getView()).contains(String.valueOf(got)));
        assertTrue(texts(opened().getView()).stream().anyMatch(t -> t.endsWith("1/2")));
    }

    private OpenRedPacketDialog opened() {
        Fragment f = host.get().getSupportFragmentManager().findFragmentByTag("openRedPacketDialog");
        return (OpenRedPacketDialog) f;
    }

    /** Mira, on her own phone, sends a packet of gold split in count into her room. */
    private static String sendAsMira(long gold, int count) throws Exception {
        OkHttpClient http = new OkHttpClient();
        String base = BackendServer.baseUrl();
        String ticket;
        try (Response r = http.newCall(new Request.Builder().url(base + "acc/login")
                .post(new FormBody.Builder().add("phone", "13800000001").add("password", "pass1234").build()).build()).execute()) {
            ticket = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("ticket").getAsString();
        }
        FormBody send = new FormBody.Builder().add("ticket", ticket).add("sendUid", String.valueOf(MIRA))
                .add("goldNum", String.valueOf(gold)).add("sendNum", String.valueOf(count))
                .add("roomId", String.valueOf(BackendServer.store().roomOf(MIRA).roomId)).add("type", "1").build();
        try (Response r = http.newCall(new Request.Builder().url(base + "redenvelope/sendredenvelope").post(send).build()).execute()) {
            JsonObject o = JsonParser.parseString(r.body().string()).getAsJsonObject();
            return o.getAsJsonObject("data").get("redenvelopeId").getAsString();
        }
    }
}
