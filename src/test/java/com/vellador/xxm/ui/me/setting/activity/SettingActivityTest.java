/*
 * Checks the settings screen and the pages it opens against the local backend: log out, the
 * policy, about, help and contact rows, the lab's server switch, the member privilege switches,
 * and feedback with a photo. Only the logout test starts from the Me tab. The others build
 * SettingActivity directly, after a login where the flow needs one. Started activities are read
 * back from the shadow and opened. Web pages are checked by the last URL loaded in the WebView
 * found on them, and switches and findWebView walk the view tree depth-first to reach widgets the
 * test cannot find by id.
 */
package com.vellador.xxm.ui.me.setting.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zhihu.matisse.Matisse;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.Screens;
import com.vellador.xxm.ui.login.activity.NewLoginActivity;
import com.vellador.xxm.ui.profile.ProfileFragmentTest;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** Settings: the rows and the pages they open, log out, the lab's server switch, member privileges, feedback. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    /** Log out from the Me tab's settings: the session ends and the login screen shows. */
    @Test
    public void logOutEndsTheSession() {
        // Called before the Me tab is shown, which no other test here does.
        Screens.tasksFollowTheScreens();
        MainActivity main = ProfileFragmentTest.meTab("13800000001", 100001L);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The ticket is kept before logout so that, afterwards, the store can be asked whether
        // that session is gone.
        String ticket = auth.getTicket();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Screens.tap(main.findViewById(R.id.iv_userinfo_setting));
        Activity screen = Screens.open(shadowOf(main).getNextStartedActivity().getComponent().getClassName(), null);
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains(screen.getString(R.string.me_set_logout)));
        Screens.tap(screen.findViewById(R.id.btn_login_out));

        // Both the local session and the server's record of the ticket must end. Checking isLogin
        // alone would pass even if the server still held the ticket.
        await(() -> !auth.isLogin() && BackendServer.store().userByTicket(ticket) == null);
        assertTrue(screen.isFinishing());
        // The login intent is read from main, not from the settings screen, so main must be what
        // starts it.
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(NewLoginActivity.class.getName(), login.getComponent().getClassName());
        Activity shown = Screens.open(login.getComponent().getClassName(), login);
        // The phone field being shown confirms that the login form is what appears on screen.
        assertTrue(shown.findViewById(R.id.et_phone).isShown());
    }

    @Test
    public void thePolicyRowsOpenTheirPages() {
        // There is no login here, because the policy and info rows are opened without a session.
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(screen.findViewById(R.id.rly_terms_policy));
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());

        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup().get();
        // The URL is read from the WebView inside the page, so the test checks what was actually
        // loaded rather than the intent's extras.
        assertEquals(WebUrl.Termsofservice, shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void theInfoRowsOpenAboutHelpAndContact() {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(screen.findViewById(R.id.rly_update));
        Activity about = Screens.open(shadowOf(screen).getNextStartedActivity().getComponent().getClassName(), null);
        // The expected text is built from the version name the app itself reports, so the
        // assertion holds whatever version the build carries.
        String version = BasicConfig.getLocalVersionName(about);
        assertEquals(about.getString(R.string.about_version_name, version),
                ((TextView) about.findViewById(R.id.versions)).getText().toString());

        Screens.tap(screen.findViewById(R.id.rly_help));
        // All three rows are tapped on one settings screen. Each tap queues one intent, and it is
        // read before the next tap.
        Intent help = shadowOf(screen).getNextStartedActivity();
        CommonWebViewActivity web = Robolectric.buildActivity(CommonWebViewActivity.class, help).setup().get();
        assertEquals(WebUrl.HELP, shadowOf(findWebView(web.getWindow().getDecorView())).getLastLoadedUrl());

        Screens.tap(screen.findViewById(R.id.rly_contact_us));
        Activity contact = Screens.open(shadowOf(screen).getNextStartedActivity().getComponent().getClassName(), null);
        assertTrue(Screens.texts(contact.getWindow().getDecorView()).contains(contact.getString(R.string.me_contact_us_text)));
    }

    @Test
    public void theLabSwitchesTheServerAndLogsOut() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(auth::isLogin);
        // the lab row shows in a debug build only
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE;
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(screen.findViewById(R.id.rly_lab));
        Activity lab = Screens.open(shadowOf(screen).getNextStartedActivity().getComponent().getClassName(), null);
        // The auth core is fetched again after the tap rather than reusing auth, so the check is
        // made on the core now in place.
        Screens.tap(lab.findViewById(R.id.product));
        // the app's cores are made anew for the server chosen, and the session ends
        assertTrue(lab.isFinishing());
        assertFalse(CoreManager.getCore(IAuthCore.class).isLogin());
    }

    @Test
    public void privilegesBelowTheirLevelOfferTheMemberCentre() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        // The wait covers the cached user info as well as the session, so both exist before the
        // settings screen is built.
        await(() -> auth.isLogin() && CoreManager.getCore(com.zalbevia.user.IUserCore.class).getCacheLoginUserInfo() != null);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(screen.findViewById(R.id.rly_setting_member_privilege));
        Activity privilege = Screens.open(shadowOf(screen).getNextStartedActivity().getComponent().getClassName(), null);

        // the follow switch, the binding's switchOne (the layout's third switch)
        Screens.tap(switches(privilege.getWindow().getDecorView(), new ArrayList<>()).get(2));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent[] member = new Intent[1];
        // The member intent may be started after the dialog's click returns, so it is polled into
        // a one-element array.
        await(() -> (member[0] = shadowOf(privilege).getNextStartedActivity()) != null);
        assertEquals(MemberActivity.class.getName(), member[0].getComponent().getClassName());
        // The default of -1 makes a missing extra fail, so only a real curPager of 3 passes.
        assertEquals(3, member[0].getIntExtra("curPager", -1));
    }

    @Test
    public void aVipFourTurnsOnCloaking() {
        // The level and cloaking are changed in the shared store for this test alone. finally
        // restores them, so a failure cannot leave this user at level 4 for later tests.
        backend.Store.User me = BackendServer.store().user(100001L);
        int level = me.memberLevel;
        me.memberLevel = 4;
        me.cloakingPower = 0;
        try {
            cloakingTurnsOn(me);
        } finally {
            me.memberLevel = level;
            // Cloaking goes back to 0, the value set before the test, not to whatever it held on
            // entry.
            me.cloakingPower = 0;
        }
    }

    private static void cloakingTurnsOn(backend.Store.User me) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        await(() -> auth.isLogin() && CoreManager.getCore(com.zalbevia.user.IUserCore.class).getCacheLoginUserInfo() != null);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(screen.findViewById(R.id.rly_setting_member_privilege));
        Activity privilege = Screens.open(shadowOf(screen).getNextStartedActivity().getComponent().getClassName(), null);

        // The privilege page is reached through its data binding, where switchThree is the switch
        // whose tap must set cloakingPower to 1.
        com.pelridor.erban.binding.MemberPrivilegeBinding page = ((com.lannolio.live.ui.base.BaseActivity) privilege).getBinding2();
        Screens.tap(page.switchThree);
        await(() -> me.cloakingPower == 1);
    }

    @Test
    public void feedbackWithAPhotoIsSent() throws Exception {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        await(auth::isLogin);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Screens.tap(screen.findViewById(R.id.tv_feedback));
        Activity feedback = Screens.open(shadowOf(screen).getNextStartedActivity().getComponent().getClassName(), null);

        ((EditText) feedback.findViewById(R.id.edt_content)).setText("The room list does not refresh");
        ((EditText) feedback.findViewById(R.id.edt_contact)).setText("dario@example.org");
        // Clears the application's queued intents before the footer tap, so the result request
        // read afterwards is the one that tap made.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        RecyclerView photos = feedback.findViewById(R.id.recyclerView);
        // The add-photo footer is looked up in the photo list's last child.
        Screens.tap(photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.rl_footer));
        // A real 8x8 PNG is written to the cache directory, so the screen is given a file that
        // exists.
        File png = new File(feedback.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        // The picker's answer is fed back as Matisse returns it: RESULT_OK, with the chosen paths
        // under its selection-path extra.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, picked));

        Screens.tap(feedback.findViewById(R.id.iv_submit));
        // Sending is asynchronous, and the feedback screen finishing marks it sent.
        await(feedback::isFinishing);
    }

    /**
     * Adds every SwitchButton to out in depth-first order, a view before its children, and returns
     * out. The index a caller uses depends on this order.
     */
    private static List<View> switches(View view, List<View> out) {
        if (view instanceof com.kyleduo.switchbutton.SwitchButton) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                switches(group.getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first WebView found depth-first, a view before its children, or null if the tree
     * holds none.
     */
    private static WebView findWebView(android.view.View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
