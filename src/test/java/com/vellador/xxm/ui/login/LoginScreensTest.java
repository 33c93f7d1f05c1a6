/*
 * Drives the login, signup and password-reset activities under Robolectric against a backend that
 * starts once for the class, and each test begins logged out. A test opens a screen with
 * Screens.open, gives it a country, fills its EditTexts and taps. It then waits on toasts, the
 * auth core's login state, or the backend's store and SMS codes. When a tap starts another
 * activity, the test reads the intent from the shadow application and opens that activity with it,
 * so the flow carries on there.
 */
package com.vellador.xxm.ui.login;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Logging in with phone and password, signing up with an SMS code, and resetting a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreensTest {

    @BeforeClass
    public static void startBackend() {
        // Starts the backend once, before any test here runs, so all of this class's tests share
        // the same server and store.
        BackendServer.start();
    }

    /**
     * Fully qualified activity names: compared with the class name of each started intent's
     * component and passed to Screens.open.
     */
    private static final String LOGIN = "com.vellador.xxm.ui.login.activity.NewLoginActivity";
    private static final String SIGNUP = "com.vellador.xxm.ui.login.activity.SignupActivity";
    private static final String RESET = "com.vellador.xxm.ui.login.activity.ForgetPswActivity";

    @Before
    public void loggedOut() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The auth core may still hold a session from an earlier test, so logout is called only
        // when one is active.
        if (auth.isLogin()) {
            auth.logout();
        }
    }

    /**
     * Sets the text of the view with this id; the cast fails if that view is not an EditText.
     */
    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static android.app.Activity loginScreen() {
        android.app.Activity login = Screens.open(LOGIN, null);
        // The country is always picked through the country-name view before the login screen is
        // used.
        Screens.pickCountry(login, login.findViewById(R.id.tv_country_name));
        return login;
    }

    @Test
    public void aWrongPasswordShowsTheError() {
        android.app.Activity login = loginScreen();
        // the login button stays off (grey) until both fields are filled
        type(login, R.id.et_phone, "13800000002");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.et_pw, "not-the-password");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        Screens.tap(login.findViewById(R.id.tv_login));
        // String.valueOf turns a missing toast into "null", so the condition stays false until the
        // expected text shows, instead of throwing.
        await(() -> "wrong password".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertFalse(CoreManager.getCore(IAuthCore.class).isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void signingUpWithTheSmsCodeLogsIn() {
        android.app.Activity login = loginScreen();
        Screens.tap(login.findViewById(R.id.tv_sign_in));
        // The intent the tap started is read and consumed here, then the signup screen is opened
        // with that same intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SIGNUP, next.getComponent().getClassName());
        android.app.Activity signup = Screens.open(SIGNUP, next);
        Screens.pickCountry(signup, signup.findViewById(R.id.tv_country_name));

        String phone = "13977770001";
        type(signup, R.id.et_phone, phone);
        assertFalse(signup.findViewById(R.id.tv_login).isEnabled());
        Screens.tap(signup.findViewById(R.id.tv_get_code));
        // The code exists only after the backend has handled the request, so it is read again
        // after the wait.
        await(() -> BackendServer.smsCodeFor(phone) != null);
        type(signup, R.id.et_auth_code, BackendServer.smsCodeFor(phone));
        type(signup, R.id.et_pw, "newpass1");
        type(signup, R.id.et_pw2, "newpass1");
        Screens.tap(signup.findViewById(R.id.tv_login));

        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        await(auth::isLogin);
        assertTrue(signup.isFinishing());
        // A newly registered account must get a uid above 100004, the largest uid these tests log
        // in as, so a login that lands on an existing account fails here.
        assertTrue(auth.getCurrentUid() > 100004L);
    }

    /** With no country known for the phone and none picked, signing up asks for a country. */
    @Test
    public void signingUpWithoutACountryAsksForOne() {
        java.util.Locale before = java.util.Locale.getDefault();
        // ZZ is not an assigned region code, so the default locale names no country; the finally
        // block restores the previous locale for later tests.
        java.util.Locale.setDefault(new java.util.Locale("en", "ZZ"));
        try {
            android.app.Activity signup = Screens.open(SIGNUP, null);
            type(signup, R.id.et_phone, "13977770007");
            type(signup, R.id.et_auth_code, "123456");
            type(signup, R.id.et_pw, "newpass1");
            type(signup, R.id.et_pw2, "newpass1");
            Screens.tap(signup.findViewById(R.id.tv_login));
            // Runs the main looper's pending tasks once, so whatever the tap posted has run before
            // the toast is read, without waiting.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            assertEquals(signup.getString(R.string.select_country), ShadowToast.getTextOfLatestToast());
            assertFalse(signup.isFinishing());
        } finally {
            java.util.Locale.setDefault(before);
        }
    }

    @Test
    public void aForgottenPasswordIsReset() {
        // an account of this test's own (the seeded ones serve other tests with their passwords)
        String phone = "13977770003";
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.requestSMSCode(phone, 1, "86");
        await(() -> BackendServer.smsCodeFor(phone) != null);
        // Registers through the auth core rather than the screens, then waits until the store
        // holds the user.
        auth.register(phone, BackendServer.smsCodeFor(phone), "oldpass3", "CN");
        await(() -> BackendServer.store().userByPhone(phone) != null);
        // Registering may leave this account logged in, and the reset flow has to start from a
        // logged-out login screen.
        if (auth.isLogin()) {
            auth.logout();
        }

        android.app.Activity login = loginScreen();
        Screens.tap(login.findViewById(R.id.tv_forget_pw));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RESET, next.getComponent().getClassName());
        android.app.Activity reset = Screens.open(RESET, next);
        Screens.pickCountry(reset, reset.findViewById(R.id.tv_forget_country_name));

        type(reset, R.id.et_phone, phone);
        Screens.tap(reset.findViewById(R.id.btn_get_code));
        await(() -> BackendServer.smsCodeFor(phone) != null);
        type(reset, R.id.et_code, BackendServer.smsCodeFor(phone));
        type(reset, R.id.et_password, "fresh123");
        type(reset, R.id.et_password2, "fresh123");
        Screens.tap(reset.findViewById(R.id.btn_modify));
        await(reset::isFinishing);

        // A fresh login screen proves the new password works: login succeeds with it, and the uid
        // matches the one the store holds for this phone.
        android.app.Activity again = loginScreen();
        type(again, R.id.et_phone, phone);
        type(again, R.id.et_pw, "fresh123");
        Screens.tap(again.findViewById(R.id.tv_login));
        await(auth::isLogin);
        assertNotNull(auth.getCurrentAccount());
        assertEquals(BackendServer.store().userByPhone(phone).uid, auth.getCurrentUid());
    }
}
