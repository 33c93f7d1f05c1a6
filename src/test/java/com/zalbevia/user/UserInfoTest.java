/*
 * Registers the auth and user cores and the test itself as an IUserClient, then logs in and relies
 * on the user core to load and cache the logged-in user's profile without a separate request. A
 * second profile is fetched with requestUserInfo and arrives through onRequestUserInfo. The checks
 * compare profile fields with what the backend holds, including that another user's profile
 * carries no phone.
 */
package com.zalbevia.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** After a login the user core loads the user's own profile; other users' profiles come without their phone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserInfoTest {

    /**
     * Keyed by Long uid, so lookups must pass long values such as 100002L. An int argument would
     * box to Integer and never match.
     */
    private final Map<Long, UserInfo> loaded = new HashMap<>();

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo info) {
        loaded.put(info.getUid(), info);
    }

    @Before
    public void setUp() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        UriProvider.init(0, app);
        CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.register(IUserCore.class, UserCoreImpl.class);
        CoreManager.addClient(this);
    }

    @After
    public void tearDown() {
        CoreManager.removeClient(this);
        BackendServer.stop();
    }

    @Test
    public void readsTheOwnProfileAfterLoginAndAnotherUsersProfile() {
        IUserCore users = CoreManager.getCore(IUserCore.class);
        CoreManager.getCore(IAuthCore.class).login("13800000001", "pass1234", "", "");
        // Nothing here asks for the user's own profile; the wait passes only once the login has
        // led the user core to cache it.
        await(() -> users.getCacheLoginUserInfo() != null);
        UserInfo me = users.getCacheLoginUserInfo();
        assertEquals(100001, me.getUid());
        assertEquals("Mira", me.getNick());
        assertEquals("13800000001", me.getPhone());
        assertEquals(2, me.getFansNum());

        users.requestUserInfo(100002);
        await(() -> loaded.containsKey(100002L));
        UserInfo other = loaded.get(100002L);
        assertEquals("Dario", other.getNick());
        assertEquals(1, other.getFollowNum());
        // The own profile carries its phone, but another user's profile does not.
        assertNull(other.getPhone());
    }

    /**
     * Fails with "timed out" after 60 seconds. Each round idles the main looper and sleeps 20 ms,
     * and an interrupt becomes an AssertionError.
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
