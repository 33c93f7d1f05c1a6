// Stand-in for the app's backend server: guilds (unions): the list to pick one from, applying to join as an anchor,
// the applicant's record, a guild's data (members' gift income by date, from the Store's gift records), its members
// and leaving it.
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
        // the first guild has one accepted member besides its president
        if (UNIONS.containsKey(9001L) && s.user(100002L) != null) {
            UNIONS.get(9001L).members.add(100002L);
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
            // without unionId (the Me tab's guild row): the caller's own guild, unionBank 0 when none
            Union u = req.opt("unionId") == null ? unionOf(me.uid) : UNIONS.get(req.lng(0, "unionId"));
            if (u == null && req.opt("unionId") == null) {
                JsonObject none = new JsonObject();
                none.addProperty("unionBank", 0);
                return none;
            }
            if (u == null || !u.members.contains(me.uid)) {
                return Reply.fail(2401, "no such guild");
            }
            JsonObject o = unionInfo(u, me.uid);
            // the home's figures: the president's cover the whole guild, a member's only their own
            List<Long> whose = u.ownerUid == me.uid ? u.members : List.of(me.uid);
            java.time.LocalDate today = java.time.LocalDate.now();
            java.time.LocalDate monday = today.with(java.time.DayOfWeek.MONDAY);
            long[] day = received(whose, startOf(today), startOf(today.plusDays(1)));
            long[] lastWeek = received(whose, startOf(monday.minusWeeks(1)), startOf(monday));
            long[] month = received(whose, startOf(today.withDayOfMonth(1)), startOf(today.plusDays(1)));
            long[] total = received(whose, 0, Long.MAX_VALUE);
            o.addProperty("todayCharm", day[0]);
            o.addProperty("lastWeekCharm", lastWeek[0]);
            o.addProperty("thisMonthCharm", month[0]);
            o.addProperty("todayDiamond", day[0]);
            o.addProperty("lastWeekDiamond", lastWeek[0]);
            o.addProperty("thisMonthDiamond", month[0]);
            o.addProperty("totalDiamond", total[0]);
            o.addProperty("totalGold", total[0]);
            o.addProperty("lastWeekMicDay", lastWeek[1]);
            o.addProperty("thisMonthMicDay", month[1]);
            o.addProperty("totalMicDay", total[1]);
            java.time.format.DateTimeFormatter f = java.time.format.DateTimeFormatter.ofPattern("yyyy.MM.dd");
            o.addProperty("payPeriodStart", today.withDayOfMonth(1).format(f));
            o.addProperty("payPeriodEnd", today.withDayOfMonth(today.lengthOfMonth()).format(f));
            return o;
        });

        // the president's members with what each received over [startDate, endDate], found by number (part of it) or all
        BackendServer.handle("/union/member/list", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Union u = unionOf(me.uid);
            if (u == null || u.ownerUid != me.uid) {
                return Reply.fail(2406, "only the president sees the members");
            }
            long from = time(req.opt("startDate"), 0);
            long to = time(req.opt("endDate"), Long.MAX_VALUE - 1) + 1;
            String no = req.opt("erbanNo");
            int pageNum = Math.max(1, req.integer(1, "pageNum"));
            int size = Math.max(1, req.integer(10, "pageSize"));
            List<Long> found = new ArrayList<>();
            for (long m : u.members) {
                Store.User mu = s.user(m);
                if (mu != null && (no == null || String.valueOf(mu.erbanNo).contains(no.trim()))) {
                    found.add(m);
                }
            }
            long[] sum = received(found, from, to);
            JsonObject o = new JsonObject();
            o.addProperty("totalGold", sum[0]);
            o.addProperty("totalDiamond", sum[0]);
            o.addProperty("totalMicDay", sum[1]);
            o.addProperty("totalMicHours", 0);
            JsonArray list = new JsonArray();
            for (int i = (pageNum - 1) * size; i < found.size() && i < pageNum * size; i++) {
                Store.User mu = s.user(found.get(i));
                long[] r = received(List.of(mu.uid), from, to);
                JsonObject m = new JsonObject();
                m.addProperty("uid", mu.uid);
                m.addProperty("erbanNo", mu.erbanNo);
                m.addProperty("nick", mu.nick);
                m.addProperty("avatar", mu.avatar);
                m.addProperty("gender", mu.gender);
                m.addProperty("weglthlLevel", mu.experLevel);
                m.addProperty("totalGold", r[0]);
                m.addProperty("totalDiamond", r[0]);
                m.addProperty("countDay", r[1]);
                m.addProperty("micTime", 0);
                list.add(m);
            }
            o.add("unionMemberData", list);
            return o;
        });

        // one member's days with gifts received over [startDate, endDate], for the member or the president
        BackendServer.handle("/union/member/detail", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Store.User mu = s.user(req.lng(0, "uid"));
            Union u = mu == null ? null : unionOf(mu.uid);
            if (u == null || (me.uid != mu.uid && u.ownerUid != me.uid)) {
                return Reply.fail(2407, "not a member of your guild");
            }
            long from = time(req.opt("startDate"), 0);
            long to = time(req.opt("endDate"), Long.MAX_VALUE - 1) + 1;
            int pageNum = Math.max(1, req.integer(1, "pageNum"));
            int size = Math.max(1, req.integer(10, "pageSize"));
            java.util.TreeMap<java.time.LocalDate, long[]> days = new java.util.TreeMap<>(java.util.Collections.reverseOrder());
            for (Store.GiftRecord g : s.giftRecords) {
                if (g.targetUid == mu.uid && g.createTime >= from && g.createTime < to) {
                    java.time.LocalDate d = java.time.Instant.ofEpochMilli(g.createTime).atZone(java.time.ZoneId.systemDefault()).toLocalDate();
                    days.computeIfAbsent(d, k -> new long[1])[0] += g.goldNum;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("nick", mu.nick);
            o.addProperty("avatar", mu.avatar);
            o.addProperty("erbanNo", mu.erbanNo);
            o.addProperty("gender", mu.gender);
            o.addProperty("weglthlLevel", mu.experLevel);
            long[] sum = received(List.of(mu.uid), from, to);
            o.addProperty("totalGold", sum[0]);
            o.addProperty("totalDiamond", sum[0]);
            o.addProperty("totalMicDay", sum[1]);
            o.addProperty("totalMicHours", 0);
            JsonArray list = new JsonArray();
            List<java.time.LocalDate> keys = new ArrayList<>(days.keySet());
            for (int i = (pageNum - 1) * size; i < keys.size() && i < pageNum * size; i++) {
                JsonObject d = new JsonObject();
                d.addProperty("time", startOf(keys.get(i)));
                d.addProperty("totalGold", days.get(keys.get(i))[0]);
                d.addProperty("totalDiamond", days.get(keys.get(i))[0]);
                d.addProperty("validDay", 1);
                d.addProperty("micTime", 0);
                list.add(d);
            }
            o.add("unionMemberData", list);
            return o;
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

    private static long startOf(java.time.LocalDate d) {
        return d.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** "yyyy-MM-dd HH:mm:ss" (the screens' range ends) in millis, or def when absent. */
    private static long time(String v, long def) {
        if (v == null) {
            return def;
        }
        return java.time.LocalDateTime.parse(v.trim(), java.time.format.DateTimeFormatter.ofPattern("y-M-d H:m:s"))
                .atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** Gold the users received in gifts over [from, to), and on how many days they received any. */
    private static long[] received(List<Long> uids, long from, long to) {
        long gold = 0;
        java.util.Set<String> days = new java.util.HashSet<>();
        for (Store.GiftRecord g : BackendServer.store().giftRecords) {
            if (uids.contains(g.targetUid) && g.createTime >= from && g.createTime < to) {
                gold += g.goldNum;
                days.add(g.targetUid + "/" + java.time.Instant.ofEpochMilli(g.createTime).atZone(java.time.ZoneId.systemDefault()).toLocalDate());
            }
        }
        return new long[]{gold, days.size()};
    }

    private static JsonObject unionInfo(Union u, long uid) {
        JsonObject o = new JsonObject();
        o.addProperty("unionId", u.id);
        o.addProperty("unionName", u.name);
        o.addProperty("unionErbanNo", u.erbanNo);
        o.addProperty("unionImage", "");
        // 1: president, 2: member
        o.addProperty("unionRole", u.ownerUid == uid ? 1 : 2);
        // 1: in a guild (the Me tab's guild row then opens the guild home)
        o.addProperty("unionBank", 1);
        o.addProperty("joinTime", 0);
        // a member's record names the guild (the home loads its figures by it)
        JsonObject r = new JsonObject();
        r.addProperty("uid", uid);
        r.addProperty("unionId", u.id);
        r.addProperty("applyStatus", ACCEPTED);
        o.add("applyRecord", r);
        return o;
    }
}
