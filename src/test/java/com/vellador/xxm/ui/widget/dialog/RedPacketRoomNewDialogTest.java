/*
 * Tests the red packet send dialog opened from the games menu in Mira's room, with Dario sending.
 * A device session for Mira enters room 500001 first, and Dario's gold is set to 300 in the
 * backend store. Picking the second amount raises the send to 500, which is refused with a toast
 * while Send stays enabled; after 1000 gold is added, a second send leaves 800 and closes the
 * dialog. Finally, Mira's device must receive the report message.
 */
package com.vellador.xxm.ui.widget.dialog;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.vellador.xxm.room.game.GameRoom;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A red packet into Mira's room: Dario sends one from the room's games menu; Mira, in the room, is told of it. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRoomNewDialogTest {
    private ActivityController<RoomMainActivity> room;
    private RoomOwner.Device mira;

    @After
    public void leave() throws Exception {
        // Closes Mira's device session before the room is left.
        mira.closeBlocking();
        GameRoom.leaveRoom(room);
    }

    @Test
    public void sendingAPacketTakesTheChosenGoldAndTellsTheRoom() throws Exception {
        mira = new RoomOwner.Device("13800000001");
        mira.request("enterChatRoom", "room_id", "500001");
        // Set before the room opens, so the dialog starts with 300 gold available.
        BackendServer.store().user(DARIO).gold = 300;
        room = GameRoom.openRoom("13800000002", GameRoom.MIRA);
        GameRoom.tapGame(room, room.get().getString(R.string.room_game_lucky_money));
        RedPacketRoomNewDialog send = (RedPacketRoomNewDialog) GameRoom.fragment(room).getChildFragmentManager()
                .findFragmentByTag("redPacketRoomDialog");
        await(() -> send.getView() != null);
        TextView amount = send.getView().findViewById(R.id.tv_send_red_monkey);
        // Waits for the dialog's default amount of 100.
        await(() -> "100".equals(amount.getText().toString()));
        tap(send.getView().findViewById(R.id.tv_gold_02));
        // 500 is more than the 300 Dario holds, which sets up the refusal below.
        assertEquals("500", amount.getText().toString());

        // too little gold: refused, and Send can be tapped again
        tap(send.getView().findViewById(R.id.ll_send));
        await(() -> "not enough gold".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertTrue(send.getView().findViewById(R.id.ll_send).isEnabled());

        // 300 + 1000 = 1300 gold, enough for the 500 send.
        BackendServer.store().user(DARIO).gold += 1000;
        tap(send.getView().findViewById(R.id.ll_send));
        // 1300 - 500 = 800, and the dialog must have been removed once the send succeeded.
        await(() -> gold(DARIO) == 800 && !send.isAdded());
        // Mira's device must receive a sendMessageReport carrying "461".
        await(() -> mira.received("sendMessageReport", "461"));
    }
}
