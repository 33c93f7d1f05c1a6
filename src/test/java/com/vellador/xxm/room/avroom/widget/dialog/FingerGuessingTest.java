/*
 * Plays rock-paper-scissors in room MIRA through the app's dialogs and through direct backend
 * calls. One test issues a challenge from the host activity returned by GameRoom.enter and reads
 * the records dialog. The other two open the room screen itself and take up a challenge that
 * challengeAs posts for another account over HTTP, using the button shown in the room's chat.
 * Stakes are checked as gold differences in the backend store. leave() closes the room screen if a
 * test opened one and then leaves the host.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static com.vellador.xxm.room.game.GameRoom.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonParser;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.room.game.GameRoom;
import com.zalbevia.gift.IGiftCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Rock-paper-scissors in Mira's room: Dario challenges the room, and takes up (and loses) Mira's challenge from the room's chat. */
@RunWith(RobolectricTestRunner.class)
public class FingerGuessingTest {
    /**
     * Set by the test that uses GameRoom.enter; open() and records() look up dialogs in its
     * fragment manager.
     */
    private ActivityController<AppCompatActivity> host;
    /**
     * Set only by tests that open the room screen; pk() searches its fragments.
     */
    private ActivityController<RoomMainActivity> room;

    @After
    public void leave() {
        if (room != null) {
            GameRoom.leaveRoom(room);
        }
        GameRoom.leave(host);
    }

    @Test
    public void aChallengeTakesItsStakeAndShowsInTheRecords() {
        host = GameRoom.enter("13800000002", MIRA);
        // The start dialog offers gift stakes from the gift core's list of types 2 and 3, so that
        // list is loaded before the dialog opens.
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        await(() -> !CoreManager.getCore(IGiftCore.class).getGiftInfosByType2And3().isEmpty());
        // An extra 100 gold is added so the account can cover the stake whatever its starting
        // balance.
        BackendServer.store().user(DARIO).gold += 100;
        long before = gold(DARIO);
        StartFingerGuessingGameDialog start = open(new StartFingerGuessingGameDialog());
        tap(start.getView().findViewById(R.id.fl_rock));
        tap(start.getView().findViewById(R.id.fl_gift1));
        tap(start.getView().findViewById(R.id.tv_confirm));
        // The stake for the chosen gift is 10 gold, and the dialog closes itself once the
        // challenge is accepted.
        await(() -> gold(DARIO) == before - 10 && !start.isAdded());

        StartFingerGuessingGameDialog again = open(new StartFingerGuessingGameDialog());
        tap(again.getView().findViewById(R.id.tv_finger_guessing_game_record));
        await(() -> records() != null && records().getView() != null
                && texts(records().getView()).contains("Waiting for a challenger"));
    }

    @Test
    public void miraChallengesTheRoomAndDarioTakesItUpFromTheChatAndLoses() throws Exception {
        BackendServer.start();
        BackendServer.store().user(DARIO).gold += 100;
        // The challenge is posted before the balances are read, so its stake is already taken from
        // MIRA's gold at that point.
        challengeAs("13800000001");
        long dario = gold(DARIO);
        long mira = gold(MIRA);
        // Dario, entering her room, sees her challenge in the room's chat
        room = GameRoom.openRoom("13800000002", MIRA);
        View chat = room.get().findViewById(R.id.message_view);
        // The room's chat fills in asynchronously, so the test waits until a visible take-up
        // button exists before tapping it.
        await(() -> startButton(chat) != null);

        // its button takes up the game and opens its dialog
        tap(startButton(chat));
        await(() -> pk() != null && pk().getView() != null);
        PkFingerGuessingGameDialog pk = pk();
        // the choices read their words; the picked one shows picked
        View scissors = (View) com.vellador.xxm.ui.Screens.withText(pk.getView(), pk.getString(R.string.finger_guessing_scissors)).getParent();
        tap(scissors);
        assertTrue(scissors.isSelected() && !pk.getView().findViewById(R.id.fl_rock).isSelected());
        tap(pk.getView().findViewById(R.id.tv_confirm));

        await(() -> !pk.isAdded());
        // Trace: the challenger's rock beats scissors, DARIO's 10-gold stake is taken, and MIRA's
        // balance counted from after her own stake rises by 20.
        assertEquals(dario - 10, gold(DARIO));
        assertEquals(mira + 20, gold(MIRA));
    }

    /**
     * Returns the first PkFingerGuessingGameDialog among the room screen's fragments, or null
     * while none is attached.
     */
    private PkFingerGuessingGameDialog pk() {
        for (androidx.fragment.app.Fragment f : room.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PkFingerGuessingGameDialog) {
                return (PkFingerGuessingGameDialog) f;
            }
        }
        return null;
    }

    /** The chat row's button that takes up a challenge, shown. */
    private static View startButton(View view) {
        if (view.getId() == R.id.tv_start_pk && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = startButton(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Shows the dialog in the host with an empty tag and waits for its view, so callers can look
     * up children right away.
     */
    private <T extends DialogFragment> T open(T dialog) {
        dialog.show(host.get().getSupportFragmentManager(), "");
        await(() -> dialog.getView() != null);
        return dialog;
    }

    private FingerGuessingGameRecordDialog records() {
        // The records dialog is found by the tag under which it was added to the host's fragment
        // manager.
        return (FingerGuessingGameRecordDialog) host.get().getSupportFragmentManager().findFragmentByTag("fingerGuessingRecord");
    }

    @Test
    public void tomasChallengesMirasOpenRoomAndSheTakesItUpFromTheChat() throws Exception {
        room = GameRoom.openRoom("13800000001", MIRA);
        View chat = room.get().findViewById(R.id.message_view);

        // Another account posts its challenge only after the room screen is open, so the take-up
        // button has to arrive live in the open chat.
        challengeAs("13800000004");
        await(() -> startButton(chat) != null);
        tap(startButton(chat));

        // the game opens for her, and the room's chat shows it taken, with her as the opponent
        await(() -> pk() != null && pk().getView() != null
                && texts(chat).contains(room.get().getString(R.string.room_msg_tips_02)));
        assertTrue(texts(chat).contains("Mira"));
    }

    /** The user of phone, on their own phone, challenges Mira's room with rock for a Rose. */
    private static long challengeAs(String phone) throws Exception {
        // A separate HTTP client works as the other account's phone, so the app's own session is
        // not touched.
        OkHttpClient http = new OkHttpClient();
        String base = BackendServer.baseUrl();
        String ticket;
        try (Response r = http.newCall(new Request.Builder().url(base + "acc/login")
                .post(new FormBody.Builder().add("phone", phone).add("password", "pass1234").build()).build()).execute()) {
            // Logging in returns the session ticket at data.ticket; the start request below must
            // carry it.
            ticket = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("ticket").getAsString();
        }
        // Starts the challenge in room MIRA with choice 1 and one gift of id 1 as the stake, and
        // returns the new record id from data.recordId.
        FormBody start = new FormBody.Builder().add("ticket", ticket).add("roomUid", String.valueOf(MIRA))
                .add("choice", "1").add("giftId", "1").add("giftNum", "1").build();
        try (Response r = http.newCall(new Request.Builder().url(base + "fingerGuessing/start").post(start).build()).execute()) {
            return JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data").get("recordId").getAsLong();
        }
    }
}
