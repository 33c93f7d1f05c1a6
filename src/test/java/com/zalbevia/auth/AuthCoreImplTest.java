/*
 * Drives a real AuthCoreImpl against the backend started in setUp and checks its state together
 * with the IAuthClient events that the nested Events recorder receives through CoreManager. The
 * single test runs its steps in order: a failed login, a phone login, a fresh core that restores
 * the kept account and logs in automatically, a logout, and a fresh core that then asks for a
 * login. Each asynchronous step is awaited with waitFor, which polls the condition and drains the
 * main looper so callbacks posted there run.
 */
package com.zalbevia.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelridor.erban.libcommon.net.http.HttpClient;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Login, auto-login and logout of the account core against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AuthCoreImplTest {

    /** Records the IAuthClient events it receives. */
    public static class Events {
        /**
         * Event names in arrival order. The test looks for a name with contains and clears the
         * list before a new step, so an older event cannot satisfy the next wait.
         */
        final List<String> seen = new ArrayList<>();
        AccountInfo account;
        /**
         * Starts at -1 so the login-type assertions cannot pass before an onLogin call has set the
         * value.
         */
        int loginType = -1;

        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onLogin(AccountInfo accountInfo, int type) {
            seen.add("onLogin");
            account = accountInfo;
            loginType = type;
        }

        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onLoginFail(String error) {
            seen.add("onLoginFail");
        }

        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onLogout() {
            seen.add("onLogout");
        }

        @CoreEvent(coreClientClass = IAuthClient.class)
        public void onNeedLogin() {
            seen.add("onNeedLogin");
        }
    }

    private final Events events = new Events();

    @Before
    public void setUp() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        HttpClient.getInstance().init(app, true);
        UriProvider.init(2, app);
        // Registering the recorder makes CoreManager route IAuthClient events to its annotated
        // methods; tearDown removes it so a later test does not keep feeding this instance.
        CoreManager.addClient(events);
    }

    @After
    public void tearDown() {
        CoreManager.removeClient(events);
    }

    /**
     * Polls for up to 60 seconds, idling the main looper and then sleeping 20 ms each round so
     * network threads can progress. After the loop the condition is checked once more, and the
     * failure message lists the events seen so far.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no answer in time: " + events.seen, done.getAsBoolean());
    }

    @Test
    public void loginAutoLoginAndLogout() throws Exception {
        AuthCoreImpl core = new AuthCoreImpl();
        core.login("13800000001", "wrong", "", "");
        waitFor(() -> events.seen.contains("onLoginFail"));
        assertFalse(core.isLogin());

        core.login("13800000001", "pass1234", "", "US");
        waitFor(() -> events.seen.contains("onLogin"));
        assertEquals(100001, core.getCurrentUid());
        assertEquals(IAuthCore.LOGIN_TYPE_PHONE, events.loginType);
        assertTrue(core.isLogin());
        String ticket = core.getTicket();
        assertFalse(ticket.isEmpty());

        // a new start: the kept ticket logs in again
        events.seen.clear();
        AuthCoreImpl restarted = new AuthCoreImpl();
        // A newly built core already reports the uid kept from the earlier login, before autoLogin
        // is called.
        assertEquals(100001, restarted.getCurrentUid());
        restarted.autoLogin();
        waitFor(() -> events.seen.contains("onLogin"));
        assertEquals(IAuthCore.LOGIN_TYPE_AUTO, events.loginType);
        assertNotNull(restarted.getCurrentAccount());
        assertEquals(100001, events.account.getUid());

        // Captured before logout, so the server-side check at the end uses the ticket that this
        // login issued.
        String current = restarted.getTicket();
        restarted.logout();
        assertTrue(events.seen.contains("onLogout"));
        assertFalse(restarted.isLogin());
        assertEquals(0, restarted.getCurrentUid());

        // after logout nothing is kept: the next start must log in
        events.seen.clear();
        new AuthCoreImpl().autoLogin();
        waitFor(() -> events.seen.contains("onNeedLogin"));

        // and the ticket no longer works on the server
        waitFor(() -> BackendServer.store().userByTicket(current) == null);
    }
}
