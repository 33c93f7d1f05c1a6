/*
 * Plays two room members against the backend: the app's singleton socket manager and a raw
 * WebSocket client on the same URL. Both users log in over HTTP for tickets. The app's connection
 * logs in and joins room 500001 through request; the second client then enters, takes seat 2,
 * chats and leaves the seat. Each step is awaited in the room event stream, the handled messages
 * or the room data manager. The second test checks that two quick connect calls report one open
 * connection.
 */
package com.zalbevia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.im.IConnectListener;
import com.pelridor.xchat_framework.im.IMCallBack;
import com.pelridor.xchat_framework.im.IMKey;
import com.pelridor.xchat_framework.im.IMModelFactory;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreImpl;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import io.reactivex.disposables.Disposable;

/**
 * The room socket as the room screens rely on it: the app's connection (SocketActionManager,
 * SocketManager) logs in and enters a room on the backend stand-in; another member's entering,
 * taking a seat, chatting and leaving the seat reach the room state and event stream
 * (SocketHandleMsgManager, AvRoomDataManager).
 */
@RunWith(RobolectricTestRunner.class)
public class SocketRoomTest {

    private static final long ROOM_ID = 500001;
    /**
     * Filled by the event stream subscription, possibly on another thread than the one reading it
     * in has. The copy-on-write list lets has iterate while events are being added.
     */
    private final List<RoomEvent> events = new CopyOnWriteArrayList<>();
    /**
     * Disposed in tearDown so that events from a later test are not added to this instance's list.
     */
    private Disposable subscription;
    /**
     * The second member's raw client. It stays null in the test that does not use it, hence the
     * null check in tearDown.
     */
    private WebSocketClient other;

    @Before
    public void setUp() {
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        HttpClient.getInstance().init(app, true);
        UriProvider.init(2, app);
        // Registers each core only when it is missing, so repeated setUp runs in one JVM do not
        // register it twice.
        if (!CoreManager.isRegistered(VersionsCore.class)) {
            CoreManager.register(VersionsCore.class, VersionsCoreImpl.class);
        }
        if (!CoreManager.isRegistered(IAuthCore.class)) {
            CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        }
        // Both managers are cleared before subscribing, so seats, messages and events from earlier
        // tests cannot satisfy this test's waits.
        AvRoomDataManager.get().release();
        SocketHandleMsgManager.get().release();
        subscription = SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(events::add);
    }

    @After
    public void tearDown() {
        subscription.dispose();
        SocketActionManager.get().destroy();
        if (other != null) {
            other.close();
        }
        AvRoomDataManager.get().release();
    }

    /**
     * Polls up to 60 seconds, idling the main looper and sleeping 20 ms per round. It then checks
     * the condition once more and, on failure, names what was awaited.
     */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    /** Logs in over HTTP as phone and returns the ticket. */
    private static String ticket(String phone) throws InterruptedException {
        // The auth core is shared, so after an earlier login isLogin is already true. The wait
        // therefore also needs the uid to match the phone: uid 100002 gives "02" from
        // substring(4), and "13800000002" ends with it.
        AuthCoreImpl auth = (AuthCoreImpl) CoreManager.getCore(IAuthCore.class);
        auth.login(phone, "pass1234", "", "");
        waitFor("login " + phone, () -> auth.isLogin() && phone.endsWith(String.valueOf(auth.getCurrentUid()).substring(4)));
        return auth.getTicket();
    }

    /** Sends a frame on the app's connection and returns the answer's res_data. */
    private static ConfigData request(ConfigData frame) throws InterruptedException {
        // Collects the answer from the callback; only the first entry is read.
        List<String> answer = new ArrayList<>();
        SocketActionManager.get().send(frame, new IMCallBack() {
            @Override
            public void onError(int code, String error) {
                // An error is turned into a frame of the same shape, {"res_data":{"errno":code}},
                // so callers read errno from res_data either way.
                answer.add("{\"res_data\":{\"errno\":" + code + "}}");
            }

            @Override
            public void onSuccess(String response) {
                answer.add(response);
            }
        });
        waitFor("answer to " + frame.getString(IMKey.route), () -> !answer.isEmpty());
        return ConfigData.parse(answer.get(0)).getObject(IMKey.res_data);
    }

    private void otherSends(String route, ConfigData data) {
        // Frames use the app's request factory with a fixed id of 1. The second client's answers
        // only land in its own list and are not matched to requests.
        other.send(IMModelFactory.get().createRequestData(route, data).put(IMKey.id, 1).toString());
    }

    @Test
    public void pushesOfAnotherMemberReachTheRoomState() throws Exception {
        String otherTicket = ticket("13800000003");
        // Taken last, so the shared auth core ends up logged in as 100002, the user the app's
        // connection logs in as below.
        String myTicket = ticket("13800000002");

        boolean[] open = new boolean[1];
        SocketActionManager.get().connect(new IConnectListener() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onSuccess(ServerHandshake response) {
                open[0] = true;
            }
        }, 0);
        waitFor("connection", () -> open[0]);
        assertTrue(SocketActionManager.get().isConnect());

        // The app's connection must log in with the ticket and uid before it joins the room, and
        // both answers must report errno 0.
        assertEquals(0, request(IMModelFactory.get().createLoginModel(myTicket, "100002")).getInt(IMKey.errno));
        ConfigData entered = request(IMModelFactory.get().createJoinAvRoomModel(ROOM_ID));
        assertEquals(0, entered.getInt(IMKey.errno));
        RoomInfo room = new RoomInfo();
        room.setRoomId(ROOM_ID);
        room.setUid(100001);
        // This test sends no room-info request, so the current room, owned by uid 100001, is set
        // on the data manager by hand before the second member's pushes arrive.
        AvRoomDataManager.get().mCurrentRoomInfo = room;

        // another member comes in, through its own connection
        List<String> otherAnswers = new CopyOnWriteArrayList<>();
        other = new WebSocketClient(new URI(UriProvider.SOCKET_URL)) {
            @Override
            public void onOpen(ServerHandshake handshake) {
            }

            @Override
            public void onMessage(String message) {
                otherAnswers.add(message);
            }

            @Override
            public void onClose(int code, String reason, boolean remote) {
            }

            @Override
            public void onError(Exception ex) {
            }
        };
        // connectBlocking returns only once the handshake has finished or failed, so frames can be
        // sent right after it.
        assertTrue(other.connectBlocking());
        otherSends("login", new ConfigData().put("uid", "100003").put("ticket", otherTicket));
        // Any message counts as the login answer; the enter frame is sent only after it.
        waitFor("other's login", () -> !otherAnswers.isEmpty());
        otherSends("enterChatRoom", new ConfigData().put("room_id", String.valueOf(ROOM_ID)));
        // The member-in event must show up on the app's event stream, which the app's own
        // connection feeds.
        waitFor("member-in event", () -> has(RoomEvent.ROOM_MEMBER_IN, "100003"));

        // it takes seat 2
        otherSends("updateQueue", new ConfigData().put("room_id", String.valueOf(ROOM_ID)).put("key", 2));
        waitFor("up-mic event", () -> has(RoomEvent.UP_MIC, "100003"));
        assertEquals(2, AvRoomDataManager.get().getMicPosition("100003"));
        assertTrue(AvRoomDataManager.get().isOnMic(100003L));
        assertNotNull(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(2).mRoomMicInfo);

        // it chats
        otherSends("sendText", new ConfigData().put("room_id", String.valueOf(ROOM_ID)).put("content", "hello room"));
        // The first message with the matching route and content decides. It passes only if its
        // sender account is 100003; otherwise this round returns false and polling goes on.
        waitFor("chat message", () -> {
            for (ChatRoomMessage m : SocketHandleMsgManager.get().messages) {
                if ("sendTextReport".equals(m.getRoute()) && "hello room".equals(m.getContent())) {
                    return m.getImChatRoomMember() != null && "100003".equals(m.getImChatRoomMember().getAccount());
                }
            }
            return false;
        });

        // it leaves the seat
        otherSends("pollQueue", new ConfigData().put("room_id", String.valueOf(ROOM_ID)).put("key", 2));
        waitFor("down-mic event", () -> has(RoomEvent.DOWN_MIC, "100003"));
        // After the down-mic push, seat 2 keeps its entry but has no member.
        assertNull(AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(2).mChatRoomMember);
        assertEquals(AvRoomDataManager.NO_POSITION, AvRoomDataManager.get().getMicPosition("100003"));
    }

    @Test
    public void connectingAgainBeforeTheFirstSocketOpensLeavesOneConnection() throws Exception {
        // Counts the successful opens reported to the one listener that both connect calls share.
        int[] opened = new int[1];
        IConnectListener listener = new IConnectListener() {
            @Override
            public void onError(Exception e) {
            }

            @Override
            public void onSuccess(ServerHandshake response) {
                opened[0]++;
            }
        };
        SocketActionManager.get().connect(listener, 0);
        // Issued right after the first call, before the first socket can have opened.
        SocketActionManager.get().connect(listener, 0);
        waitFor("connection", () -> opened[0] > 0);
        // by the answer to a login on the open connection, the first socket has had time to open too
        assertEquals(0, request(IMModelFactory.get().createLoginModel(ticket("13800000002"), "100002")).getInt(IMKey.errno));
        // Two calls to onSuccess would mean that both sockets reported opening.
        assertEquals(1, opened[0]);
    }

    /**
     * Scans the recorded events in order for one with this event code and account.
     */
    private boolean has(int event, String account) {
        for (RoomEvent e : events) {
            if (e.getEvent() == event && account.equals(e.getAccount())) {
                return true;
            }
        }
        return false;
    }
}
