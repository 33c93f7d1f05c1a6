// Stand-in for the app's backend server: guilds (unions): the list to pick one from, applying to join as an anchor,
// the applicant's record, a guild's data and leaving it.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GuildApi {
    /** Application states: 1 under review (a president accepts it), 2 accepted. */
    static final int UNDER_REVIEW = 1;
    static final int ACCEPTED = 2;

    static final class Union {
        long id;
        long erbanNo;
        String name;
        long ownerUid;
        final List<Long> members = new ArrayList<>();
    }

    static final class Application {
        long id;
        long uid;
        long unionId;
        int status;
        String whatsapp;
        long createTime;
    }

    /** The guilds, by id; made from the seed's users at start: each of the first two users leads one. */
    static final Map<Long, Union> UNIONS = new LinkedHashMap<>();
    /** The latest application of each user. */
    static final Map<Long, Application> APPLICATIONS = new LinkedHashMap<>();

    private GuildApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        UNIONS.clear();
        APPLICATIONS.clear();
        String[] names = {"Evening Stars", "Night Owls"};
        long[] owners = {100001L, 100004L};
        for (int i = 0; i < names.length; i++) {
            Store.User owner = s.user(owners[i]);
            if (owner == null) {
                continue;
            }
            Union u = new Union();
            u.id = 9001 + i;
            u.erbanNo = 700001 + i;
            u.name = names[i];
            u.ownerUid = owner.uid;
            u.members.add(owner.uid);
            UNIONS.put(u.id, u);
        }

        // the caller's guild and latest application (data is always there; applyRecord is null without one)
        BackendServer.handle("/union/applyRecord", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Union mine = unionOf(me.uid);
            JsonObject data = mine == null ? new JsonObject() : unionInfo(mine, me.uid);
            Application a = APPLICATIONS.get(me.uid);
            if (a != null) {
                JsonObject r = new JsonObject();
                r.addProperty("id", a.id);
                r.addProperty("uid", a.uid);
                r.addProperty("unionId", a.unionId);
                r.addProperty("applyStatus", a.status);
                r.addProperty("createTime", a.createTime);
                r.addProperty("updateTime", a.createTime);
                data.add("applyRecord", r);
            }
            return data;
        });

        // guilds one may apply to, found by number (part of it) or all
        BackendServer.handle("/union/list", req -> {
            if (req.caller() == null) {
                return Reply.notLoggedIn();
            }
            String no = req.opt("unionErbanNo");
            int pageNum = Math.max(1, req.integer(1, "pageNum"));
            int size = Math.max(1, req.integer(20, "pageSize"));
            List<Union> found = new ArrayList<>();
            for (Union u : UNIONS.values()) {
                if (no == null || no.isEmpty() || "null".equals(no) || String.valueOf(u.erbanNo).contains(no.trim())) {
                    found.add(u);
                }
            }
            JsonArray out = new JsonArray();
            for (int i = (pageNum - 1) * size; i < found.size() && i < pageNum * size; i++) {
                Union u = found.get(i);
                JsonObject o = new JsonObject();
                o.addProperty("id", u.id);
                o.addProperty("unionErbanNo", String.valueOf(u.erbanNo));
                o.addProperty("unionName", u.name);
                o.addProperty("unionImage", "");
                o.addProperty("unionNum", u.members.size());
                out.add(o);
            }
            return out;
        });

        // apply to join a guild as an anchor, with a contact account; one pending application at a time
        BackendServer.handle("/h5/guild/join.html", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Union u = UNIONS.get(req.lng(0, "unionId"));
            String whatsapp = req.opt("whatsappAccount");
            if (u == null) {
                return Reply.fail(2401, "no such guild");
            }
            if (whatsapp == null || whatsapp.trim().isEmpty()) {
                return Reply.fail(1001, "fill in the contact account");
            }
            if (unionOf(me.uid) != null) {
                return Reply.fail(2402, "you are already in a guild");
            }
            Application pending = APPLICATIONS.get(me.uid);
            if (pending != null && pending.status == UNDER_REVIEW) {
                return Reply.fail(2403, "your application is under review");
            }
            Application a = new Application();
            a.id = APPLICATIONS.size() + 1;
            a.uid = me.uid;
            a.unionId = u.id;
            a.status = UNDER_REVIEW;
            a.whatsapp = whatsapp.trim();
            a.createTime = System.currentTimeMillis();
            APPLICATIONS.put(me.uid, a);
            return Reply.ok(null);
        });

        // a guild's data for its members
        BackendServer.handle("/union/get", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Union u = UNIONS.get(req.lng(0, "unionId"));
            if (u == null || !u.members.contains(me.uid)) {
                return Reply.fail(2401, "no such guild");
            }
            return unionInfo(u, me.uid);
        });

        // leave one's guild (its president can't)
        BackendServer.handle("/union/applyOut", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Union u = unionOf(me.uid);
            if (u == null) {
                return Reply.fail(2404, "you are not in a guild");
            }
            if (u.ownerUid == me.uid) {
                return Reply.fail(2405, "the president can't leave the guild");
            }
            u.members.remove(me.uid);
            APPLICATIONS.remove(me.uid);
            return Reply.ok(null);
        });
    }

    static Union unionOf(long uid) {
        for (Union u : UNIONS.values()) {
            if (u.members.contains(uid)) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject unionInfo(Union u, long uid) {
        JsonObject o = new JsonObject();
        o.addProperty("unionId", u.id);
        o.addProperty("unionName", u.name);
        o.addProperty("unionErbanNo", u.erbanNo);
        o.addProperty("unionImage", "");
        // 1: president, 2: member
        o.addProperty("unionRole", u.ownerUid == uid ? 1 : 2);
        o.addProperty("unionBank", 0);
        o.addProperty("joinTime", 0);
        return o;
    }
}
