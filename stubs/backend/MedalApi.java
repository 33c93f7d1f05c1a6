// Stand-in for the app's backend server: medals: the wall (achievement medals earned by level, activity medals by
// sign-in days), the medals a user wears, and choosing them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class MedalApi {
    /** Achievement medals: id, name, and the level (wealth, charm) each of its 3 gears needs. */
    private static final Object[][] ACHIEVEMENT = {{1, "Wealth", new int[]{5, 10, 20}}, {2, "Charm", new int[]{5, 10, 20}}};
    /** Activity medal: id, name, and the sign-in days each gear needs. */
    private static final Object[][] ACTIVITY = {{11, "Early Bird", new int[]{1, 7, 30}}};
    /** The medal ids each user wears, comma separated. */
    static final Map<Long, String> WORN = new ConcurrentHashMap<>();

    private MedalApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        WORN.clear();

        BackendServer.handle("/medal/list", req -> {
            Store.User u = req.userOr("queryUid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonObject o = new JsonObject();
            JsonArray ach = new JsonArray();
            ach.add(medal(ACHIEVEMENT[0], u.experLevel));
            ach.add(medal(ACHIEVEMENT[1], u.charmLevel));
            JsonArray act = new JsonArray();
            act.add(medal(ACTIVITY[0], u.signDays.size()));
            o.add("achievementMedal", ach);
            o.add("activityMedal", act);
            o.add("roomMedal", new JsonArray());
            return o;
        });

        BackendServer.handle("/medal/my", req -> {
            Store.User u = req.userOr("queryUid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonObject o = new JsonObject();
            o.addProperty("medalIds", WORN.getOrDefault(u.uid, ""));
            return o;
        });

        // wear up to 3 earned medals (ids comma separated; empty takes all off)
        BackendServer.handle("/medal/use/activate", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String ids = req.opt("medalIds");
            ids = ids == null ? "" : ids.trim();
            String[] parts = ids.isEmpty() ? new String[0] : ids.split(",");
            if (parts.length > 3) {
                return Reply.fail(2501, "at most 3 medals");
            }
            for (String p : parts) {
                if (gearsOf(u, Integer.parseInt(p.trim())) == 0) {
                    return Reply.fail(2502, "medal not earned");
                }
            }
            WORN.put(u.uid, ids);
            return Reply.ok(null);
        });
    }

    private static int gearsOf(Store.User u, int id) {
        for (Object[] m : ACHIEVEMENT) {
            if ((int) m[0] == id) {
                return gears((int[]) m[2], id == 1 ? u.experLevel : u.charmLevel);
            }
        }
        return (int) ACTIVITY[0][0] == id ? gears((int[]) ACTIVITY[0][2], u.signDays.size()) : 0;
    }

    private static int gears(int[] needs, int value) {
        int g = 0;
        while (g < needs.length && value >= needs[g]) {
            g++;
        }
        return g;
    }

    private static JsonObject medal(Object[] m, int value) {
        int[] needs = (int[]) m[2];
        int gears = gears(needs, value);
        JsonObject o = new JsonObject();
        o.addProperty("medalId", (int) m[0]);
        o.addProperty("medalName", (String) m[1]);
        o.addProperty("medalNameEn", (String) m[1]);
        o.addProperty("gears", gears);
        o.addProperty("nextGears", Math.min(gears + 1, needs.length));
        o.addProperty("gross", needs.length);
        o.addProperty("activationState", gears > 0 ? 1 : 0);
        o.addProperty("imageUrl", "");
        o.addProperty("medalDesc", m[1] + ": " + (gears < needs.length ? "next at " + needs[gears] : "all gears"));
        JsonArray params = new JsonArray();
        for (int i = 0; i < needs.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("gears", i + 1);
            p.addProperty("imageUrl", "");
            p.addProperty("medalDesc", "level " + needs[i]);
            params.add(p);
        }
        o.add("gearsParams", params);
        return o;
    }
}
