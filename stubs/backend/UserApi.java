// Stand-in for the app's backend server: users, profiles, follows, fans and visitors.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class UserApi {
    /** When a visit was made: "visited uid:visitor uid" to its time. */
    static final java.util.Map<String, Long> VISITED_AT = new java.util.concurrent.ConcurrentHashMap<>();

    private UserApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        BackendServer.Handler get = req -> {
            Store.User u = req.userOr("queryUid", "uid");
            if (u == null) {
                return Reply.fail(1010, "no such user");
            }
            return s.userByTicket(req.ticket()) == u ? s.ownJson(u) : s.userJson(u);
        };
        BackendServer.handle("/user/get", get);
        BackendServer.handle("/user/v3/get", get);

        BackendServer.handle("/user/list", req -> {
            JsonArray out = new JsonArray();
            for (String id : req.str("uids").split(",")) {
                Store.User u = id.trim().isEmpty() ? null : s.user(Long.parseLong(id.trim()));
                if (u != null) {
                    out.add(s.userJson(u));
                }
            }
            return out;
        });

        BackendServer.handle("/user/update", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String v;
            if ((v = req.opt("nick")) != null) {
                u.nick = v;
            }
            if ((v = req.opt("avatar")) != null) {
                u.avatar = v;
            }
            if ((v = req.opt("userDesc")) != null) {
                u.userDesc = v;
            }
            if ((v = req.opt("countryCode")) != null) {
                u.countryCode = v;
            }
            if ((v = req.params.get("whatsAccount")) != null) {
                u.whatsAccount = v.trim();
            }
            u.gender = req.integer(u.gender, "gender");
            u.birth = req.lng(u.birth, "birth");
            if ((v = req.opt("birthStr")) != null) {
                u.birth = java.time.LocalDate.parse(v).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            }
            u.followPower = req.integer(u.followPower, "followPower");
            u.cloakingPower = req.integer(u.cloakingPower, "cloakingPower");
            s.profileChanged(u);
            return s.ownJson(u);
        });

        BackendServer.handle("/fans/like", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            long target = req.lng("likedUid", "targetUid");
            if (s.user(target) == null || target == u.uid) {
                return Reply.fail(1010, "no such user");
            }
            if (req.integer(1, "type") == 1) {
                s.following(u.uid).add(target);
            } else {
                s.following(u.uid).remove(target);
            }
            s.followChanged(u.uid, target);
            return Reply.ok(null);
        });

        BackendServer.handle("/fans/islike", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            return s.following(u.uid).contains(req.lng("isLikeUid", "likedUid"));
        });

        BackendServer.handle("/fans/following", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonArray out = page(req, s, new ArrayList<>(s.following(u.uid)));
            out.forEach(e -> e.getAsJsonObject().addProperty("fan",
                    s.following(e.getAsJsonObject().get("uid").getAsLong()).contains(u.uid)));
            return out;
        });
        BackendServer.handle("/fans/fanslist", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonArray out = page(req, s, s.fans(u.uid));
            out.forEach(e -> e.getAsJsonObject().addProperty("fan",
                    s.following(u.uid).contains(e.getAsJsonObject().get("uid").getAsLong())));
            return out;
        });
        BackendServer.handle("/fans/findFriends", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            List<Long> friends = new ArrayList<>();
            for (long f : s.following(u.uid)) {
                if (s.following(f).contains(u.uid)) {
                    friends.add(f);
                }
            }
            return page(req, s, friends);
        });

        BackendServer.handle("/visitor/save", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.User target = s.user(req.lng("beVisitorUid"));
            if (target == null) {
                return Reply.fail(1010, "no such user");
            }
            if (target.uid != u.uid && u.cloakingPower == 0) {
                target.visitors.remove(u.uid);
                target.visitors.add(u.uid);
                VISITED_AT.put(target.uid + ":" + u.uid, System.currentTimeMillis());
            }
            return Reply.ok(null);
        });
        BackendServer.handle("/visitor/list", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            List<Long> ids = new ArrayList<>(u.visitors);
            java.util.Collections.reverse(ids);
            // the visitors page: the caller's VIP level decides in the app whether the whole list or only
            // the latest avatars show (nearestList, sent to non-VIPs)
            int level = PerksApi.level(u);
            JsonObject o = new JsonObject();
            o.addProperty("memberLevelNew", level);
            o.addProperty("newVisitorNum", ids.size());
            JsonArray nearest = new JsonArray();
            JsonArray list = page(req, s, ids);
            for (int i = 0; i < list.size(); i++) {
                JsonObject v = list.get(i).getAsJsonObject();
                long at = VISITED_AT.getOrDefault(u.uid + ":" + v.get("uid").getAsLong(), System.currentTimeMillis());
                v.addProperty("visitorDate", at);
                v.addProperty("visitorDate2", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(at)));
                // 0: not followed back, 1: followed back, 2: they follow the caller too
                long vu = v.get("uid").getAsLong();
                v.addProperty("visitorRelation", !s.following(u.uid).contains(vu) ? 0 : s.following(vu).contains(u.uid) ? 2 : 1);
            }
            for (int i = 0; level < 1 && i < list.size() && i < 5; i++) {
                nearest.add(list.get(i).getAsJsonObject().get("avatar"));
            }
            o.add("nearestList", nearest);
            o.add("visitorList", list);
            return o;
        });
    }

    /** One page (pageNo from 1, pageSize) of the users with these ids. */
    static JsonArray page(Req req, Store s, List<Long> ids) {
        int pageNo = Math.max(1, req.integer(1, "pageNo", "page"));
        int size = Math.max(1, req.integer(20, "pageSize", "size"));
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * size; i < ids.size() && i < pageNo * size; i++) {
            Store.User u = s.user(ids.get(i));
            if (u != null) {
                JsonObject o = s.userJson(u);
                Store.Room in = s.roomWithMember(u.uid);
                o.addProperty("roomId", in == null ? null : in.roomId);
                o.addProperty("roomUid", in == null ? null : in.uid);
                out.add(o);
            }
        }
        return out;
    }
}
