/*
 * Checks where the app's launcher leads, driving screens through the shared Screens helpers
 * against a local backend started once for the class. Each test first runs the app set-up and
 * grants storage access. The first test logs out, opens the launcher and follows the intent it
 * starts to the login screen. The second logs in through that screen as the seeded user 100001,
 * then opens the launcher again and waits for the me tab to show the name Mira.
 */
package com.vellador.xxm.ui;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendServer;

/** The start: with no account the launcher sends the user to the login screen; after logging in it shows the tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Class name of the login screen, compared with the intent the launcher starts and used to
     * build that screen directly.
     */
    private static final String LOGIN = "com.vellador.xxm.ui.login.activity.NewLoginActivity";

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void started() {
        // The cores and HTTP client must exist before any test reaches IAuthCore through
        // CoreManager.
        Screens.appStarted();
        // storage was allowed at an earlier start, so the launcher asks for nothing first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The activity the manifest names as the launcher. */
    private static String launcher() {
        // Restricting the query to the app's own package keeps other launcher activities out;
        // get(0) throws if the manifest names none.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        return found.get(0).activityInfo.name;
    }

    @Test
    public void withNoAccountTheLoginScreenShows() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Makes the no-account case hold whatever login state the auth core already has.
        if (auth.isLogin()) {
            auth.logout();
        }
        // Clears earlier starts, so the next started intent read below is the one the launcher
        // sent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.open(launcher(), null);
        // The launcher only starts the login screen; the test builds it from that same intent so
        // it gets the launcher's extras.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LOGIN, next.getComponent().getClassName());
        Activity login = Screens.open(LOGIN, next);
        assertTrue(login.findViewById(R.id.et_phone) instanceof EditText);
        assertTrue(login.findViewById(R.id.tv_login).isShown());
    }

    @Test
    public void loggedInAsASeededUserTheTabsShowTheAccount() {
        Activity login = Screens.open(LOGIN, null);
        // The country is picked before the phone number is typed, as a user fills the form.
        Screens.pickCountry(login, login.findViewById(R.id.tv_country_name));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_pw)).setText("pass1234");
        Screens.tap(login.findViewById(R.id.tv_login));
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Waiting for the login screen to finish as well confirms the screen itself closed after
        // the reply, not just that the core holds a session.
        await(() -> auth.isLogin() && login.isFinishing());
        // The phone number ending in 1 belongs to seeded uid 100001.
        assertEquals(100001L, auth.getCurrentUid());

        // With a session in place, the same launcher now shows the tabs instead of starting the
        // login screen.
        Activity main = Screens.open(launcher(), null);
        Screens.tap(main.findViewById(R.id.main_me_tab));
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Mira"));
        assertTrue(main.findViewById(R.id.main_home_tab).isShown());
    }
}
