// Stand-in for the app's backend server: medals: the wall (achievement medals earned by level, activity medals by
// sign-in days), activating a medal's gears, the medals a user wears, and choosing them.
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
    /** The medals each user wears: "slot_medalId" pairs, comma separated. */
    static final Map<Long, String> WORN = new ConcurrentHashMap<>();
    /** The gears each user has activated, by medal id. */
    static final Map<Long, Map<Integer, Integer>> ACTIVATED = new ConcurrentHashMap<>();

    private MedalApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        WORN.clear();
        ACTIVATED.clear();

        BackendServer.handle("/medal/list", req -> {
            Store.User u = req.userOr("queryUid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            return wall(u);
        });

        // the wall, and the medals worn in their slots (userAdornMedal: slot, medal id, name)
        BackendServer.handle("/medal/my", req -> {
            Store.User u = req.userOr("queryUid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonObject o = wall(u);
            JsonArray worn = new JsonArray();
            String ids = WORN.getOrDefault(u.uid, "");
            for (String p : ids.isEmpty() ? new String[0] : ids.split(",")) {
                String[] seqId = p.split("_");
                JsonObject m = new JsonObject();
                m.addProperty("adornSeq", Integer.parseInt(seqId[0]));
                m.addProperty("medalId", Integer.parseInt(seqId[1]));
                m.addProperty("medalName", nameOf(Integer.parseInt(seqId[1])));
                m.addProperty("imageUrl", "");
                m.addProperty("expireState", gearsOf(u, Integer.parseInt(seqId[1])) == 0 ? 1 : 0);
                worn.add(m);
            }
            o.add("userAdornMedal", worn);
            return o;
        });

        // one path, two requests: with a medalId (the medal dialogs) it activates that medal's next gear once the
        // user's value reaches its need; else (the slots' save) it wears up to 10 earned medals, as
        // "slot_medalId" pairs comma separated (none takes all off)
        BackendServer.handle("/medal/use/activate", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            if (req.opt("medalId") != null) {
                return activate(u, req.integer(0, "medalId"));
            }
            String ids = req.opt("medalIds");
            ids = ids == null ? "" : ids.trim();
            String[] parts = ids.isEmpty() ? new String[0] : ids.split(",");
            if (parts.length > 10) {
                return Reply.fail(2501, "at most 10 medals");
            }
            StringBuilder slots = new StringBuilder();
            for (String p : parts) {
                String[] seqId = p.trim().split("_");
                int seq = seqId.length == 2 ? Integer.parseInt(seqId[0]) : 0;
                if (seq < 1 || seq > 10) {
                    return Reply.fail(2503, "bad slot");
                }
                if (gearsOf(u, Integer.parseInt(seqId[1])) == 0) {
                    return Reply.fail(2502, "medal not earned");
                }
                slots.append(slots.length() == 0 ? "" : ",").append(seq).append('_').append(seqId[1]);
            }
            WORN.put(u.uid, slots.toString());
            return Reply.ok(null);
        });
    }

    /** The medals a user wears, in slot order, as the profile page lists them (type 1 achievement, 2 activity). */
    static JsonArray profileMedals(Store.User u) {
        JsonArray out = new JsonArray();
        String ids = WORN.getOrDefault(u.uid, "");
        java.util.List<String> slots = new java.util.ArrayList<>(java.util.Arrays.asList(ids.isEmpty() ? new String[0] : ids.split(",")));
        slots.sort(java.util.Comparator.comparingInt(p -> Integer.parseInt(p.split("_")[0])));
        for (String p : slots) {
            int id = Integer.parseInt(p.split("_")[1]);
            JsonObject m = new JsonObject();
            m.addProperty("medalId", id);
            m.addProperty("name", nameOf(id));
            m.addProperty("medalImage", "");
            m.addProperty("vggUrl", "");
            m.addProperty("desc", nameOf(id) + ": gear " + gearsOf(u, id));
            m.addProperty("medalType", id == (int) ACTIVITY[0][0] ? 2 : 1);
            out.add(m);
        }
        return out;
    }

    /** Activates the medal's next gear; the answer holds the medal as the wall lists it. */
    private static Reply activate(Store.User u, int id) {
        Object[] m = defOf(id);
        if (m == null) {
            return Reply.fail(2504, "no such medal");
        }
        int[] needs = (int[]) m[2];
        Map<Integer, Integer> mine = ACTIVATED.computeIfAbsent(u.uid, k -> new ConcurrentHashMap<>());
        int gears = mine.getOrDefault(id, 0);
        if (gears >= needs.length || valueOf(u, id) < needs[gears]) {
            return Reply.fail(2505, "next gear not reached");
        }
        mine.put(id, gears + 1);
        JsonObject medal = medal(m, u);
        medal.addProperty("uid", u.uid);
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "success");
        o.add("data", medal);
        return Reply.ok(o);
    }

    private static Object[] defOf(int id) {
        for (Object[] m : ACHIEVEMENT) {
            if ((int) m[0] == id) {
                return m;
            }
        }
        return (int) ACTIVITY[0][0] == id ? ACTIVITY[0] : null;
    }

    /** The value a medal's gears need: wealth or charm level, or sign-in days. */
    private static int valueOf(Store.User u, int id) {
        return id == 1 ? u.experLevel : id == 2 ? u.charmLevel : u.signDays.size();
    }

    private static String nameOf(int id) {
        for (Object[] m : ACHIEVEMENT) {
            if ((int) m[0] == id) {
                return (String) m[1];
            }
        }
        return (int) ACTIVITY[0][0] == id ? (String) ACTIVITY[0][1] : "";
    }

    private static JsonObject wall(Store.User u) {
        JsonObject o = new JsonObject();
        JsonArray ach = new JsonArray();
        ach.add(medal(ACHIEVEMENT[0], u));
        ach.add(medal(ACHIEVEMENT[1], u));
        JsonArray act = new JsonArray();
        act.add(medal(ACTIVITY[0], u));
        o.add("achievementMedal", ach);
        o.add("activityMedal", act);
        o.add("roomMedal", new JsonArray());
        return o;
    }

    /** The gears the user's value has earned (wearing needs one). */
    private static int gearsOf(Store.User u, int id) {
        Object[] m = defOf(id);
        return m == null ? 0 : gears((int[]) m[2], valueOf(u, id));
    }

    private static int gears(int[] needs, int value) {
        int g = 0;
        while (g < needs.length && value >= needs[g]) {
            g++;
        }
        return g;
    }

    /** A medal of the wall: gears activated, gross the user's value, activationState 1 while the next gear is due. */
    private static JsonObject medal(Object[] m, Store.User u) {
        int[] needs = (int[]) m[2];
        int value = valueOf(u, (int) m[0]);
        int gears = ACTIVATED.getOrDefault(u.uid, Map.of()).getOrDefault((int) m[0], 0);
        JsonObject o = new JsonObject();
        o.addProperty("medalId", (int) m[0]);
        o.addProperty("medalName", (String) m[1]);
        o.addProperty("medalNameEn", (String) m[1]);
        o.addProperty("gears", gears);
        o.addProperty("nextGears", Math.min(gears + 1, needs.length));
        o.addProperty("gross", value);
        o.addProperty("activationState", gears < needs.length && value >= needs[gears] ? 1 : 0);
        o.addProperty("imageUrl", "");
        o.addProperty("medalDesc", m[1] + ": " + (gears < needs.length ? "next at " + needs[gears] : "all gears"));
        JsonArray params = new JsonArray();
        for (int i = 0; i < needs.length; i++) {
            JsonObject p = new JsonObject();
            p.addProperty("gears", i + 1);
            p.addProperty("imageUrl", "");
            p.addProperty("invalidImage", "");
            p.addProperty("vggUrl", "");
            p.addProperty("upgradeCondition", String.valueOf(needs[i]));
            p.addProperty("medalDesc", "level " + needs[i]);
            params.add(p);
        }
        o.add("gearsParams", params);
        return o;
    }
}
