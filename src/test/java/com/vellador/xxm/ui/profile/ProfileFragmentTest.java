/*
 * Robolectric tests that log in against a local backend, open the main screen's Me tab and check
 * both what the tab shows and which screen each tap starts. The backend starts once per class, the
 * app is reset before each test, and after each test the shared HTTP client is drained and the
 * main looper idled, so late answers land in the test that asked for them. meTab is the shared
 * entry point: it logs in, waits until the auth core reports the expected uid, builds MainActivity
 * and taps the Me tab. Each navigation check clears the application's record of started
 * activities, taps, then reads the next started Intent's component class name.
 */
package com.vellador.xxm.ui.profile;

import static com.vellador.xxm.ui.Screens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.userinfo.fragment.PersonEditActivity;
import com.pelridor.erban.libcommon.net.http.HttpClientFactory;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.message.activity.AttentionListActivity;
import com.vellador.xxm.ui.message.activity.FansListActivity;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.me.visitors.activity.VisitorsActivity;
import com.zalbevia.auth.IAuthCore;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** The Me tab: the card (the logged-in user's name, ID, follow and fan counts and gold), the language switch and the rows to the Me screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    /**
     * Runs once for the class, so every test shares one backend server and its store.
     */
    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        // Runs before each test, ahead of the login that meTab performs.
        Screens.appStarted();
    }

    /** The screen's requests are answered in its own test, not by the next one's (new) cores. */
    @After
    public void answersLanded() {
        // Polls until the shared OkHttp dispatcher has no calls in flight; idling the main looper
        // afterwards delivers the callbacks those calls posted.
        await(() -> HttpClientFactory.getClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theMeTabShowsTheAccountCard() {
        MainActivity main = meTab("13800000002", 100002L);
        // Polled rather than asserted, because the card fills in only after the user's info
        // request is answered.
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Dario"));
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("ID: 8800002"));
    }

    @Test
    public void theLanguageRowSwitchesTheAppLanguage() {
        MainActivity main = meTab("13800000001", 100001L);
        // the tab's own requests for the user answered first: each answer closes the screen's open dialog
        await(() -> main.findViewById(R.id.layout_language_select) != null
                && HttpClientFactory.getClient().dispatcher().runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
        Screens.tap(main.findViewById(R.id.layout_language_select));
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Looks up the Arabic entry by its label instead of a fixed position; if no label matches,
        // the loop runs past the array's end and the test fails with an index error.
        int arabic = 0;
        while (!main.getString(R.string.me_lauguage_ar).contentEquals(menu.getItems()[arabic])) {
            arabic++;
        }
        Screens.tapItem(ShadowAlertDialog.getLatestAlertDialog(), arabic);

        // Choosing Arabic must both store "ar" as the app language and start MainActivity again.
        assertEquals("ar", LanguageUtils.getLanguage());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** The card's edit button opens the profile editor the app routes to (a prototype that saves nothing yet). */
    @Test
    public void theEditButtonOpensTheProfileEditor() {
        MainActivity main = meTab("13800000002", 100002L);
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Dario"));
        // Drops activities started while the card loaded, so the next read returns the edit tap's
        // Intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.iv_userinfo_edit));
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonEditActivity.class.getName(), edit.getComponent().getClassName());
        // Starts the editor from the captured Intent and checks that it shows the tips string.
        PersonEditActivity editor = (PersonEditActivity) Screens.open(edit.getComponent().getClassName(), edit);
        assertTrue(Screens.texts(editor.getWindow().getDecorView()).contains(editor.getString(R.string.user_info_tips_03)));
    }

    /** Each row opens the screen its icon names; the gold opens the wallet. */
    @Test
    public void theRowsOpenTheirScreens() {
        MainActivity main = meTab("13800000002", 100002L);
        // the server's configuration switches the invite row on once it arrives
        String gold = main.getString(R.string.gold_num, "1200.0");
        // Waiting for both texts makes sure every row in the table below is on screen before the
        // loop taps it.
        await(() -> Screens.texts(main.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList(gold, main.getString(R.string.me_row_invite))));
        // Each pair holds a visible text and the class name of the activity that tapping it must
        // start; the gold text and the wallet row share a target.
        String[][] rows = {
                {gold, "com.vellador.xxm.ui.me.wallet.activity.WalletActivity"},
                {main.getString(R.string.me_row_wallet), "com.vellador.xxm.ui.me.wallet.activity.WalletActivity"},
                {main.getString(R.string.me_row_vip), "com.lannolio.live.ui.page.member.MemberActivity"},
                {main.getString(R.string.me_row_shop), "com.vellador.xxm.ui.me.shopping.activity.ShopActivity"},
                {main.getString(R.string.me_row_level), "com.vellador.xxm.ui.rank.activity.UserGradeRuleActivity"},
                {main.getString(R.string.me_row_sign), "com.vellador.xxm.ui.sign.TaskCenterActivity"},
                {main.getString(R.string.me_row_invite), "com.vellador.xxm.ui.find.activity.InviteAwardActivity"},
                {main.getString(R.string.me_row_bills), "com.vellador.xxm.ui.me.bills.activity.BillActivity"},
                {main.getString(R.string.me_row_medals), "com.vellador.xxm.ui.me.medal.activity.MedalActivity"},
                {main.getString(R.string.me_row_settings), "com.vellador.xxm.ui.me.setting.activity.SettingActivity"},
                {main.getString(R.string.me_set_guild), "com.vellador.xxm.ui.me.guild.activity.MyGuildHomeActivity"},
        };
        for (String[] row : rows) {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // Uses the local tap helper, which climbs from the text view to its nearest clickable
            // parent.
            tap(main.getWindow().getDecorView(), row[0]);
            // A one-element array lets the lambda store the Intent it finds, since a lambda cannot
            // assign a local variable.
            Intent[] opened = new Intent[1];
            await(() -> (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
            // The row text is the assertion message, so a failure names the row that opened the
            // wrong screen.
            assertEquals(row[0], row[1], opened[0].getComponent().getClassName());
        }
    }

    /** The card's counts open their lists: following, fans, and the visitors (the count and its new-visitors badge). */
    @Test
    public void theCardCountsOpenTheirLists() {
        // Two visitors are added to user 100002 in the backend store before login, so the badge is
        // expected to read "2".
        BackendServer.store().user(100002L).visitors.addAll(java.util.Arrays.asList(100001L, 100003L));
        MainActivity main = meTab("13800000002", 100002L);
        TextView badge = main.findViewById(R.id.tv_tipNumber_visitors);
        await(() -> badge.isShown() && "2".contentEquals(badge.getText()));
        // Both the number and the label of each count must open the same list, and so must the
        // visitors badge.
        Object[][] views = {
                {R.id.attention_number, AttentionListActivity.class}, {R.id.tv_attention, AttentionListActivity.class},
                {R.id.fans_number, FansListActivity.class}, {R.id.tv_fans, FansListActivity.class},
                {R.id.tv_visitors, VisitorsActivity.class}, {R.id.tv_tipNumber_visitors, VisitorsActivity.class}};
        for (Object[] view : views) {
            shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
            // These views are tapped directly and the Intent is read at once, with no polling,
            // unlike the rows above.
            Screens.tap(main.findViewById((Integer) view[0]));
            Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) view[1]).getName(), opened.getComponent().getClassName());
        }
    }

    /** Taps the view that shows the text, as a finger does: its nearest clickable parent takes the tap. */
    private static void tap(View root, String text) {
        View view = Screens.withText(root, text);
        // On failure, the message lists every text on screen to show what was there instead.
        assertTrue("no view shows " + text + ": " + Screens.texts(root), view != null);
        // Walks up the parents until one is clickable, since a text inside a row usually does not
        // handle taps itself.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        Screens.tap(view);
    }

    /** Logs in as phone (user uid) and opens the Me tab of the main screen. */
    public static MainActivity meTab(String phone, long uid) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Logs in with country code "86"; login is asynchronous, hence the wait on the next line.
        auth.login(phone, "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == uid);
        // setup() takes the activity through create, start and resume before the tab is tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.tap(main.findViewById(R.id.main_me_tab));
        return main;
    }
}
