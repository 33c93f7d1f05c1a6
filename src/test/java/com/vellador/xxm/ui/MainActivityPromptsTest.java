/*
 * Checks the prompts MainActivity raises after login, against a backend started once per class
 * whose store the tests change and read. Each test logs in through the real login screen, waiting
 * until the auth core reports the login and the login screen finishes. It then opens MainActivity
 * and moves the main looper clock forward 500 ms per poll until a dialog or tagged dialog fragment
 * appears. The flows cover the daily sign, a number gift record, a version update offer, the
 * activity hint after closing the sign, and a newcomer's welcome car and room invite, where the
 * order in which the prompts appear is asserted.
 */
package com.vellador.xxm.ui;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lannolio.live.R;
import com.lannolio.live.daysign.DaySignDialog;
import com.lannolio.live.find.dialog.NumberRecordDialog;
import com.vellador.xxm.ui.home.dialog.InvateUserToRoomDialog;
import com.vellador.xxm.ui.home.dialog.NewUserWelcomeDialog;
import com.vellador.xxm.ui.widget.ActivityHintDialog;
import com.vellador.xxm.ui.widget.VersionUpdateDialog;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** The prompts MainActivity shows once a user is logged in. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPromptsTest {
    /**
     * Opened by class name through `Screens.open`.
     */
    private static final String LOGIN = "com.vellador.xxm.ui.login.activity.NewLoginActivity";

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void started() {
        // Runs before every test, before any screen is opened.
        Screens.appStarted();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void aUserWhoHasNotSignedTodaySeesTheDailySignDialog() {
        Activity login = Screens.open(LOGIN, null);
        Screens.pickCountry(login, login.findViewById(R.id.tv_country_name));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000002");
        ((EditText) login.findViewById(R.id.et_pw)).setText("pass1234");
        Screens.tap(login.findViewById(R.id.tv_login));
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Both conditions are needed: the login screen finishing alone would not prove the auth
        // core holds a session.
        await(() -> auth.isLogin() && login.isFinishing());
        // Phone 13800000002 logs in as uid 100002.
        assertEquals(100002L, auth.getCurrentUid());

        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        // the prompts follow the user info by 2 s of the main looper's clock
        await(() -> {
            // Each poll moves the main looper clock by 500 ms, so a 2 s delay is passed after
            // about four polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return main.getSupportFragmentManager().findFragmentByTag("daysign") != null;
        });
        DialogFragment sign = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("daysign");
        assertTrue(sign instanceof DaySignDialog);
        assertTrue(sign.getDialog().isShowing());
    }

    /** Logs in through the login screen as the app does. */
    private static void logIn(String phone) {
        Activity login = Screens.open(LOGIN, null);
        Screens.pickCountry(login, login.findViewById(R.id.tv_country_name));
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pw)).setText("pass1234");
        Screens.tap(login.findViewById(R.id.tv_login));
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Same steps as the first test's login, without the uid check.
        await(() -> auth.isLogin() && login.isFinishing());
    }

    /** Runs the main looper's clock on (the prompts are posted with delays) until the condition holds. */
    private static void awaitClock(BooleanSupplier condition) {
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return condition.getAsBoolean();
        });
    }

    private static DialogFragment shown(FragmentActivity main, String tag) {
        DialogFragment d = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag(tag);
        // A tagged fragment that has been dismissed, or whose dialog is not yet built, counts as
        // absent, so callers can wait on a non-null result.
        return d != null && d.getDialog() != null && d.getDialog().isShowing() ? d : null;
    }

    @Test
    public void aNumberGivenToTheUserShowsItsIconAndRecord() {
        backend.Store store = BackendServer.store();
        backend.Store.NumberGift gift = new backend.Store.NumberGift();
        gift.id = 7;
        gift.sendUid = 100001L;
        gift.receiveUid = 100003L;
        gift.erbanNo = 55555;
        gift.createTime = System.currentTimeMillis();
        // Added to the store before login, for uid 100003, the account that phone 13800000003 logs
        // into.
        store.numberGifts.add(gift);
        logIn("13800000003");

        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        awaitClock(() -> main.findViewById(R.id.iv_fetch_number).isShown());
        Screens.tap(main.findViewById(R.id.iv_fetch_number));
        // Runs the tap's fragment transaction, so the tagged fragment can be found right away.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("numberdialog") instanceof NumberRecordDialog);
    }

    @Test
    public void aNewerVersionIsOfferedAtTheStart() {
        com.google.gson.JsonObject version = BackendServer.store().version;
        // The store outlives this test, so the previous value is kept and put back in the finally
        // block.
        String latest = version.get("latest").getAsString();
        version.addProperty("latest", "99.0.0");
        // the installed app is 1.0.0 (the manifest names no version)
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The installed version name is set through the package manager shadow, below the 99.0.0
        // the backend now reports.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0.0";
        try {
            logIn("13800000002");
            Screens.open(MainActivity.class.getName(), null);
            // A one-element array, so the lambda can store the dialog it finds.
            Dialog[] update = new Dialog[1];
            awaitClock(() -> (update[0] = ShadowDialog.getShownDialogs().stream()
                    .filter(d -> d instanceof VersionUpdateDialog && d.isShowing()).findFirst().orElse(null)) != null);
            assertTrue(Screens.texts(update[0].getWindow().getDecorView()).contains("99.0.0"));
        } finally {
            version.addProperty("latest", latest);
        }
    }

    @Test
    public void aSeededUserSeesTheActivityHintAfterTheDailySign() {
        logIn("13800000002");
        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        awaitClock(() -> shown(main, "daysign") != null);
        ((DaySignDialog) shown(main, "daysign")).new SignClickHandler().onCloseClick();
        awaitClock(() -> ShadowDialog.getLatestDialog() instanceof ActivityHintDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewcomerSeesTheTabsTheWelcomeCarAndTheRoomInvite() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // A fresh number not used by other tests, since registration adds a user to the store,
        // which persists between tests.
        String phone = "13977770009";
        auth.requestSMSCode(phone, 1, "86");
        // The SMS code is read back from the backend instead of a phone.
        await(() -> BackendServer.smsCodeFor(phone) != null);
        auth.register(phone, BackendServer.smsCodeFor(phone), "pass1234", "CN");
        await(() -> BackendServer.store().userByPhone(phone) != null);
        backend.Store.User me = BackendServer.store().userByPhone(phone);
        // Set in the store before login, so the profile the client loads has this nick.
        me.nick = "Nova"; // its profile completed (the completion screen: AddUserInfoTest)
        logIn(phone);

        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        Screens.tap(main.findViewById(R.id.main_me_tab));
        // The me tab shows the nick once the user info has loaded.
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Nova"));

        awaitClock(() -> shown(main, "daysign") != null);
        ((DaySignDialog) shown(main, "daysign")).new SignClickHandler().onCloseClick();
        awaitClock(() -> shown(main, "NewUserWelcomeDialog") != null);
        DialogFragment welcome = shown(main, "NewUserWelcomeDialog");
        Screens.tap(welcome.getDialog().findViewById(R.id.tv_bottom));
        // Waits for both the store flag that the welcome car was taken and the activity hint it
        // leads to.
        awaitClock(() -> me.newUserCarTaken && ShadowDialog.getLatestDialog() instanceof ActivityHintDialog);
        // The hint is dismissed, or the invite dialog below would not be the next prompt.
        ShadowDialog.getLatestDialog().dismiss();

        awaitClock(() -> shown(main, "InvateUserToRoomDialog") != null);
        Dialog invite = shown(main, "InvateUserToRoomDialog").getDialog();
        // The invite's text is checked only after it loads, hence the separate wait.
        await(() -> Screens.texts(invite.getWindow().getDecorView()).toString().contains("50000"));
    }

    @Test
    public void aNewcomerWhoSignedTodaySeesTheWelcomeCarBeforeTheActivityHint() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        String phone = "13977770010";
        auth.requestSMSCode(phone, 1, "86");
        await(() -> BackendServer.smsCodeFor(phone) != null);
        auth.register(phone, BackendServer.smsCodeFor(phone), "pass1234", "CN");
        await(() -> BackendServer.store().userByPhone(phone) != null);
        backend.Store.User me = BackendServer.store().userByPhone(phone);
        me.nick = "Vera";
        logIn(phone);
        // the daily sign was already done today on this phone
        RuntimeEnvironment.getApplication().getSharedPreferences("sign_in_file_" + me.uid, android.content.Context.MODE_PRIVATE)
                .edit().putLong("time", System.currentTimeMillis()).commit();

        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        awaitClock(() -> shown(main, "NewUserWelcomeDialog") != null);
        // While the welcome dialog shows, the activity hint has not been shown yet.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ActivityHintDialog && d.isShowing()));
        Screens.tap(shown(main, "NewUserWelcomeDialog").getDialog().findViewById(R.id.tv_bottom));
        // The hint appears only after the welcome dialog's bottom button is tapped.
        awaitClock(() -> ShadowDialog.getLatestDialog() instanceof ActivityHintDialog && ShadowDialog.getLatestDialog().isShowing());
    }
}
