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
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lannolio.live.R;
import com.vellador.xxm.bean.response.TurntableBean;
import com.vellador.xxm.room.game.GameRoom;
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The turntable of Mira's room (owner 100001): she opens a round of 100 gold, Dario joins, she starts it. */
@RunWith(RobolectricTestRunner.class)
public class TurntableTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void leave() {
        TurntableManager.getInstance().closeTurntable(MIRA);
        await(() -> state().contains("\"status\":\"null\""));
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
    public void aPlayerJoinsAndTheOrganizerStartsTheRound() {
        host = GameRoom.enter("13800000001", MIRA);
        TurntableSettingDialog setting = openSetting("1");
        RecyclerView amounts = setting.getView().findViewById(R.id.rv_turntable);
        await(() -> amounts.getChildCount() == 3);
        tap(amounts.getChildAt(0));
        tap(setting.getView().findViewById(R.id.tv_turntable_start));
        await(() -> !setting.isAdded());
        GameRoom.leave(host);

        // Dario, in the room, sees the round (the room's state gives its players) and joins it
        host = GameRoom.enter("13800000002", MIRA);
        BackendServer.store().user(DARIO).gold += 1000;
        long darioBefore = gold(DARIO);
        TurntableManager.getInstance().ownerUid = MIRA;
        TurntableManager.getInstance().setTurntableList(players());
        TurntableDialog wheel = openWheel(false);
        tapWheel(wheel);
        await(() -> ask() != null && ask().getView() != null);
        tap(ask().getView().findViewById(R.id.btn_chager_ok));
        await(() -> gold(DARIO) == darioBefore - 100);
        GameRoom.leave(host);

        // Mira, the organizer, starts it; the one left last takes the pond of 200
        host = GameRoom.enter("13800000001", MIRA);
        long miraBefore = gold(MIRA);
        TurntableManager.getInstance().setTurntableList(players());
        assertEquals(2, TurntableManager.getInstance().getTurntableList().size());
        TurntableDialog started = openWheel(true);
        tapWheel(started);
        await(() -> state().contains("\"status\":\"start\""));
        assertEquals(200, gold(MIRA) - miraBefore + gold(DARIO) - (darioBefore - 100));

        // the rank puts the round's winner first: their avatar opens their page
        long winner = gold(MIRA) - miraBefore == 200 ? MIRA : DARIO;
        tap(started.getView().findViewById(R.id.lay_rank));
        TurntableRankDialog rank = (TurntableRankDialog) started.getChildFragmentManager().getFragments().get(0);
        await(() -> {
            tap(rank.getView().findViewById(R.id.iv_head1));
            Intent page = shadowOf(host.get()).getNextStartedActivity();
            return page != null && page.getLongExtra("userId", 0) == winner;
        });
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
        return (ChargeEnterRoom) host.get().getSupportFragmentManager().findFragmentByTag("chargeEnterRoom");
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

    private TurntableDialog openWheel(boolean joined) {
        TurntableDialog wheel = TurntableDialog.newInstance(joined);
        wheel.show(host.get().getSupportFragmentManager(), "turntable");
        await(() -> wheel.getView() != null);
        return wheel;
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

    private static List<TurntableBean> players() {
        String list = com.google.gson.JsonParser.parseString(state()).getAsJsonObject().getAsJsonObject("data")
                .get("turntableList").toString();
        return new Gson().fromJson(list, new TypeToken<List<TurntableBean>>() { }.getType());
    }
}
