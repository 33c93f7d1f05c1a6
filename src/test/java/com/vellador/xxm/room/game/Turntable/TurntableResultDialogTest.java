/*
 * Tests of TurntableResultDialog shown on a bare host activity. Each test sets TurntableManager's
 * resultState and currentTurntable, built from a JSON player, before the dialog is shown. call
 * drives the backend over HTTP as another user: it logs in for a ticket and then posts a form.
 * After each test the round in Mira's room is ended, Dario gets 1000 gold back and the host is
 * torn down.
 */
package com.vellador.xxm.room.game.Turntable;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.lannolio.live.R;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.room.game.GameRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A round's result popup for Dario in Mira's room: out by time, or out with a relive offer. */
@RunWith(RobolectricTestRunner.class)
public class TurntableResultDialogTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void leave() throws Exception {
        // Mira ends any round in her room, so none carries over into the next test.
        call("13800000001", "turnplate/end/v2", "roomUid", String.valueOf(MIRA));
        BackendServer.store().user(DARIO).gold += 1000;
        GameRoom.leave(host);
    }

    @Test
    public void outByTimeClosesWhenItsCountdownEnds() {
        host = GameRoom.enter("13800000002", MIRA);
        List<String> closed = new CopyOnWriteArrayList<>();
        // The close reasons are collected in a list that is safe to read from other threads;
        // passing null in other tests adds no listener.
        TurntableResultDialog result = show("time", "{uid:100001,roomUid:100001,nick:'Mira'}", closed);

        await(() -> closed.contains("countdown"));
        // When the countdown closes the dialog, the time text shows 1.
        assertEquals("1", ((android.widget.TextView) result.getView().findViewById(R.id.tv_result_time)).getText().toString());
    }

    @Test
    public void aReliveIsPaidOnce() throws Exception {
        // Any earlier round is ended first, so the create below can succeed; Mira then opens a
        // 100-gold round and Dario joins it.
        call("13800000001", "turnplate/end/v2", "roomUid", String.valueOf(MIRA));
        assertTrue(call("13800000001", "turnplate/create/v2", "roomUid", String.valueOf(MIRA), "goldNum", "100").contains("\"code\":200"));
        assertTrue(call("13800000002", "turnplate/join/v2", "roomUid", String.valueOf(MIRA)).contains("\"code\":200"));
        host = GameRoom.enter("13800000002", MIRA);
        long before = gold(DARIO);
        // The player's resurgenceGoldNum of 100 is the relive price the gold check below expects.
        TurntableResultDialog result = show("relive", "{uid:100002,roomUid:100001,nick:'Dario',resurgenceGoldNum:100}", null);
        View relive = result.getView().findViewById(R.id.tv_result_relive);

        tap(relive);

        await(() -> gold(DARIO) == before - 100);
        // The test waits 1.5 s after the charge for the answer to be handled; the button staying
        // disabled means a second tap can pay nothing.
        long answered = System.currentTimeMillis() + 1500;
        await(() -> System.currentTimeMillis() > answered);
        assertFalse(relive.isEnabled());
    }

    private TurntableResultDialog show(String type, String player, List<String> closed) {
        // Both manager fields are set before the dialog is shown.
        TurntableManager.getInstance().resultState = type;
        TurntableManager.getInstance().currentTurntable = new Gson().fromJson(player, TurntableBean.class);
        TurntableResultDialog result = TurntableResultDialog.newInstance();
        result.show(host.get().getSupportFragmentManager(), "turntableResult");
        if (closed != null) {
            // The listener is added after show, before the wait for the view.
            result.setCloseListener(closed::add);
        }
        await(() -> result.getView() != null);
        return result;
    }

    /** The user of phone, on their own phone, calls path with the given key/value pairs. */
    private static String call(String phone, String path, String... keyValues) throws Exception {
        // Each call uses a fresh client and logs in again, so it acts as that phone's user alone.
        OkHttpClient http = new OkHttpClient();
        String base = BackendServer.baseUrl();
        String ticket;
        try (Response r = http.newCall(new Request.Builder().url(base + "acc/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "pass1234").build()).build()).execute()) {
            // The ticket is read from data.ticket in the login response.
            ticket = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("ticket").getAsString();
        }
        FormBody.Builder form = new FormBody.Builder().add("ticket", ticket);
        // keyValues are read in key, value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            form.add(keyValues[i], keyValues[i + 1]);
        }
        try (Response r = http.newCall(new Request.Builder().url(base + path).post(form.build()).build()).execute()) {
            // The body is returned as raw JSON; both responses are closed by try-with-resources.
            return r.body().string();
        }
    }
}
