/*
 * Tests the guild home screens with backend data set up directly: gift records are added to the
 * store's list before the screens load. The home is then reached the way a user reaches it,
 * through MainActivity's Me tab and its guild row. openHome logs in, taps that row and follows the
 * started intent. From there each test taps through further activities the same way, reading each
 * started intent and opening it. Results are read from TextViews, RecyclerView adapter counts,
 * dialogs and the refresh layout's state.
 */
package com.vellador.xxm.ui.me.guild.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.daterange.dialog.WithdrawGuildDialog;
import com.vellador.xxm.ui.guild.union.dialog.PayPeriodDialog;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.time.LocalDate;

import backend.BackendServer;
import backend.Store;

/** The guild home, opened from the Me tab's guild row: a president's data, members and pay period; a member leaving. */
@RunWith(RobolectricTestRunner.class)
public class MyGuildHomeActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
        // Clears intents left from an earlier test or from app start, so nextStarted returns only
        // the ones a test triggers.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static MyGuildHomeActivity openHome(String phone, long uid) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login(phone, "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.main_me_tab));
        // The guild row exists only after the Me tab has loaded. So the test waits for it, runs
        // pending main-thread work, and clears intents started meanwhile before tapping it.
        await(() -> main.findViewById(R.id.me_item_guild) != null);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.me_item_guild));
        // A lambda cannot assign a local, so a one-element array keeps the intent the condition
        // fetched; the wait retries until an intent with a component arrives.
        Intent[] home = new Intent[1];
        await(() -> (home[0] = nextStarted()) != null && home[0].getComponent() != null);
        assertEquals(MyGuildHomeActivity.class.getName(), home[0].getComponent().getClassName());
        return (MyGuildHomeActivity) Screens.open(home[0].getComponent().getClassName(), home[0]);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Reads a TextView's text as a String; it fails if the id is missing or does not belong to a
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aPresidentSeesTheGuildDataMembersAndPayPeriod() {
        // Two gift records to uid 100001 are seeded: 520 gold today and 300 gold 40 days ago, so
        // the default view and a chosen past range show different totals.
        Store.GiftRecord gift = new Store.GiftRecord();
        gift.uid = 100003L;
        gift.targetUid = 100001L;
        gift.giftNum = 1;
        gift.goldNum = 520;
        gift.createTime = System.currentTimeMillis();
        BackendServer.store().giftRecords.add(gift);
        Store.GiftRecord older = new Store.GiftRecord();
        older.uid = 100003L;
        older.targetUid = 100001L;
        older.giftNum = 1;
        older.goldNum = 300;
        older.createTime = System.currentTimeMillis() - Duration.ofDays(40).toMillis();
        BackendServer.store().giftRecords.add(older);

        MyGuildHomeActivity home = openHome("13800000001", 100001L);
        // Today's figure contains 520 from the first record; the 40-day-old record falls outside
        // today.
        await(() -> text(home, R.id.today_harm).contains("520"));
        Screens.tap(home.findViewById(R.id.rl_months));
        shadowOf(Looper.getMainLooper()).idle();
        PayPeriodDialog period = (PayPeriodDialog) ShadowDialog.getLatestDialog();
        // The period starts on the first of the current month, written as LocalDate prints it with
        // each dash replaced by a dot.
        assertTrue(period.periodText.getText().toString().startsWith(LocalDate.now().withDayOfMonth(1).toString().replace('-', '.')));

        Screens.tap(home.findViewById(R.id.rl_all_data));
        Intent all = nextStarted();
        PresidentCheckDataActivity members = (PresidentCheckDataActivity) Screens.open(all.getComponent().getClassName(), all);
        RecyclerView list = members.findViewById(R.id.recyclerView);
        // Requires at least two rows, not an exact count.
        await(() -> list.getAdapter().getItemCount() >= 2);

        Screens.tap(members.findViewById(R.id.ll_flash_data));
        Intent search = nextStarted();
        SearchGuildMemberActivity finder = (SearchGuildMemberActivity) Screens.open(search.getComponent().getClassName(), search);
        ((EditText) finder.findViewById(R.id.search_edit)).setText("8800001");
        // Moves the clock 900 ms ahead so any delayed search the typed text scheduled can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        RecyclerView found = finder.findViewById(R.id.recycler_view);
        await(() -> found.getAdapter().getItemCount() == 1);
        Screens.tap(found.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_titlebar));
        Intent detail = nextStarted();
        assertEquals(GuildAllDataActivity.class.getName(), detail.getComponent().getClassName());

        GuildAllDataActivity days = (GuildAllDataActivity) Screens.open(detail.getComponent().getClassName(), detail);
        await(() -> Screens.texts(days.getWindow().getDecorView()).contains("520"));
        // the range as the picker hands it over (under Robolectric the picker itself can't be shown: its
        // TabHost shadow looks the TabWidget up in the activity, where a dialog fragment's view never is)
        String from = LocalDate.now().minusDays(45).toString().replace('-', '.');
        String to = LocalDate.now().minusDays(35).toString().replace('-', '.');
        // The range runs from 45 to 35 days ago. The record dated 40 days ago lies inside it and
        // today's does not, so 300 must appear and 520 must disappear.
        days.onRangeSelected(from, to, "00:00:00", "23:59:59");
        await(() -> Screens.texts(days.getWindow().getDecorView()).contains("300")
                && !Screens.texts(days.getWindow().getDecorView()).contains("520"));
    }

    @Test
    public void pullingAMembersEmptyDataStopsTheSpinner() {
        MyGuildHomeActivity home = openHome("13800000002", 100002L);
        Screens.tap(home.findViewById(R.id.rl_all_data));
        Intent all = nextStarted();
        GuildAllDataActivity days = (GuildAllDataActivity) Screens.open(all.getComponent().getClassName(), all);
        SwipeRefreshLayout pull = days.findViewById(R.id.swipe_refresh);
        // The gesture starts near the top at the horizontal middle and drags down 290 px over 300
        // ms in two moves before lifting. The refresh layout takes this pull as a refresh request.
        float x = pull.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, x, 150, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, x, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, 300, 0));
        // The spinner is checked right after the gesture, before any backend reply.
        assertTrue(pull.isRefreshing());
        // Dario received no gifts: the page comes back empty, and the spinner stops
        await(() -> !pull.isRefreshing());
    }

    @Test
    public void aMemberLeavesTheGuild() {
        MyGuildHomeActivity home = openHome("13800000002", 100002L);
        Screens.tap(home.findViewById(R.id.ll_setting));
        // The settings tap shows a sheet; its withdraw row opens the confirmation dialog, whose
        // positive button sends the request.
        Dialog sheet = ShadowDialog.getLatestDialog();
        Screens.tap(sheet.findViewById(R.id.ll_withdraw_agency));
        WithdrawGuildDialog confirm = (WithdrawGuildDialog) ShadowDialog.getLatestDialog();
        Screens.tap(confirm.findViewById(R.id.positive));
        // The home's submit text switching to the withdrawn-state string marks the withdrawal as
        // done.
        await(() -> home.getString(R.string.withdraw_guild_state).equals(text(home, R.id.submit)));

        // out of the guild: the Me tab's guild row now opens the join screen
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.main_me_tab));
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.me_item_guild));
        Intent[] next = new Intent[1];
        await(() -> (next[0] = nextStarted()) != null && next[0].getComponent() != null);
        // The started intent now targets GuildActivity rather than MyGuildHomeActivity.
        assertEquals(GuildActivity.class.getName(), next[0].getComponent().getClassName());
    }
}
