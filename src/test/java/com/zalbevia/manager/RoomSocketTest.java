/*
 * Registers the auth, room and version cores with CoreManager and the test itself as an
 * IRoomCoreClient, then runs one path against the backend. The path logs in over HTTP, requests
 * the room info of uid 100001, opens the room socket with the login's uid and ticket, and enters
 * the room. It then checks what the app's room data manager and the server's room store hold.
 * tearDown destroys the socket and releases the room data so that state does not carry into other
 * tests.
 */
package com.zalbevia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.RoomCoreImpl;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** A logged-in user reads a room's info, then enters the room over the room socket and gets its mic seats. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoomSocketTest {

    /**
     * Set by onGetRoomInfo; the test waits for it to become non-null.
     */
    private RoomInfo room;
    /**
     * Set by the enterRoom success callback, and ends the retry loop.
     */
    private boolean entered;

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfo(RoomInfo info, int pageType) {
        room = info;
    }

    @Before
    public void setUp() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        UriProvider.init(0, app);
        CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.register(IRoomCore.class, RoomCoreImpl.class);
        CoreManager.register(VersionsCore.class, VersionsCoreImpl.class);
        CoreManager.addClient(this);
    }

    @After
    public void tearDown() {
        SocketActionManager.get().destroy();
        AvRoomDataManager.get().release();
        CoreManager.removeClient(this);
        BackendServer.stop();
    }

    @Test
    public void entersARoomOverTheSocket() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "");
        await(auth::isLogin);
        // The answer arrives through onGetRoomInfo and must name room 500001.
        CoreManager.getCore(IRoomCore.class).requestRoomInfo(100001, 0);
        await(() -> room != null);
        assertEquals(500001, room.getRoomId());

        SocketActionManager.get().initIM(String.valueOf(auth.getCurrentUid()), auth.getTicket());
        await(SocketActionManager.get()::isConnect);
        shadowOf(Looper.getMainLooper()).idle();
        // the socket login is sent once the open connection is seen on the main thread: "log in first" until then
        for (int tries = 0; !entered; tries++) {
            // A fresh one-element array each try, so a failure from an earlier attempt cannot end
            // this try's wait, and the anonymous callback can write to it.
            String[] failed = new String[1];
            SocketActionManager.get().enterRoom(room, new IMProCallBack() {
                @Override
                public void onSuccessPro(IMReportBean bean) {
                    entered = true;
                }

                @Override
                public void onError(int code, String error) {
                    failed[0] = code + " " + error;
                }
            });
            await(() -> entered || failed[0] != null);
            // Up to 21 failures whose text starts with "100101" are tolerated. The 22nd such
            // failure, or any failure with other text, throws.
            if (failed[0] != null && (tries > 20 || !failed[0].startsWith("100101"))) {
                throw new AssertionError("enterRoom failed: " + failed[0]);
            }
        }

        // After entering, the room data manager holds the entering account as mOwnerMember and has
        // nine seat entries, and the server lists uid 100002 among the room's members.
        assertNotNull(AvRoomDataManager.get().mOwnerMember);
        assertEquals("100002", AvRoomDataManager.get().mOwnerMember.getAccount());
        assertEquals(9, AvRoomDataManager.get().mMicQueueMemberMap.size());
        assertTrue(BackendServer.store().room(500001).members.contains(100002L));
    }

    /**
     * Fails with "timed out" once 60 seconds pass; each round idles the main looper and sleeps 20
     * ms.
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
