/*
 * Robolectric tests that drive the room owner's screens and check the result in the backend's
 * stored room rather than in the UI. Setup logs the owner in, connects her socket, puts the second
 * user's device in the room, opens the room through the router and waits until the client and
 * store agree she is inside as owner. Each test taps views, often through a user card or an option
 * picker, and then waits on store fields. Teardown closes everything and resets the fields the
 * tests change, so every test starts from the same room.
 */
package com.lannolio.live.ui.page.room.main;

import static com.lannolio.live.ui.page.room.RoomOwner.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellador.xxm.room.game.GameRoom;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.utils.RoomRouter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.Store;

/**
 * The owner's hand in her room: Mira (100001) opens her room 500001 through RoomRouter; Dario
 * (100002, on his own device) is in it. She locks a seat, moderates him from his card (he sits on
 * seat 1) and handles the mic queue he joins.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomModerationTest {
    /**
     * User ids, compared with the logged-in uid and with seat uids and member, queue and list
     * entries in the store.
     */
    private static final long MIRA = 100001L;
    private static final long DARIO = 100002L;

    /**
     * Second user's own socket connection, opened in setup and closed in teardown.
     */
    private RoomOwner.Device dario;
    private ActivityController<RoomMainActivity> controller;
    private RoomMainActivity room;
    /**
     * The backend's record of room 500001, which the tests read for their asserts and teardown
     * writes back.
     */
    private Store.Room stored;

    @Before
    public void miraOpensHerRoomWithDarioIn() throws Exception {
        RoomOwner.appStarted();
        stored = BackendServer.store().room(500001);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == MIRA);
        // The socket login uses the ticket from the finished HTTP login, which is why the wait
        // above comes first.
        SocketActionManager.get().initIM(String.valueOf(MIRA), auth.getTicket());
        await(SocketActionManager.get()::isConnect);
        dario = new RoomOwner.Device("13800000002");
        dario.request("enterChatRoom", "room_id", "500001");

        Application app = RuntimeEnvironment.getApplication();
        RoomRouter.INSTANCE.openRoom(app, MIRA, null);
        // The router starts the activity itself; the captured Intent is replayed so the built
        // activity gets the router's extras, and setup() takes it through create, start and
        // resume.
        Intent started = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(RoomMainActivity.class, started).setup();
        room = controller.get();
        // Tests start only once the store lists her, the IM room is connected, the client marks
        // her owner and mic position 4 has a queue entry.
        await(() -> stored.members.contains(MIRA) && com.zalbevia.manager.SocketHandleMsgManager.get().isImRoomConnection()
                && AvRoomDataManager.get().isRoomOwner() && AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(4) != null);
        RoomOwner.queueReadingApplied();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is destroyed before the connections close and the room is left.
        controller.pause().stop().destroy();
        dario.closeBlocking();
        RoomOwner.leave();
        stored.managers.remove(DARIO);
        stored.blacklist.remove(DARIO);
        stored.silenced.remove(DARIO);
        stored.queue.clear();
        // The chained assignment clears muted and then sets locked to that same false.
        stored.seats.values().forEach(s -> s.locked = s.muted = false);
    }

    @Test
    public void theSeatMenuLocksAFreeSeat() {
        // seat() first waits until the grid holds a child at index 3.
        View free = seat(3).findViewById(R.id.up_image);
        // a user taps the seat once it shows free (the room's seats read)
        await(free::isShown);
        GameRoom.tap(free);
        // Takes the latest dialog to be the menu opened by the tap; the store check below confirms
        // that row 1 locked the seat.
        com.vellador.xxm.ui.Screens.tapItem((AlertDialog) ShadowDialog.getLatestDialog(), 1);

        await(() -> stored.seats.get(3).locked);
    }

    @Test
    public void hisCardTakesHimOffTheMicAndMutesHisSeat() {
        UserInfoDialog card = darioCard(R.id.tv_open_mic);
        GameRoom.tap(card.findViewById(R.id.tv_open_mic));
        // Seat 1 is where darioCard put him, so the mute and removal are checked on that seat.
        await(() -> stored.seats.get(1).muted);

        GameRoom.tap(card.findViewById(R.id.tv_down_mic));
        await(() -> stored.seats.get(1).uid == 0);
        // The store clearing the seat is not enough; the grid must also stop showing his name.
        await(() -> darioSeat() == null);
    }

    @Test
    public void hisCardFromTheChatInvitesHimOntoAFreeMic() {
        // He must start on no seat, so the wait below can only pass through the invite.
        assertTrue(stored.seats.values().stream().noneMatch(s -> s.uid == DARIO));
        dario.request("sendText", "room_id", "500001", "content", "may I sing?");
        ViewGroup chat = (ViewGroup) ((ViewGroup) room.findViewById(R.id.message_view)).getChildAt(0);
        // A one-element array, because the lambda cannot assign a captured local; the loop keeps
        // the last matching row.
        View[] row = new View[1];
        await(() -> {
            for (int i = 0; i < chat.getChildCount(); i++) {
                if (texts(chat.getChildAt(i)).contains("may I sing?")) {
                    row[0] = chat.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        GameRoom.tap(row[0].findViewById(R.id.ll_content));
        UserInfoDialog card = (UserInfoDialog) ShadowDialog.getLatestDialog();
        // Opened from the chat, the card uses the tv_down_mic control for the invite, so its
        // visibility is awaited before tapping.
        await(() -> card.findViewById(R.id.tv_down_mic).getVisibility() == View.VISIBLE);

        GameRoom.tap(card.findViewById(R.id.tv_down_mic));
        await(() -> stored.seats.values().stream().anyMatch(s -> s.uid == DARIO));
        await(() -> darioSeat() != null);
    }

    @Test
    public void hisCardBansHimFromSpeaking() {
        GameRoom.tap(darioCard(R.id.tv_allowd_speak).findViewById(R.id.tv_allowd_speak));
        // Row 0 of the talkStatus picker is the choice this test confirms; the silenced list shows
        // whether it took.
        pick("talkStatus", 0);

        await(() -> stored.silenced.contains(DARIO));
    }

    @Test
    public void hisCardKicksHimOut() {
        GameRoom.tap(darioCard(R.id.tv_out_room).findViewById(R.id.tv_out_room));
        pick("outRoom", 0);

        await(() -> !stored.members.contains(DARIO));
    }

    @Test
    public void hisCardMakesHimAManager() {
        GameRoom.tap(darioCard(R.id.tv_more_management).findViewById(R.id.tv_more_management));
        pick("moreManager", 0);

        await(() -> stored.managers.contains(DARIO));
    }

    @Test
    public void hisCardBlacklistsHim() {
        GameRoom.tap(darioCard(R.id.tv_more_management).findViewById(R.id.tv_more_management));
        // Row 2 of the management picker leads to the blackList picker, whose row 0 is then
        // confirmed.
        pick("moreManager", 2);
        pick("blackList", 0);

        // Blacklisting must also drop him from the room's members.
        await(() -> stored.blacklist.contains(DARIO) && !stored.members.contains(DARIO));
    }

    @Test
    public void sheHoldsHimFromTheQueueOntoAFreeSeat() throws Exception {
        // The application goes over HTTP, outside his socket connection.
        darioApplies(1);
        android.app.Dialog queue = openQueue();
        RecyclerView waiting = queue.findViewById(R.id.devote_recyclerView);
        await(() -> waiting.getChildCount() > 0 && texts(waiting).contains("Dario"));
        GameRoom.tap(waiting.getChildAt(0).findViewById(R.id.ll_hold_on_wheat));

        android.app.Dialog seats = ShadowDialog.getLatestDialog();
        RecyclerView grid = seats.findViewById(R.id.recyclerView);
        // More than four children means index 4 exists; the tap on child 4 is checked as store
        // seat 4.
        await(() -> grid.getChildCount() > 4);
        GameRoom.tap(grid.getChildAt(4));
        GameRoom.tap(seats.findViewById(R.id.tv_confirm));

        // Holding him onto a seat must also take his entry out of the queue.
        await(() -> stored.seats.get(4).uid == DARIO && stored.queue.isEmpty());
        await(() -> darioSeat() != null);
    }

    @Test
    public void sheClearsTheQueue() throws Exception {
        darioApplies(1);
        android.app.Dialog queue = openQueue();
        await(() -> texts(queue.findViewById(R.id.devote_recyclerView)).contains("Dario"));
        GameRoom.tap(queue.findViewById(R.id.tv_all_delete));

        await(() -> stored.queue.isEmpty());
    }

    /** The bottom bar's mic list (its buttons take one tap a second). */
    private android.app.Dialog openQueue() {
        // Waits until just over a second has passed, e.g. called at t it taps after t+1000, so the
        // bottom bar's throttle does not drop the tap.
        long free = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > free);
        GameRoom.tap(room.findViewById(R.id.icon_room_mic_in_list));
        return ShadowDialog.getLatestDialog();
    }

    /** Dario, on his device, asks /room/applyMicrophone for applyType (1: join the mic queue). */
    private static void darioApplies(int applyType) throws Exception {
        // A separate client logs in with his phone to get a ticket from data.ticket; a missing
        // data or ticket field throws and fails the test.
        okhttp3.OkHttpClient http = new okhttp3.OkHttpClient();
        okhttp3.Request login = new okhttp3.Request.Builder().url(BackendServer.baseUrl() + "acc/login")
                .post(new okhttp3.FormBody.Builder().add("phone", "13800000002").add("password", "pass1234").build()).build();
        String ticket;
        try (okhttp3.Response r = http.newCall(login).execute()) {
            ticket = com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject()
                    .getAsJsonObject("data").get("ticket").getAsString();
        }
        okhttp3.Request apply = new okhttp3.Request.Builder().url(BackendServer.baseUrl() + "room/applyMicrophone")
                .post(new okhttp3.FormBody.Builder().add("roomId", "500001").add("applyType", String.valueOf(applyType))
                        .add("ticket", ticket).build()).build();
        // The response is only closed; the test relies on the queue showing up later rather than
        // on this reply.
        http.newCall(apply).execute().close();
    }

    /** Taps Dario's avatar on seat 1 and waits for his card to show the control named control. */
    private UserInfoDialog darioCard(int control) {
        // Seats him on seat 1 through his socket before his avatar is tapped.
        dario.request("updateQueue", "room_id", "500001", "key", "1");
        await(() -> darioSeat() != null);
        GameRoom.tap(darioSeat().findViewById(R.id.avatar));
        UserInfoDialog card = (UserInfoDialog) ShadowDialog.getLatestDialog();
        await(() -> card.findViewById(control).getVisibility() == View.VISIBLE);
        return card;
    }

    /** Picks row in the room's option picker tagged tag and confirms it. */
    private void pick(String tag, int row) {
        // The pickers are child fragments of the fragment tagged "room", so they are looked up
        // there.
        Fragment host = room.getSupportFragmentManager().findFragmentByTag("room");
        // Both the fragment and its view must exist before the rows can be read.
        await(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null
                && host.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        View picker = host.getChildFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView rows = picker.findViewById(R.id.rv_select_button);
        await(() -> rows.getChildCount() > row);
        GameRoom.tap(rows.getChildAt(row));
        await(() -> true);
        GameRoom.tap(picker.findViewById(R.id.tv_ok));
    }

    /** The seat view showing Dario, or null. */
    private View darioSeat() {
        // The seat grid is the first child of micro_view, and the first child whose visible text
        // includes "Dario" wins.
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (texts(grid.getChildAt(i)).contains("Dario")) {
                return grid.getChildAt(i);
            }
        }
        return null;
    }

    private ViewGroup seat(int position) {
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
        // position is a child index, so the wait needs more than position children.
        await(() -> grid.getChildCount() > position);
        return (ViewGroup) grid.getChildAt(position);
    }

    /**
     * Gathers text depth-first, skipping a TextView only when its own visibility is not VISIBLE;
     * its parents' visibility is not checked.
     */
    private static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }
}
