package com.vellador.xxm.ui.profile;

import static com.vellador.xxm.ui.Screens.await;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.userinfo.fragment.PersonEditActivity;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;

/** The Me tab's card: the logged-in user's name, ID, follow and fan counts and gold; the language switch. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void theMeTabShowsTheAccountCard() {
        MainActivity main = meTab("13800000002", 100002L);
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Dario"));
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("ID: 8800002"));
    }

    @Test
    public void theLanguageRowSwitchesTheAppLanguage() {
        MainActivity main = meTab("13800000001", 100001L);
        await(() -> main.findViewById(R.id.layout_language_select) != null);
        main.findViewById(R.id.layout_language_select).performClick();
        ShadowAlertDialog menu = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        int arabic = 0;
        while (!main.getString(R.string.me_lauguage_ar).contentEquals(menu.getItems()[arabic])) {
            arabic++;
        }
        menu.clickOnItem(arabic);

        assertEquals("ar", LanguageUtils.getLanguage());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
    }

    /** The card's edit button opens the profile editor the app routes to (a prototype that saves nothing yet). */
    @Test
    public void theEditButtonOpensTheProfileEditor() {
        MainActivity main = meTab("13800000002", 100002L);
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Dario"));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        main.findViewById(R.id.iv_userinfo_edit).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonEditActivity.class.getName(), edit.getComponent().getClassName());
        PersonEditActivity editor = (PersonEditActivity) Screens.open(edit.getComponent().getClassName(), edit);
        assertTrue(Screens.texts(editor.getWindow().getDecorView()).contains(editor.getString(R.string.user_info_tips_03)));
    }

    /** Logs in as phone (user uid) and opens the Me tab of the main screen. */
    private static MainActivity meTab(String phone, long uid) {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login(phone, "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == uid);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_me_tab).performClick();
        return main;
    }
}
