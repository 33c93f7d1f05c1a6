// Stand-in for the app's backend server: the voice room's own endpoints (collecting a room, its top contributors).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class VoiceRoomApi {
    private VoiceRoomApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        // footprintType 0 collects the room of roomUid for the caller, 1 uncollects it
        BackendServer.handle("/footprintRoom/save", req -> {
            Store.User caller = req.caller();
            if (caller == null) {
                return Reply.notLoggedIn();
            }
            long roomUid = req.lng("roomUid");
            if (s.roomOf(roomUid) == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            int type = req.integer(-1, "footprintType");
            if (type != 0 && type != 1) {
                return Reply.fail(1000, "unknown footprintType");
            }
            if (type == 0) {
                s.collectedRooms.computeIfAbsent(caller.uid, k -> new LinkedHashSet<>()).add(roomUid);
            } else if (s.collectedRooms.containsKey(caller.uid)) {
                s.collectedRooms.get(caller.uid).remove(roomUid);
            }
            return Reply.ok(null);
        });

        // the room's contributors (gift gold sent in it), most first
        BackendServer.handle("/roomctrb/queryByType", req -> {
            Store.Room r = s.roomOf(req.lng("uid", "roomUid"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            Map<Long, Long> gold = new HashMap<>();
            for (Store.GiftRecord g : s.giftRecords) {
                if (g.roomUid == r.uid) {
                    gold.merge(g.uid, g.goldNum, Long::sum);
                }
            }
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>(gold.entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, Long> e : ranked) {
                Store.User u = s.user(e.getKey());
                if (u == null) {
                    continue;
                }
                JsonObject o = new JsonObject();
                o.addProperty("ctrbUid", u.uid);
                o.addProperty("nick", u.nick);
                o.addProperty("avatar", u.avatar);
                o.addProperty("countryCode", u.countryCode);
                o.addProperty("experLevel", u.experLevel);
                o.addProperty("charmLevel", u.charmLevel);
                o.addProperty("memberLevelNew", u.memberLevel);
                o.addProperty("sumGold", e.getValue());
                out.add(o);
            }
            return out;
        });
    }
}
