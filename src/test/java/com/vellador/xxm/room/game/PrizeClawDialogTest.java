/*
 * Robolectric tests of PrizeClawDialog in Mira's room. The dialog is opened either directly on a
 * bare host activity (open) or through the room's games menu (openFromGamesMenu), and both openers
 * wait for its view and its ticker before returning. The tests tap its draw buttons and side
 * panels, then check gold and owned gifts in the backend store or the panels' texts. Panels are
 * found among the dialog's child fragments by panel. The menu's claw charges 100 gold for one draw
 * and the directly opened one 200, as the expected balances show.
 */
package com.vellador.xxm.room.game;

import static com.vellador.xxm.room.game.GameRoom.DARIO;
import static com.vellador.xxm.room.game.GameRoom.MIRA;
import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.gold;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static com.vellador.xxm.room.game.GameRoom.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.vellador.xxm.room.egg.adapter.PoundEggRankListAdapter;
import com.vellador.xxm.room.egg.dialog.PoundEggRankListDialog;
import com.vellador.xxm.room.egg.dialog.PoundEggWinPrizeRecordDialog;
import com.vellador.xxm.room.egg.dialog.PoundPrizePoolDialog;
import com.vellador.xxm.room.egg.dialog.PoundRuleDialog;
import com.vellador.xxm.utils.NumberFormatUtils;

import backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The prize claw in Mira's room (PrizeClawDialog; the room's games menu opens the small one, clawSize 1). */
@RunWith(RobolectricTestRunner.class)
public class PrizeClawDialogTest {
    /**
     * Each test sets only one of these; the other stays null, and leave handles both.
     */
    private ActivityController<AppCompatActivity> host;
    private ActivityController<RoomMainActivity> room;

    @After
    public void leave() {
        if (room != null) {
            GameRoom.leaveRoom(room);
        }
        // This also runs after openRoom tests with a null host, so the looper is idled and the
        // room data released every time.
        GameRoom.leave(host);
    }

    @Test
    public void theRoomsMenuShowsItsClawAndOneDrawTakesItsGold() {
        room = GameRoom.openRoom("13800000002", MIRA);
        // The 1000 gold covers the draw, and before is read after the top-up.
        BackendServer.store().user(DARIO).gold += 1000;
        long before = gold(DARIO);
        // Mira's room has the claw (its giftDrawEnable): the games menu's gift machine opens the small claw
        PrizeClawDialog claw = openFromGamesMenu();
        TextView balance = claw.getView().findViewById(R.id.tv_game_num);
        // The balance text is compared using the same formatter the dialog's number comes from, so
        // no digits are hard-coded.
        await(() -> balance.getText().toString().endsWith(NumberFormatUtils.format(before)));

        View one = claw.getView().findViewById(R.id.ll_one);
        tap(one);

        // Waiting for the button to be enabled again means the draw's answer was handled, not only
        // that the gold was taken.
        await(() -> gold(DARIO) == before - 100 && one.isEnabled());
    }

    @Test
    public void aDrawBeyondMyGoldIsRefused() {
        // User 100003 gets no top-up; the test relies on its seeded gold being too little for this
        // draw.
        host = GameRoom.enter("13800000003", MIRA);
        long before = gold(100003L);
        PrizeClawDialog claw = open();

        View hundred = claw.getView().findViewById(R.id.ll_three);
        tap(hundred);

        await(() -> "not enough gold".equals(String.valueOf(ShadowToast.getTextOfLatestToast())) && hundred.isEnabled());
        // The refused draw leaves the balance exactly as it was.
        assertEquals(before, gold(100003L));
    }

    @Test
    public void tenDrawsShowTheirGiftsAndTheCarTheGoldSpentWins() {
        host = GameRoom.enter("13800000004", MIRA);
        long tomas = 100004L;
        long before = gold(tomas);
        PrizeClawDialog claw = open();

        tap(claw.getView().findViewById(R.id.ll_two));

        View result = claw.getView().findViewById(R.id.cl_gift_result);
        RecyclerView gifts = claw.getView().findViewById(R.id.rv_lottery_dialog);
        await(() -> {
            // idleFor moves the looper clock forward by 100 ms each round, so delayed posts run
            // too, which a plain idle leaves waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return result.getVisibility() == View.VISIBLE && gifts.getChildCount() > 0;
        });
        // Ten draws at 200 gold each come to 2000.
        assertEquals(before - 2000, gold(tomas));
        // The won gift's notice is the dialog's child fragment tagged "gifttoast".
        Fragment award = claw.getChildFragmentManager().findFragmentByTag("gifttoast");
        assertTrue(String.join(" ", GameRoom.texts(award.getView())).contains("City Cruiser"));
        assertTrue(BackendServer.store().user(tomas).owned.containsKey(1));
    }

    @Test
    public void theRankShowsWhatEachPlayerSpentOnThisClawToday() {
        host = GameRoom.enter("13800000001", MIRA);
        PrizeClawDialog claw = open();
        drawOnce(claw, MIRA);

        tap(claw.getView().findViewById(R.id.tv_game_ranking));

        PoundEggRankListDialog rank = panel(claw, PoundEggRankListDialog.class);
        RecyclerView rows = rank.getView().findViewById(R.id.rv_pay_income_list);
        // The rows are read from the adapter's data; 200 is the single draw drawOnce made.
        await(() -> ((PoundEggRankListAdapter) rows.getAdapter()).getData().stream()
                .anyMatch(r -> "Mira".equals(r.getUserName()) && r.getTotalGoldCost() == 200));
    }

    @Test
    public void theWinRecordShowsMyDraws() {
        host = GameRoom.enter("13800000004", MIRA);
        PrizeClawDialog claw = open();
        drawOnce(claw, 100004L);

        tap(claw.getView().findViewById(R.id.tv_game_record));

        PoundEggWinPrizeRecordDialog record = panel(claw, PoundEggWinPrizeRecordDialog.class);
        await(() -> texts(record.getView()).contains("200.0"));
    }

    @Test
    public void thePoolShowsTheGiftsDearestFirst() {
        host = GameRoom.enter("13800000004", MIRA);
        PrizeClawDialog claw = open();

        tap(claw.getView().findViewById(R.id.tv_game_pool));

        PoundPrizePoolDialog pool = panel(claw, PoundPrizePoolDialog.class);
        // the seed's dearest gifts
        await(() -> String.join(",", texts(pool.getView())).contains("Castle,10000,Sports Car,3000"));
    }

    @Test
    public void theSmallClawsPoolStartsOnItsOwnSegment() {
        room = GameRoom.openRoom("13800000004", MIRA);
        PrizeClawDialog claw = openFromGamesMenu();

        tap(claw.getView().findViewById(R.id.tv_game_pool));

        // the small claw's pool (doDrawType 1) is the second segment's
        ViewGroup segments = panel(claw, PoundPrizePoolDialog.class).getView().findViewById(R.id.scv);
        // Segment 1 is selected and segment 0 is not.
        assertTrue(segments.getChildAt(1).isSelected() && !segments.getChildAt(0).isSelected());
    }

    @Test
    public void theRulesShowTheBigClawsRule() {
        host = GameRoom.enter("13800000004", MIRA);
        PrizeClawDialog claw = open();

        tap(claw.getView().findViewById(R.id.tv_game_rule));

        PoundRuleDialog rule = panel(claw, PoundRuleDialog.class);
        assertTrue(texts(rule.getView()).contains(claw.getString(R.string.pirze_claw_big_rule)));
    }

    @Test
    public void theClawClosedWithBackAndOpenedAgainTakesTheWalletsAnswer() {
        host = GameRoom.enter("13800000004", MIRA);
        PrizeClawDialog closed = open();
        closed.getDialog().onBackPressed();
        // The old dialog must be gone before the new one is opened, so the two never overlap.
        await(() -> !closed.isAdded());

        // the one opened again asks for the wallet; the closed one no longer listens for its answer
        PrizeClawDialog claw = open();
        TextView balance = claw.getView().findViewById(R.id.tv_game_num);
        await(() -> balance.getText().toString().endsWith(NumberFormatUtils.format(gold(100004L))));
    }

    @Test
    public void aDrawAnsweredAfterTheClawIsClosedTakesItsGold() {
        host = GameRoom.enter("13800000004", MIRA);
        long tomas = 100004L;
        long before = gold(tomas);
        PrizeClawDialog claw = open();
        tap(claw.getView().findViewById(R.id.ll_one));
        // Back is pressed right after the tap, before the draw's answer arrives.
        claw.getDialog().onBackPressed();
        await(() -> !claw.isAdded() && gold(tomas) == before - 200);

        // the draw's answer lands on the closed claw
        long until = System.currentTimeMillis() + 1000;
        // The looper keeps running for one more second, so whatever the late answer does to the
        // closed dialog happens inside this test.
        await(() -> System.currentTimeMillis() > until);
    }

    /**
     * This expects the 200-gold price of the directly opened claw; it waits for the button to be
     * enabled again so that a later tap is accepted.
     */
    private static void drawOnce(PrizeClawDialog claw, long uid) {
        long before = gold(uid);
        View one = claw.getView().findViewById(R.id.ll_one);
        tap(one);
        await(() -> gold(uid) == before - 200 && one.isEnabled());
    }

    private static <T extends Fragment> T panel(PrizeClawDialog claw, Class<T> type) {
        // Idling first commits the fragment transaction the tap started; if no child of that type
        // has a view, the test fails right away without waiting.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : claw.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    /** The small claw, as the room's games menu opens it. */
    private PrizeClawDialog openFromGamesMenu() {
        GameRoom.tapGame(room, room.get().getString(R.string.gift_machine));
        Fragment fragment = GameRoom.fragment(room);
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("prizeClaw") != null
                && fragment.getChildFragmentManager().findFragmentByTag("prizeClaw").getView() != null);
        PrizeClawDialog claw = (PrizeClawDialog) fragment.getChildFragmentManager().findFragmentByTag("prizeClaw");
        awaitTicker(claw);
        return claw;
    }

    private PrizeClawDialog open() {
        PrizeClawDialog claw = PrizeClawDialog.newInstance();
        // The tag matches the one the games menu uses, so both openers leave the same fragment
        // tag.
        claw.show(host.get().getSupportFragmentManager(), "prizeClaw");
        await(() -> claw.getView() != null);
        awaitTicker(claw);
        return claw;
    }

    /** The latest draws' ticker is loaded (its answer landing after the claw has gone would find no context). */
    private static void awaitTicker(PrizeClawDialog claw) {
        // A non-empty note means the ticker's request has been answered.
        await(() -> claw.mTvFetchGiftNote.getText().length() > 0);
    }
}
