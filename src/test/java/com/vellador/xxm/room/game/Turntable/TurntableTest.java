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

import com.google.gson.JsonParser;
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
import org.robolectric.annotation.Config;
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
    private RoomOwner.Device mira;

    @After
    public void leave() throws Exception {
        if (mira != null) {
            mira.post("turnplate/end/v2", "roomUid", String.valueOf(MIRA));
            mira.closeBlocking();
        } else {
            TurntableManager.getInstance().closeTurntable(MIRA);
        }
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
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fromTheRoomMenuMiraOpensARoundDarioJoinsAndHerOpenWheelSpinsToTheWinner() throws Exception {
        // Mira, the room's owner, opens a round of 100 gold from the games menu, then its wheel, and leaves it open
        room = GameRoom.openRoom("13800000001", MIRA);
        CoreManager.getCore(IPayCore.class).getWalletInfo(MIRA);
        await(() -> CoreManager.getCore(IPayCore.class).getCurrentWalletInfo() != null);
        TurntableSettingDialog setting = (TurntableSettingDialog) menuDialog("turntableSetting");
        RecyclerView amounts = setting.getView().findViewById(R.id.rv_turntable);
        await(() -> amounts.getChildCount() == 4);
        tap(amounts.getChildAt(0));
        tap(setting.getView().findViewById(R.id.tv_turntable_start));
        await(() -> state().contains("\"status\":\"create\"") && !setting.isAdded());
        TurntableDialog wheel = (TurntableDialog) menuDialog("turntable");
        TextView players = wheel.getView().findViewById(R.id.tv_turntable_person_num);
        assertEquals("1/9", players.getText().toString());

        // Dario, in the room on his phone, joins: her open wheel counts him in
        BackendServer.store().user(DARIO).gold += 1000;
        long darioBefore = gold(DARIO);
        dario = new RoomOwner.Device("13800000002");
        dario.request("enterChatRoom", "room_id", "500001");
        dario.post("turnplate/join/v2", "roomUid", String.valueOf(MIRA));
        await(() -> "2/9".contentEquals(players.getText()));

        // she starts it from the wheel's centre
        long miraBefore = gold(MIRA);
        tapWheel(wheel);
        await(() -> state().contains("\"status\":\"start\""));
        assertEquals(200, gold(MIRA) - miraBefore + gold(DARIO) - (darioBefore - 100));
        long winner = gold(MIRA) - miraBefore == 200 ? MIRA : DARIO;

        // the ranking (winners by gold won in all rounds so far) puts the top one first, the winner among them
        String ranking = get("turnplate/rank?pageNum=1&pageSize=10");
        assertTrue(ranking.contains("\"uid\":" + winner));
        long top = JsonParser.parseString(ranking).getAsJsonObject().getAsJsonArray("data").get(0).getAsJsonObject().get("uid").getAsLong();
        tap(wheel.getView().findViewById(R.id.lay_rank));
        TurntableRankDialog rank = (TurntableRankDialog) wheel.getChildFragmentManager().getFragments().get(0);
        await(() -> {
            tap(rank.getView().findViewById(R.id.iv_head1));
            Intent page = shadowOf(room.get()).getNextStartedActivity();
            return page != null && page.getLongExtra("userId", 0) == top;
        });
        rank.dismiss();
        // one player out, then the winner, on her wheel and in the room (Dario's phone gets each step)
        String nick = BackendServer.store().user(winner).nick;
        await(() -> wheel.getView() != null && wheel.getView().findViewById(R.id.layout_win).getVisibility() == View.VISIBLE
                && nick.contentEquals(((TextView) wheel.getView().findViewById(R.id.tv_win_username)).getText()));
        await(() -> dario.received("sendMessageReport", "5801") && dario.received("sendMessageReport", "5802"));
        // the room's chat tells of the round in words, with no empty bubble for its steps
        await(() -> GameRoom.texts(room.get().findViewById(R.id.message_view)).contains(nick + room.get().getString(R.string.win_the_game)));
        assertEquals(0, GameRoom.emptyBubbles(room));
    }

    @Test
    public void darioJoinsFromHisWheelAndItFollowsTheRoundMiraStarts() throws Exception {
        // Mira, on her phone in her room, opens a round of 100 gold
        mira = new RoomOwner.Device("13800000001");
        mira.request("enterChatRoom", "room_id", "500001");
        mira.post("turnplate/create/v2", "roomUid", String.valueOf(MIRA), "goldNum", "100");

        // Dario joins from the wheel in the games menu and leaves it open
        BackendServer.store().user(DARIO).gold += 1000;
        long darioBefore = gold(DARIO);
        room = GameRoom.openRoom("13800000002", MIRA);
        TurntableDialog wheel = (TurntableDialog) menuDialog("turntable");
        tapWheel(wheel);
        await(() -> ask() != null && ask().getView() != null);
        tap(ask().getView().findViewById(R.id.btn_chager_ok));
        TextView players = wheel.getView().findViewById(R.id.tv_turntable_person_num);
        TextView pond = wheel.getView().findViewById(R.id.tv_turntable_total);
        // the room's word of his join is read too (the pond counts both fees), or its late answer
        // would put back the players in join order over the round's order
        await(() -> gold(DARIO) == darioBefore - 100 && "2/9".contentEquals(players.getText()) && "200".contentEquals(pond.getText()));

        // Mira starts it; her phone's app steps the round in the room as each step falls due (one player out,
        // then the winner), when Dario's app, counting the round down too, tells the room of the step
        mira.post("turnplate/start/v2", "roomUid", String.valueOf(MIRA));
        for (String step : new String[] {"5801", "5802"}) {
            await(() -> mira.received("sendMessageReport", step));
            mira.request("sendMessage", "room_id", "500001", "custom", "{\"first\":57,\"data\":{\"second\":" + step + "}}");
        }
        String nick = BackendServer.store().user(gold(DARIO) > darioBefore ? DARIO : MIRA).nick;
        await(() -> wheel.getView() != null && wheel.getView().findViewById(R.id.layout_win).getVisibility() == View.VISIBLE
                && nick.contentEquals(((TextView) wheel.getView().findViewById(R.id.tv_win_username)).getText()));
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
        return get("turnplate/getState/v2?roomUid=" + MIRA);
    }

    private static String get(String path) {
        String url = com.zalbevia.UriProvider.JAVA_WEB_URL + path;
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return r.body().string();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
