package com.vellador.xxm.ui.widget.dialog;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolio.live.R;
import com.vellador.xxm.room.game.GameRoom;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A red packet into Mira's room: Dario sends one from the room menu's red packet dialog. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketRoomNewDialogTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void leave() {
        GameRoom.leave(host);
    }

    @Test
    public void sendingAPacketTakesTheChosenGold() {
        host = GameRoom.enter("13800000002", MIRA);
        BackendServer.store().user(DARIO).gold += 1000;
        long before = gold(DARIO);
        RedPacketRoomNewDialog send = RedPacketRoomNewDialog.newInstance("1");
        send.show(host.get().getSupportFragmentManager(), "redPacketRoomDialog");
        await(() -> send.getView() != null);
        TextView amount = send.getView().findViewById(R.id.tv_send_red_monkey);
        await(() -> "100".equals(amount.getText().toString()));

        tap(send.getView().findViewById(R.id.tv_gold_02));
        assertEquals("500", amount.getText().toString());
        tap(send.getView().findViewById(R.id.ll_send));

        await(() -> gold(DARIO) == before - 500 && !send.isAdded());
    }
}
