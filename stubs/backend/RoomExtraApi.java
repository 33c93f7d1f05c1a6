// Stand-in for the app's backend server: room extras (the mic-ban list of a room: users kept off the voice channel).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

final class RoomExtraApi {
    /** Per room id: banned uid -> the kick id the ban was given. */
    private static final Map<Long, Map<Long, String>> BANNED = new ConcurrentHashMap<>();
    private static final AtomicLong KICK_IDS = new AtomicLong(1);

    private RoomExtraApi() {
    }

    private static boolean mayManage(Store.Room room, Store.User u) {
        return room.uid == u.uid || room.managers.contains(u.uid);
    }

    private static Map<Long, String> banned(Store.Room room) {
        return BANNED.computeIfAbsent(room.roomId, k -> new ConcurrentHashMap<>());
    }

    static void register() {
        Store s = BackendServer.store();

        // the room's members (the owner aside) with their mic-ban state, a page of pageSize at a time
        BackendServer.handle("/room/hantomUserV2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room room = s.room(req.lng("roomId"));
            if (room == null) {
                return Reply.fail(404, "no such room");
            }
            Map<Long, String> bans = banned(room);
            int pageNum = Math.max(1, req.integer(1, "pageNum"));
            int size = Math.max(1, req.integer(25, "pageSize"));
            int skip = (pageNum - 1) * size;
            JsonArray out = new JsonArray();
            for (Long uid : room.members) {
                Store.User m = s.user(uid);
                if (m == null || uid == room.uid || skip-- > 0) {
                    continue;
                }
                if (out.size() == size) {
                    break;
                }
                JsonObject o = new JsonObject();
                o.addProperty("uid", m.uid);
                o.addProperty("nick", m.nick);
                o.addProperty("avatar", m.avatar);
                o.addProperty("erbanNo", m.erbanNo);
                o.addProperty("agoraStatus", bans.containsKey(uid) ? 1 : 0);
                o.addProperty("agoraKickId", bans.get(uid));
                out.add(o);
            }
            return out;
        });

        BackendServer.handle("/room/blockUserAgora", req -> {
            Store.User u = req.caller();
            Store.Room room = s.room(req.lng("roomId"));
            Store.User target = s.user(req.lng("forbidUid"));
            if (room == null || target == null) {
                return Reply.fail(404, "no such room or user");
            }
            if (u == null && req.ticket() == null) {
                // the app's ban request carries the room and the user only: it acts for the room's owner
                u = s.user(room.uid);
            }
            if (u == null) {
                return Reply.notLoggedIn();
            }
            if (!mayManage(room, u) || target.uid == room.uid) {
                return Reply.fail(403, "not allowed");
            }
            String kickId = String.valueOf(KICK_IDS.getAndIncrement());
            banned(room).put(target.uid, kickId);
            JsonObject o = new JsonObject();
            o.addProperty("uid", target.uid);
            o.addProperty("agoraStatus", 1);
            o.addProperty("agoraKickId", kickId);
            return o;
        });

        BackendServer.handle("/room/relieveUserAgoraKick", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room room = s.room(req.lng("roomId"));
            if (room == null) {
                return Reply.fail(404, "no such room");
            }
            if (!mayManage(room, u)) {
                return Reply.fail(403, "not allowed");
            }
            long target = req.lng("forbidUid");
            String kickId = banned(room).get(target);
            if (kickId == null || !kickId.equals(req.opt("agoraKickId"))) {
                return Reply.fail(404, "no such ban");
            }
            banned(room).remove(target);
            return Reply.ok(null);
        });
    }
}
