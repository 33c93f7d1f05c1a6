/*
 * Registers the test instance itself as a CoreManager client, so its annotated methods collect
 * IAuthClient events while an AuthCoreImpl talks to the backend. The one test signs up a phone
 * number: it requests an SMS code, reads the issued code from BackendServer, and registers with
 * it. It then checks that a wrong password fails and that the right one logs in as the uid the
 * server stores for that phone and that ticket. await polls between the steps.
 */
package com.zalbevia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Phone accounts: log in with phone and password, and sign up with an SMS code, against the backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneAccountTest {

    /**
     * Error strings from onLoginFail; the wrong-password step only waits for this list to become
     * non-empty.
     */
    private final List<String> failures = new ArrayList<>();
    private final List<String> events = new ArrayList<>();

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLoginFail(String error) {
        failures.add(error);
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onRegister() {
        events.add("register");
    }

    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onSmsSuccess() {
        events.add("sms");
    }

    @Before
    public void setUp() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        UriProvider.init(0, app);
        CoreManager.addClient(this);
    }

    @After
    public void tearDown() {
        CoreManager.removeClient(this);
        BackendServer.stop();
    }

    @Test
    public void signsUpWithTheSmsCodeThenLogsInWithPhoneAndPassword() {
        AuthCoreImpl auth = new AuthCoreImpl();
        auth.requestSMSCode("13911112222", 1, "86");
        await(() -> events.contains("sms"));
        // The code is read from the server side, and it must exist before register can use it.
        String code = BackendServer.smsCodeFor("13911112222");
        assertNotNull(code);
        auth.register("13911112222", code, "secret9", "CN");
        await(() -> events.contains("register"));

        auth.login("13911112222", "wrong", "", "");
        await(() -> !failures.isEmpty());
        assertFalse(auth.isLogin());

        auth.login("13911112222", "secret9", "", "");
        await(auth::isLogin);
        assertEquals(BackendServer.store().userByPhone("13911112222").uid, auth.getCurrentUid());
        // The ticket the core holds must resolve on the server to the same uid, which shows the
        // core kept the ticket from this login.
        assertEquals(auth.getCurrentUid(), BackendServer.store().userByTicket(auth.getTicket()).uid);
    }

    /**
     * Fails with "timed out" as soon as 60 seconds pass with the condition still false. Each round
     * idles the main looper and sleeps 20 ms, and an interrupt during the sleep becomes an
     * AssertionError.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
