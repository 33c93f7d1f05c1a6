package com.vellador.xxm.room.game.Turntable;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.pay.IPayCore;
import com.vellador.xxm.room.game.GameRoom;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The turntable of Mira's room (owner 100001): she opens a round of 100 gold, Dario joins, she starts it and it spins to the winner. */
@RunWith(RobolectricTestRunner.class)
public class TurntableTest {
    private ActivityController<AppCompatActivity> host;
    private ActivityController<RoomMainActivity> room;
    private RoomOwner.Device dario;

    @After
    public void leave() throws Exception {
        TurntableManager.getInstance().closeTurntable(MIRA);
        await(() -> state().contains("\"status\":\"null\""));
        if (dario != null) {
            dario.closeBlocking();
        }
        if (room != null) {
            GameRoom.leaveRoom(room);
        }
        GameRoom.leave(host);
    }

    @Test
    public void theOwnerOpensARoundAndSwitchesTheTurntableOff() {
        host = GameRoom.enter("13800000001", MIRA);
        long before = gold(MIRA);
        TurntableSettingDialog setting = openSetting("1");
        RecyclerView amounts = setting.getView().findViewById(R.id.rv_turntable);
        await(() -> amounts.getChildCount() == 3);
        tap(amounts.getChildAt(0));
        tap(setting.getView().findViewById(R.id.tv_turntable_start));

        await(() -> gold(MIRA) == before - 100 && !setting.isAdded());
        assertTrue(state().contains("\"status\":\"create\""));

        TurntableSettingDialog again = openSetting("1");
        int toasts = ShadowToast.shownToastCount();
        tap(again.getView().findViewById(R.id.sw_turntable_setting));
        // the switch's answer is shown before it can be tapped again
        await(() -> state().contains("\"managerSwitch\":\"0\"") && ShadowToast.shownToastCount() > toasts);
        tap(again.getView().findViewById(R.id.sw_turntable_setting));
        await(() -> state().contains("\"managerSwitch\":\"1\""));
    }

    @Test
    public void fromTheRoomMenuDarioJoinsMiraStartsAndTheWheelTurnsToTheWinner() throws Exception {
        // Mira, the room's owner, opens a round of 100 gold from the games menu
        room = GameRoom.openRoom("13800000001", MIRA);
        CoreManager.getCore(IPayCore.class).getWalletInfo(MIRA);
        await(() -> CoreManager.getCore(IPayCore.class).getCurrentWalletInfo() != null);
        TurntableSettingDialog setting = (TurntableSettingDialog) menuDialog("turntableSetting");
        RecyclerView amounts = setting.getView().findViewById(R.id.rv_turntable);
        await(() -> amounts.getChildCount() == 4);
        tap(amounts.getChildAt(0));
        tap(setting.getView().findViewById(R.id.tv_turntable_start));
        await(() -> state().contains("\"status\":\"create\""));
        GameRoom.leaveRoom(room);
        room = null;

        // Dario, in the room, sees her round on the wheel and joins it
        BackendServer.store().user(DARIO).gold += 1000;
        long darioBefore = gold(DARIO);
        room = GameRoom.openRoom("13800000002", MIRA);
        tapWheel((TurntableDialog) menuDialog("turntable"));
        await(() -> ask() != null && ask().getView() != null);
        tap(ask().getView().findViewById(R.id.btn_chager_ok));
        await(() -> gold(DARIO) == darioBefore - 100);
        GameRoom.leaveRoom(room);
        room = null;

        // Mira starts it; Dario stays in the room on his phone
        dario = new RoomOwner.Device("13800000002");
        dario.request("enterChatRoom", "room_id", "500001");
        room = GameRoom.openRoom("13800000001", MIRA);
        long miraBefore = gold(MIRA);
        TurntableDialog wheel = (TurntableDialog) menuDialog("turntable");
        tapWheel(wheel);
        await(() -> state().contains("\"status\":\"start\""));
        assertEquals(200, gold(MIRA) - miraBefore + gold(DARIO) - (darioBefore - 100));
        long winner = gold(MIRA) - miraBefore == 200 ? MIRA : DARIO;
        tap(wheel.getView().findViewById(R.id.iv_close_dialog));

        // opened again, the wheel spins the round on: the ranking puts the winner first
        TurntableDialog spinning = (TurntableDialog) menuDialog("turntable");
        tap(spinning.getView().findViewById(R.id.lay_rank));
        TurntableRankDialog rank = (TurntableRankDialog) spinning.getChildFragmentManager().getFragments().get(0);
        await(() -> {
            tap(rank.getView().findViewById(R.id.iv_head1));
            Intent page = shadowOf(room.get()).getNextStartedActivity();
            return page != null && page.getLongExtra("userId", 0) == winner;
        });
        rank.dismiss();
        // one player out, then the winner, on Mira's wheel and in the room (Dario's phone gets each step)
        String nick = BackendServer.store().user(winner).nick;
        await(() -> spinning.getView() != null && spinning.getView().findViewById(R.id.layout_win).getVisibility() == View.VISIBLE
                && nick.contentEquals(((TextView) spinning.getView().findViewById(R.id.tv_win_username)).getText()));
        await(() -> dario.received("sendMessageReport", "5801") && dario.received("sendMessageReport", "5802"));
    }

    /** The dialog tagged tag that the games menu's turntable entry opens in the room. */
    private Fragment menuDialog(String tag) {
        GameRoom.tapGame(room, room.get().getString(R.string.room_item_turantable));
        Fragment room = GameRoom.fragment(this.room);
        await(() -> room.getChildFragmentManager().findFragmentByTag(tag) != null
                && room.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return room.getChildFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void theSettingDialogShowsTheRules() {
        host = GameRoom.enter("13800000001", MIRA);
        TurntableSettingDialog setting = openSetting("1");

        tap(setting.getView().findViewById(R.id.iv_disc_q));

        TurnRuleDialog rule = (TurnRuleDialog) setting.getChildFragmentManager().getFragments().get(0);
        assertTrue(GameRoom.texts(rule.getView()).contains(setting.getString(R.string.turntable_rule_3)));
    }

    /** The entry-fee question the wheel asks before joining. */
    private ChargeEnterRoom ask() {
        return (ChargeEnterRoom) room.get().getSupportFragmentManager().findFragmentByTag("chargeEnterRoom");
    }

    private TurntableSettingDialog openSetting(String managerSwitch) {
        TurntableSettingDialog setting = TurntableSettingDialog.newInstance();
        Bundle args = new Bundle();
        args.putInt("gold", (int) gold(MIRA));
        args.putString("managerSwitch", managerSwitch);
        args.putString("amount", "100,500,1000");
        setting.setArguments(args);
        setting.show(host.get().getSupportFragmentManager(), "turntableSetting");
        await(() -> setting.getView() != null);
        return setting;
    }

    /** Taps the button on the wheel's centre (join, or start for the organizer). */
    private static void tapWheel(TurntableDialog wheel) {
        ViewGroup surf = wheel.getView().findViewById(R.id.wsv_turntable);
        tap(surf.getChildAt(1));
    }

    /** The room's turntable as the backend reports it. */
    private static String state() {
        String url = com.zalbevia.UriProvider.JAVA_WEB_URL + "turnplate/getState/v2?roomUid=" + MIRA;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
