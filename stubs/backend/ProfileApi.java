// Stand-in for the app's backend server: the profile page's properties (gift wall, cars, headwear, medals, couple,
// supporters) and the follow-message switch.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ProfileApi {
    private ProfileApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        /* Each user's follow-message switch: 1 on (the default), 2 off. */
        Map<Long, Integer> likedSend = new HashMap<>();

        BackendServer.handle("/user/propertyAll", req -> {
            Store.User u = req.userOr("queryUid", "uid");
            if (u == null) {
                return Reply.fail(1010, "no such user");
            }
            JsonObject out = new JsonObject();
            out.add("giftCar", owned(s, u, ShopApi.CAR, "car"));
            out.add("headwear", owned(s, u, ShopApi.HEADWEAR, "headwear"));
            out.add("medal", MedalApi.profileMedals(u));
            out.add("couple", CpApi.coupleOf(s, u));
            out.add("gift", giftWall(s, u.uid, 20));
            out.add("supporter", supporters(s, u.uid, 3));
            return out;
        });

        BackendServer.handle("/user/focusMsgSwitch", req -> {
            Store.User u = req.userOr("queryUid", "uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int wanted = req.integer(0, "likedSend");
            if (wanted == 1 || wanted == 2) {
                Store.User caller = req.caller();
                if (caller != u) {
                    return Reply.fail(1001, "not your switch");
                }
                likedSend.put(u.uid, wanted);
            }
            JsonObject out = new JsonObject();
            out.addProperty("likedSend", likedSend.getOrDefault(u.uid, 1));
            return out;
        });
    }

    /** The items of one type the user owns and that have not run out, with the days left. */
    private static JsonArray owned(Store s, Store.User u, int type, String kind) {
        JsonArray out = new JsonArray();
        long now = System.currentTimeMillis();
        u.owned.forEach((id, until) -> {
            Store.ShopItem item = s.shop.get(id);
            if (item == null || item.type != type || until < now) {
                return;
            }
            JsonObject o = new JsonObject();
            o.addProperty(kind + "Id", item.id);
            o.addProperty(kind + "Name", item.name);
            o.addProperty("picUrl", item.picUrl);
            o.addProperty("vggUrl", item.vggUrl);
            o.addProperty("remainDate", String.valueOf((until - now + 86_399_999L) / 86_400_000L));
            out.add(o);
        });
        return out;
    }

    /** The gifts the user received, one entry a gift with how many came, the most received first. */
    static JsonArray giftWall(Store s, long uid, int max) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (Store.GiftRecord r : s.giftRecords) {
            if (r.targetUid == uid) {
                counts.merge(r.giftId, r.giftNum, Integer::sum);
            }
        }
        List<Map.Entry<Integer, Integer>> entries = new ArrayList<>(counts.entrySet());
        entries.sort((a, b) -> Integer.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : entries.subList(0, Math.min(max, entries.size()))) {
            Store.Gift g = s.gifts.get(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("giftId", e.getKey());
            o.addProperty("giftName", g == null ? "" : g.giftName);
            o.addProperty("picUrl", g == null ? "" : g.giftUrl);
            o.addProperty("reciveCount", e.getValue());
            out.add(o);
        }
        return out;
    }

    /** Those who sent the user the most gold in gifts, at most max of them. */
    private static JsonArray supporters(Store s, long uid, int max) {
        Map<Long, Long> gold = new HashMap<>();
        for (Store.GiftRecord r : s.giftRecords) {
            if (r.targetUid == uid) {
                gold.merge(r.uid, r.goldNum, Long::sum);
            }
        }
        List<Long> ids = new ArrayList<>(gold.keySet());
        ids.sort((x, y) -> Long.compare(gold.get(y), gold.get(x)));
        JsonArray out = new JsonArray();
        for (Long id : ids.subList(0, Math.min(max, ids.size()))) {
            Store.User su = s.user(id);
            if (su != null) {
                JsonElement o = s.userJson(su);
                out.add(o);
            }
        }
        return out;
    }
}
