// Stand-in for the app's backend server: the room socket (login, room membership, mic seats, chat pushes).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Frames are JSON: a request is {"": id, "route": r, "req_data": {...}}; its answer is
 * {"": id, "route": r, "res_data": {"errno", "errmsg", "data"}}; a push is {"route": r, "res_data": {...}}
 * with errno 0. The id key is the one the app's IMKey.id names.
 * Requests: login {uid, ticket}; enterChatRoom {room_id} (answers member, queue_list, room_info);
 * exitChatRoom, enterPublicRoom, exitPublicRoom {room_id}; sendText {room_id, content};
 * sendMessage {room_id, custom} (pushed with the sender as the server knows it); sendPublicMsg {room_id, custom}; updateQueue {room_id, key,
 * uid}; pollQueue {room_id, key}; markManager, kickMember,
 * markBlackList, notTalkMember {room_id, account, mark}.
 * Pushes to the room: chatRoomMemberIn, chatRoomMemberExit, sendTextReport, sendMessageReport,
 * updateQueue (a queue_list entry), micApplyQueueChanged, roomInfoUpdated and the moderation routes;
 * sendPublicMsgReport to the public room.
 */
final class RoomSocket extends WebSocketServer {
    static final String ID = "";
    static final int ERR_LOGIN = 100100;
    static final int ERR_NOT_LOGGED_IN = 100101;

    private interface Route {
        Object handle(WebSocket conn, long uid, JsonObject req) throws Reject;
    }

    private static final class Reject extends Exception {
        final int errno;

        Reject(int errno, String msg) {
            super(msg);
            this.errno = errno;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<WebSocket, Long> logins = new ConcurrentHashMap<>();
    private final Set<WebSocket> publicHall = ConcurrentHashMap.newKeySet();
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception startError;

    RoomSocket(InetSocketAddress address, Store store) {
        super(address);
        this.store = store;
        routes.put("login", this::login);
        routes.put("enterChatRoom", this::enterRoom);
        routes.put("exitChatRoom", (c, uid, req) -> {
            exitRoom(uid, roomOf(req));
            return null;
        });
        routes.put("enterPublicRoom", (c, uid, req) -> {
            publicHall.add(c);
            return null;
        });
        routes.put("exitPublicRoom", (c, uid, req) -> {
            publicHall.remove(c);
            return null;
        });
        routes.put("sendText", (c, uid, req) -> relay(uid, req, "sendTextReport", "content"));
        routes.put("sendMessage", (c, uid, req) -> relay(uid, req, "sendMessageReport", "custom"));
        routes.put("sendPublicMsg", this::publicMessage);
        routes.put("updateQueue", this::updateQueue);
        routes.put("pollQueue", this::pollQueue);
        routes.put("markManager", (c, uid, req) -> moderate(uid, req, "markManager", true));
        routes.put("kickMember", (c, uid, req) -> moderate(uid, req, "kickMember", false));
        routes.put("markBlackList", (c, uid, req) -> moderate(uid, req, "markBlackList", false));
        routes.put("notTalkMember", (c, uid, req) -> moderate(uid, req, "notTalkMember", false));
    }

    void awaitStart() throws InterruptedException {
        if (!started.await(10, TimeUnit.SECONDS) || startError != null) {
            throw new IllegalStateException("room socket failed to start", startError);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        publicHall.remove(conn);
        Long uid = logins.remove(conn);
        if (uid != null && !logins.containsValue(uid)) {
            synchronized (store) {
                Store.Room r = store.roomWithMember(uid);
                if (r != null) {
                    exitRoom(uid, r);
                }
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null && started.getCount() > 0) {
            startError = ex;
            started.countDown();
        }
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject msg;
        try {
            msg = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        String route = msg.has("route") ? msg.get("route").getAsString() : "";
        JsonObject req = msg.has("req_data") && msg.get("req_data").isJsonObject() ? msg.getAsJsonObject("req_data") : new JsonObject();
        JsonObject res = new JsonObject();
        Route r = routes.get(route);
        synchronized (store) {
            try {
                if (r == null) {
                    throw new Reject(404, "unknown route: " + route);
                }
                Long uid = logins.get(conn);
                if (uid == null && !"login".equals(route) && !"heartbeat".equals(route)) {
                    throw new Reject(ERR_NOT_LOGGED_IN, "log in first");
                }
                Object data = r.handle(conn, uid == null ? 0 : uid, req);
                res.addProperty("errno", 0);
                res.addProperty("errmsg", "");
                res.add("data", data == null ? new JsonObject() : Reply.GSON.toJsonTree(data));
            } catch (Reject e) {
                res.addProperty("errno", e.errno);
                res.addProperty("errmsg", e.getMessage());
            } catch (RuntimeException e) {
                res.addProperty("errno", 500);
                res.addProperty("errmsg", String.valueOf(e));
            }
        }
        JsonObject out = new JsonObject();
        if (msg.has(ID)) {
            out.add(ID, msg.get(ID));
        }
        out.addProperty("route", route);
        out.add("res_data", res);
        if (conn.isOpen()) {
            conn.send(out.toString());
        }
    }

    // ---- routes ----

    private Object login(WebSocket conn, long ignored, JsonObject req) throws Reject {
        String ticket = str(req, "ticket", "token");
        Store.User u = store.userByTicket(ticket);
        String claimed = str(req, "uid", "account");
        if (u == null || (claimed != null && !claimed.equals(String.valueOf(u.uid)))) {
            throw new Reject(ERR_LOGIN, "login failed: ticket invalid");
        }
        logins.put(conn, u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        return o;
    }

    private Object enterRoom(WebSocket conn, long uid, JsonObject req) throws Reject {
        Store.Room r = roomOf(req);
        Store.User u = store.user(uid);
        if (r.blacklist.contains(uid)) {
            throw new Reject(1501, "you are on this room's blacklist");
        }
        if (!r.valid && r.uid != uid) {
            throw new Reject(1507, "this room is closed");
        }
        Store.Room before = store.roomWithMember(uid);
        if (before != null && before != r) {
            exitRoom(uid, before);
        }
        boolean fresh = r.members.add(uid);
        JsonObject me = store.memberJson(r, u);
        if (fresh) {
            JsonObject push = new JsonObject();
            push.addProperty("room_id", String.valueOf(r.roomId));
            push.add("member", me);
            push.addProperty("member_num", r.members.size());
            broadcast(r, "chatRoomMemberIn", push, uid);
        }
        JsonObject data = new JsonObject();
        data.addProperty("member", me.toString());
        JsonArray queue = new JsonArray();
        for (Store.Seat s : r.seats.values()) {
            queue.add(seatEntry(r, s));
        }
        data.add("queue_list", queue);
        data.add("room_info", store.roomJson(r));
        data.addProperty("member_num", r.members.size());
        return data;
    }

    private Object relay(long uid, JsonObject req, String route, String field) throws Reject {
        Store.Room r = roomOf(req);
        if (!r.members.contains(uid)) {
            throw new Reject(1504, "you are not in this room");
        }
        if (r.silenced.contains(uid)) {
            throw new Reject(1508, "you are not allowed to speak in this room");
        }
        JsonObject push = new JsonObject();
        push.addProperty("room_id", String.valueOf(r.roomId));
        push.addProperty("uid", uid);
        if (req.has(field)) {
            push.add(field, req.get(field));
        }
        push.add("member", store.memberJson(r, store.user(uid)));
        push.addProperty("time", System.currentTimeMillis());
        broadcast(r, route, push, 0);
        return null;
    }

    private Object publicMessage(WebSocket conn, long uid, JsonObject req) {
        JsonObject push = new JsonObject();
        push.addProperty("room_id", str(req, "room_id"));
        push.addProperty("uid", uid);
        if (req.has("custom")) {
            push.add("custom", req.get("custom"));
        }
        push.add("member", store.memberJson(null, store.user(uid)));
        String frame = pushFrame("sendPublicMsgReport", push);
        for (WebSocket c : publicHall) {
            if (c.isOpen()) {
                c.send(frame);
            }
        }
        return null;
    }

    private Object updateQueue(WebSocket conn, long uid, JsonObject req) throws Reject {
        Store.Room r = roomOf(req);
        Store.Seat seat = seat(r, req);
        String who = str(req, "uid", "account");
        long target = who == null ? uid : Long.parseLong(who);
        boolean staff = r.uid == uid || r.managers.contains(uid);
        if (target != uid && !staff) {
            throw new Reject(1502, "only the owner or a manager can put others on a mic");
        }
        if (!r.members.contains(target)) {
            throw new Reject(1504, "the user is not in the room");
        }
        if (seat.uid != 0 && seat.uid != target) {
            throw new Reject(1505, "this mic is taken");
        }
        if (seat.locked && !staff) {
            throw new Reject(1506, "this mic is locked");
        }
        takeSeat(r, seat, target);
        return seatEntry(r, seat);
    }

    private Object pollQueue(WebSocket conn, long uid, JsonObject req) throws Reject {
        Store.Room r = roomOf(req);
        Store.Seat seat = seat(r, req);
        if (seat.uid != 0 && seat.uid != uid && r.uid != uid && !r.managers.contains(uid)) {
            throw new Reject(1502, "only the owner or a manager can take others off a mic");
        }
        seat.uid = 0;
        seatChanged(r, seat);
        return seatEntry(r, seat);
    }

    /** Roles and bans: only the owner names managers; the owner or a manager does the rest, never to the owner. */
    private Object moderate(long uid, JsonObject req, String route, boolean ownerOnly) throws Reject {
        Store.Room r = roomOf(req);
        String who = str(req, "account", "uid", "target_uid");
        if (who == null) {
            throw new Reject(400, "missing account");
        }
        long target = Long.parseLong(who);
        Store.User u = store.user(target);
        if (u == null) {
            throw new Reject(1010, "no such user");
        }
        boolean owner = r.uid == uid;
        if ((ownerOnly ? !owner : !(owner || r.managers.contains(uid))) || target == r.uid) {
            throw new Reject(1502, "you may not do this");
        }
        String flag = str(req, "mark", "is_add", "type");
        boolean on = flag == null || "true".equalsIgnoreCase(flag) || "1".equals(flag);
        switch (route) {
            case "markManager":
                if (on) {
                    r.managers.add(target);
                } else {
                    r.managers.remove(target);
                }
                break;
            case "markBlackList":
                if (on) {
                    r.blacklist.add(target);
                } else {
                    r.blacklist.remove(target);
                }
                break;
            case "notTalkMember":
                if (on) {
                    r.silenced.add(target);
                } else {
                    r.silenced.remove(target);
                }
                break;
            default:
                break;
        }
        JsonObject push = new JsonObject();
        push.addProperty("room_id", String.valueOf(r.roomId));
        push.add("member", store.memberJson(r, u));
        push.addProperty("mark", on);
        push.addProperty("operator", uid);
        broadcast(r, route, push, 0);
        if ("kickMember".equals(route) || ("markBlackList".equals(route) && on)) {
            exitRoom(target, r);
        }
        return push;
    }

    // ---- state changes, also used by the HTTP side ----

    void takeSeat(Store.Room r, Store.Seat seat, long uid) {
        Store.Seat old = r.seatOf(uid);
        if (old != null && old != seat) {
            old.uid = 0;
            seatChanged(r, old);
        }
        seat.uid = uid;
        r.queue.remove(uid);
        seatChanged(r, seat);
    }

    void seatChanged(Store.Room r, Store.Seat seat) {
        JsonObject push = seatEntry(r, seat);
        push.addProperty("room_id", String.valueOf(r.roomId));
        broadcast(r, "updateQueue", push, 0);
    }

    void queueChanged(Store.Room r) {
        JsonObject push = new JsonObject();
        push.addProperty("room_id", String.valueOf(r.roomId));
        JsonArray ids = new JsonArray();
        r.queue.forEach(ids::add);
        push.add("queue", ids);
        broadcast(r, "micApplyQueueChanged", push, 0);
    }

    /** A custom message (kind first/second with its data) the backend itself sends into room r on behalf of uid. */
    void roomMessage(Store.Room r, long uid, JsonObject custom) {
        JsonObject push = new JsonObject();
        push.addProperty("room_id", String.valueOf(r.roomId));
        push.addProperty("uid", uid);
        push.addProperty("custom", custom.toString());
        push.add("member", store.memberJson(r, store.user(uid)));
        push.addProperty("time", System.currentTimeMillis());
        broadcast(r, "sendMessageReport", push, 0);
    }

    void roomInfoChanged(Store.Room r) {
        JsonObject push = new JsonObject();
        push.addProperty("room_id", String.valueOf(r.roomId));
        push.add("room_info", store.roomJson(r));
        broadcast(r, "roomInfoUpdated", push, 0);
    }

    private void exitRoom(long uid, Store.Room r) {
        if (!r.members.remove(uid)) {
            return;
        }
        r.queue.remove(uid);
        Store.Seat seat = r.seatOf(uid);
        if (seat != null) {
            seat.uid = 0;
            seatChanged(r, seat);
        }
        JsonObject push = new JsonObject();
        push.addProperty("room_id", String.valueOf(r.roomId));
        push.add("member", store.memberJson(r, store.user(uid)));
        push.addProperty("member_num", r.members.size());
        broadcast(r, "chatRoomMemberExit", push, uid);
    }

    /** A mic seat as queue_list carries it: {key, value: {member?, "": mic info}}, both as JSON text. */
    private JsonObject seatEntry(Store.Room r, Store.Seat s) {
        JsonObject value = new JsonObject();
        if (s.uid != 0 && store.user(s.uid) != null) {
            value.addProperty("member", store.memberJson(r, store.user(s.uid)).toString());
        }
        value.addProperty(ID, store.seatJson(s).toString());
        JsonObject o = new JsonObject();
        o.addProperty("key", s.position);
        o.add("value", value);
        return o;
    }

    private void broadcast(Store.Room r, String route, JsonObject data, long except) {
        String frame = pushFrame(route, data);
        logins.forEach((c, uid) -> {
            if (uid != except && r.members.contains(uid) && c.isOpen()) {
                c.send(frame);
            }
        });
    }

    private static String pushFrame(String route, JsonElement data) {
        JsonObject res = new JsonObject();
        res.addProperty("errno", 0);
        res.addProperty("errmsg", "");
        res.add("data", data);
        JsonObject out = new JsonObject();
        out.addProperty("route", route);
        out.add("res_data", res);
        return out.toString();
    }

    private Store.Room roomOf(JsonObject req) throws Reject {
        String id = str(req, "room_id", "roomId");
        Store.Room r = null;
        try {
            r = id == null ? null : store.room(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
            // answered below
        }
        if (r == null) {
            throw new Reject(1500, "this room does not exist");
        }
        return r;
    }

    private static Store.Seat seat(Store.Room r, JsonObject req) throws Reject {
        Store.Seat s = r.seats.get(num(req, Integer.MIN_VALUE, "key", "position", "micPosition"));
        if (s == null) {
            throw new Reject(1503, "no such mic position");
        }
        return s;
    }

    private static String str(JsonObject o, String... names) {
        for (String n : names) {
            if (o.has(n) && !o.get(n).isJsonNull()) {
                JsonElement e = o.get(n);
                return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
        }
        return null;
    }

    private static int num(JsonObject o, int def, String... names) {
        String v = str(o, names);
        try {
            return v == null ? def : Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
