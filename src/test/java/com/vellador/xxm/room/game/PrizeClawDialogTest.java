package com.vellador.xxm.room.game;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolio.live.R;
import com.vellador.xxm.utils.NumberFormatUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The big prize claw in Mira's room, as the room's game menu opens it (PrizeClawDialog, clawSize 2). */
@RunWith(RobolectricTestRunner.class)
public class PrizeClawDialogTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void leave() {
        GameRoom.leave(host);
    }

    @Test
    public void oneDrawTakesItsGoldAndShowsTheBalance() {
        host = GameRoom.enter("13800000002", MIRA);
        BackendServer.store().user(DARIO).gold += 1000;
        long before = gold(DARIO);
        PrizeClawDialog claw = open();
        TextView balance = claw.getView().findViewById(R.id.tv_game_num);
        await(() -> balance.getText().toString().endsWith(NumberFormatUtils.format(before)));

        View one = claw.getView().findViewById(R.id.ll_one);
        tap(one);

        await(() -> gold(DARIO) == before - 200 && one.isEnabled());
        String left = claw.getString(R.string.remain_coin) + NumberFormatUtils.format(before - 200);
        await(() -> left.equals(balance.getText().toString()));
    }

    @Test
    public void aDrawBeyondMyGoldIsRefused() {
        host = GameRoom.enter("13800000003", MIRA);
        long before = gold(100003L);
        PrizeClawDialog claw = open();

        View hundred = claw.getView().findViewById(R.id.ll_three);
        tap(hundred);

        await(() -> "not enough gold".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && hundred.isEnabled());
        assertEquals(before, gold(100003L));
    }

    private PrizeClawDialog open() {
        PrizeClawDialog claw = PrizeClawDialog.newInstance();
        claw.show(host.get().getSupportFragmentManager(), "prizeClaw");
        await(() -> claw.getView() != null);
        return claw;
    }
}
