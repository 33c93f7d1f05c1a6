package com.lannolio.live.ui.page.room;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannolio.live.R;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.im.IMProCallBack;
import com.pelridor.xchat_framework.im.IMReportBean;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.RoomInfo;

import org.robolectric.RuntimeEnvironment;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Test set-up of the room menus: the backend stand-in, the app's cores on it (as the application
 * sets them up), a user logged in by phone, and the room that user is in as the room screen leaves
 * it (AvRoomDataManager's current room, from the backend's /room/get).
 */
public final class RoomOwner {
    private RoomOwner() {
    }

    /** The manifest's XChatApplication sets up the cores and the HTTP client; the backend is started here. */
    public static void appStarted() {
        BackendServer.start();
    }

    /** Logs in by phone and enters the room numbered roomId. */
    public static RoomInfo inRoom(String phone, long roomId) {
        appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login(phone, "pass1234", "", "");
        await(() -> auth.isLogin() && phone.endsWith(String.valueOf(auth.getCurrentUid()).substring(4)));
        AvRoomDataManager.get().release();
        RoomInfo[] room = new RoomInfo[1];
        Map<String, String> params = new HashMap<>();
        params.put("roomId", String.valueOf(roomId));
        params.put("uid", String.valueOf(auth.getCurrentUid()));
        params.put("ticket", auth.getTicket());
        HttpClient.getInstance().get(UriProvider.IM_SERVER_URL + UriProvider.getRoomInfo(), params,
                new HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {
                    @Override
                    public void onResponse(ServiceResult<RoomInfo> response) {
                        room[0] = response.getData();
                    }
                });
        await(() -> room[0] != null);
        AvRoomDataManager.get().mCurrentRoomInfo = room[0];
        return room[0];
    }

    /** The app's room socket enters the current room too, as the room screen does (seats and members arrive). */
    public static void socketEntered() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        SocketActionManager.get().initIM(String.valueOf(auth.getCurrentUid()), auth.getTicket());
        await(SocketActionManager.get()::isConnect);
        // the socket login answers after the connection opens: "log in first" (100101) until then
        boolean[] in = new boolean[1];
        for (int tries = 0; !in[0]; tries++) {
            String[] failed = new String[1];
            SocketActionManager.get().enterRoom(AvRoomDataManager.get().mCurrentRoomInfo, new IMProCallBack() {
                @Override
                public void onSuccessPro(IMReportBean bean) {
                    in[0] = true;
                }

                @Override
                public void onError(int code, String error) {
                    failed[0] = code + " " + error;
                }
            });
            await(() -> in[0] || failed[0] != null);
            if (failed[0] != null && (tries > 20 || !failed[0].startsWith("100101"))) {
                throw new AssertionError("enterRoom failed: " + failed[0]);
            }
        }
    }

    /**
     * Entering, the room reads its mic queue and applies that reading a second after it arrives
     * (RoomBaseFragment.refreshRoomMicQueue, which clears the seats when it read none; a room of the
     * last test applies its reading then too): waits until they have landed.
     */
    public static void queueReadingApplied() {
        await(() -> com.pelridor.erban.libcommon.net.http.HttpClientFactory.getClient().dispatcher().runningCallsCount() == 0);
        long applied = System.currentTimeMillis() + 2000;
        await(() -> System.currentTimeMillis() > applied);
    }

    public static void leave() {
        SocketActionManager.get().destroy();
        SocketHandleMsgManager.get().release();
        AvRoomDataManager.get().release();
    }

    /** Another user on another device: logged in over HTTP, on its own room socket. */
    public static final class Device extends WebSocketClient {
        private final List<String> frames = new CopyOnWriteArrayList<>();
        private final AtomicInteger ids = new AtomicInteger(1000);
        private final String uid;
        private final String ticket;

        public Device(String phone) throws Exception {
            super(URI.create(RuntimeEnvironment.getApplication().getString(R.string.server_socket_url)));
            BackendServer.start();
            Request login = new Request.Builder().url(BackendServer.baseUrl() + "acc/login")
                    .post(new FormBody.Builder().add("phone", phone).add("password", "pass1234").build()).build();
            try (Response r = new OkHttpClient().newCall(login).execute()) {
                JsonObject data = JsonParser.parseString(r.body().string()).getAsJsonObject().getAsJsonObject("data");
                ticket = data.get("ticket").getAsString();
                uid = data.get("uid").getAsString();
            }
            assertTrue(connectBlocking());
            request("login", "uid", uid, "ticket", ticket);
        }

        /** Calls the backend's HTTP API as this user's app does (its uid and ticket added); answers the reply's data. */
        public com.google.gson.JsonElement post(String path, String... keyValues) throws java.io.IOException {
            FormBody.Builder form = new FormBody.Builder().add("uid", uid).add("ticket", ticket);
            for (int i = 0; i < keyValues.length; i += 2) {
                form.add(keyValues[i], keyValues[i + 1]);
            }
            Request call = new Request.Builder().url(BackendServer.baseUrl() + path).post(form.build()).build();
            try (Response r = new OkHttpClient().newCall(call).execute()) {
                JsonObject reply = JsonParser.parseString(r.body().string()).getAsJsonObject();
                assertTrue(reply.toString(), reply.get("code").getAsInt() == 200);
                return reply.get("data");
            }
        }

        /** Sends route with the given key/value pairs and waits for its answer. */
        public void request(String route, String... keyValues) {
            int id = ids.incrementAndGet();
            JsonObject req = new JsonObject();
            for (int i = 0; i < keyValues.length; i += 2) {
                req.addProperty(keyValues[i], keyValues[i + 1]);
            }
            JsonObject frame = new JsonObject();
            frame.addProperty("", id);
            frame.addProperty("route", route);
            frame.add("req_data", req);
            send(frame.toString());
            await(() -> answered(id));
        }

        private boolean answered(int id) {
            for (String f : frames) {
                JsonObject o = JsonParser.parseString(f).getAsJsonObject();
                if (o.has("") && o.get("").getAsInt() == id) {
                    return true;
                }
            }
            return false;
        }

        /** How many pushes of route (frames without an id) contain text. */
        public int count(String route, String text) {
            int n = 0;
            for (String f : frames) {
                JsonObject o = JsonParser.parseString(f).getAsJsonObject();
                if (!o.has("") && route.equals(o.get("route").getAsString()) && f.contains(text)) {
                    n++;
                }
            }
            return n;
        }

        public boolean received(String route, String text) {
            return count(route, text) > 0;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
        }

        @Override
        public void onMessage(String message) {
            frames.add(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
        }

        @Override
        public void onError(Exception ex) {
        }
    }

    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            // lets the main looper's clock move too, so that layout passes (frames) run
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
