// Stand-in for the app's backend server: CP (couple) links: a user's couples, lifting one (at once up to level 2,
// above that after a waiting time in which it can be restored) and restoring it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class CpApi {
    private static final long DAY = 24L * 3600 * 1000;
    /** Hours a lifted couple above level 2 waits before it ends. */
    static final int LIFT_HOURS = 24;

    static final class Couple {
        int id;
        long leftUid;
        long rightUid;
        int level;
        int experience;
        long since;
        /** When a lift was asked (0: none pending). */
        long liftAskedAt;
        String remark = "";
    }

    /** The couples, made at start from the seed's first users. */
    static final List<Couple> COUPLES = new ArrayList<>();

    private CpApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        COUPLES.clear();
        long[][] pairs = {{100001L, 100002L, 3, 1200, 40}, {100001L, 100004L, 1, 80, 3}};
        for (long[] p : pairs) {
            if (s.user(p[0]) == null || s.user(p[1]) == null) {
                continue;
            }
            Couple c = new Couple();
            c.id = COUPLES.size() + 1;
            c.leftUid = p[0];
            c.rightUid = p[1];
            c.level = (int) p[2];
            c.experience = (int) p[3];
            c.since = System.currentTimeMillis() - p[4] * DAY;
            COUPLES.add(c);
        }

        BackendServer.handle("/couple/findAllCouple", req -> {
            Store.User me = req.userOr("queryUid");
            if (me == null) {
                return Reply.notLoggedIn();
            }
            endLapsed();
            int pageNum = Math.max(1, req.integer(1, "pageNum"));
            int size = Math.max(1, req.integer(25, "pageSize"));
            List<Couple> mine = new ArrayList<>();
            for (Couple c : COUPLES) {
                if (c.leftUid == me.uid || c.rightUid == me.uid) {
                    mine.add(c);
                }
            }
            JsonArray out = new JsonArray();
            for (int i = (pageNum - 1) * size; i < mine.size() && i < pageNum * size; i++) {
                out.add(json(s, mine.get(i)));
            }
            return out;
        });

        // up to level 2 the couple ends at once; above that it ends after LIFT_HOURS unless restored
        BackendServer.handle("/couple/liftCouple", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Couple c = find(me, req.integer(0, "cpId"));
            if (c == null) {
                return Reply.fail(1363, "no such CP");
            }
            if (c.level <= 2) {
                COUPLES.remove(c);
            } else if (c.liftAskedAt == 0) {
                c.liftAskedAt = System.currentTimeMillis();
            }
            return Reply.ok(null);
        });

        // a couple's remark: cpRemark sets it, emptyFlag 1 clears it
        BackendServer.handle("/couple/setCoupleRemark", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Couple c = find(me, req.integer(0, "cpId"));
            if (c == null) {
                return Reply.fail(1363, "no such CP");
            }
            String remark = req.opt("cpRemark");
            c.remark = "1".equals(req.opt("emptyFlag")) || remark == null ? "" : remark;
            return Reply.ok(null);
        });

        BackendServer.handle("/couple/restoreCouple", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Couple c = find(me, req.integer(0, "cpId"));
            if (c == null) {
                return Reply.fail(1363, "no such CP");
            }
            if (c.liftAskedAt == 0) {
                return Reply.fail(1365, "no lift is pending");
            }
            c.liftAskedAt = 0;
            return Reply.ok(null);
        });
    }

    /** The user's couple of the highest level, as the profile page shows it, or null. */
    static JsonObject coupleOf(Store s, Store.User u) {
        endLapsed();
        Couple best = null;
        for (Couple c : COUPLES) {
            if ((c.leftUid == u.uid || c.rightUid == u.uid) && (best == null || c.level > best.level)) {
                best = c;
            }
        }
        return best == null ? null : json(s, best);
    }

    private static Couple find(Store.User me, int id) {
        endLapsed();
        for (Couple c : COUPLES) {
            if (c.id == id && (c.leftUid == me.uid || c.rightUid == me.uid)) {
                return c;
            }
        }
        return null;
    }

    /** Couples whose lift waited its full time end. */
    private static void endLapsed() {
        long now = System.currentTimeMillis();
        COUPLES.removeIf(c -> c.liftAskedAt != 0 && now - c.liftAskedAt >= LIFT_HOURS * 3600L * 1000);
    }

    private static JsonObject json(Store s, Couple c) {
        Store.User l = s.user(c.leftUid);
        Store.User r = s.user(c.rightUid);
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("leftUid", l.uid);
        o.addProperty("leftName", l.nick);
        o.addProperty("leftAvatar", l.avatar);
        o.addProperty("leftErbanNo", l.erbanNo);
        o.addProperty("rightUid", r.uid);
        o.addProperty("rightName", r.nick);
        o.addProperty("rightAvatar", r.avatar);
        o.addProperty("rightErbanNo", r.erbanNo);
        o.addProperty("level", c.level);
        o.addProperty("cpExperience", c.experience);
        o.addProperty("dateDiff", (int) ((System.currentTimeMillis() - c.since) / DAY));
        o.addProperty("remark", c.remark);
        o.addProperty("coupleLiftTime", String.valueOf(LIFT_HOURS));
        if (c.liftAskedAt != 0) {
            long left = LIFT_HOURS * 3600L * 1000 - (System.currentTimeMillis() - c.liftAskedAt);
            long h = left / 3600000, m = left / 60000 % 60, sec = left / 1000 % 60;
            o.addProperty("countDownDesc", String.format("%02d:%02d:%02d", h, m, sec));
        }
        return o;
    }
}
