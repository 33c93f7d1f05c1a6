// Stand-in for the app's backend server: gifts, wallets and the gift wall.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class GiftApi {
    static final int TOO_LITTLE_GOLD = 2103;

    private static final long DAY = 24L * 3600 * 1000;

    private GiftApi() {
    }

    static long dayStart(long time) {
        return java.time.Instant.ofEpochMilli(time).atZone(java.time.ZoneId.systemDefault())
                .toLocalDate().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static String nick(Store s, long uid) {
        Store.User u = s.user(uid);
        return u == null ? "" : u.nick;
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/gift/list", req -> {
            JsonArray out = new JsonArray();
            int group = req.integer(0, "giftGroup");
            for (Store.Gift g : s.gifts.values()) {
                if (group == 0 || g.giftGroup == group) {
                    out.add(s.giftJson(g));
                }
            }
            return out;
        });

        BackendServer.handle("/purse/query", req -> {
            Store.User u = req.caller();
            return u == null ? Reply.notLoggedIn() : s.walletJson(u);
        });

        BackendServer.handle("/gift/send", req -> {
            Store.User from = req.caller();
            if (from == null) {
                return Reply.notLoggedIn();
            }
            Store.Gift g = s.gifts.get(req.integer(0, "giftId"));
            if (g == null) {
                return Reply.fail(2101, "no such gift");
            }
            int num = req.integer(1, "giftNum");
            if (num <= 0) {
                return Reply.fail(400, "giftNum must be positive");
            }
            List<Store.User> to = new ArrayList<>();
            for (String id : req.str("targetUids", "targetUid").split(",")) {
                Store.User t = id.trim().isEmpty() ? null : s.user(Long.parseLong(id.trim()));
                if (t == null) {
                    return Reply.fail(1010, "no such user");
                }
                to.add(t);
            }
            long each = g.goldPrice * num;
            long total = each * to.size();
            if (from.gold < total) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            from.gold -= total;
            long roomUid = req.lng(0, "roomUid");
            JsonArray targets = new JsonArray();
            for (Store.User t : to) {
                t.diamond += each;
                Store.GiftRecord rec = new Store.GiftRecord();
                rec.uid = from.uid;
                rec.targetUid = t.uid;
                rec.roomUid = roomUid;
                rec.giftId = g.giftId;
                rec.giftNum = num;
                rec.goldNum = each;
                rec.createTime = System.currentTimeMillis();
                s.giftRecords.add(rec);
                Banners.gift(s, from, t, g, num, each, roomUid);
                RoomMenuApi.scored(s, roomUid, g.giftId, num, each);
                JsonObject o = new JsonObject();
                o.addProperty("uid", t.uid);
                o.addProperty("nick", t.nick);
                o.addProperty("avatar", t.avatar);
                targets.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", from.uid);
            o.addProperty("nick", from.nick);
            o.addProperty("avatar", from.avatar);
            o.addProperty("giftId", g.giftId);
            o.addProperty("giftNum", num);
            o.addProperty("roomUid", roomUid);
            o.addProperty("targetUid", to.get(0).uid);
            o.add("targetUsers", targets);
            o.addProperty("useGiftPurseGold", total);
            o.addProperty("userGold", from.gold);
            o.addProperty("goldNum", from.gold);
            return o;
        });

        // bills: 1 gift income, 2 gold spent (gifts and shop), 3 charges, 4 diamonds exchanged for gold, 5 red bags;
        // newest first, a page of records grouped by day (the day's start in ms as the key)
        BackendServer.handle("/bills/list", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int type = req.integer(1, "type");
            long until = req.lng(0, "date");
            if (until > 0) {
                until = dayStart(until) + DAY - 1;
            }
            List<JsonObject> rows = new ArrayList<>();
            for (Store.GiftRecord r : s.giftRecords) {
                Store.Gift g = s.gifts.get(r.giftId);
                if (type == 1 && r.targetUid == u.uid) {
                    JsonObject o = new JsonObject();
                    o.addProperty("diamondNum", r.goldNum);
                    o.addProperty("recordTime", r.createTime);
                    o.addProperty("targetNick", nick(s, r.uid));
                    o.addProperty("giftName", g == null ? "" : g.giftName);
                    o.addProperty("giftPic", g == null ? "" : g.giftUrl);
                    o.addProperty("money", 0);
                    rows.add(o);
                } else if (type == 2 && r.uid == u.uid) {
                    JsonObject o = new JsonObject();
                    o.addProperty("goldNum", r.goldNum);
                    o.addProperty("recordTime", r.createTime);
                    o.addProperty("targetNick", nick(s, r.targetUid));
                    o.addProperty("giftName", g == null ? "" : g.giftName);
                    o.addProperty("giftPic", g == null ? "" : g.giftUrl);
                    o.addProperty("showStr", (g == null ? "" : g.giftName) + " x" + r.giftNum);
                    rows.add(o);
                }
            }
            if (type == 2) {
                for (Store.Purchase p : s.purchases) {
                    if (p.uid == u.uid) {
                        Store.ShopItem item = s.shop.get(p.itemId);
                        JsonObject o = new JsonObject();
                        o.addProperty("goldNum", p.goldNum);
                        o.addProperty("recordTime", p.createTime);
                        o.addProperty("targetNick", nick(s, p.forUid));
                        o.addProperty("giftName", item == null ? "" : item.name);
                        o.addProperty("giftPic", item == null ? "" : item.picUrl);
                        o.addProperty("showStr", item == null ? "" : item.name);
                        rows.add(o);
                    }
                }
            }
            if (type == 4) {
                for (Store.Exchange e : s.exchanges) {
                    if (e.uid == u.uid) {
                        JsonObject o = new JsonObject();
                        o.addProperty("diamondNum", e.diamondNum);
                        o.addProperty("money", e.goldNum);
                        o.addProperty("recordTime", e.createTime);
                        rows.add(o);
                    }
                }
            }
            final long last = until;
            rows.removeIf(o -> last > 0 && o.get("recordTime").getAsLong() > last);
            rows.sort((x, y) -> Long.compare(y.get("recordTime").getAsLong(), x.get("recordTime").getAsLong()));
            int pageNo = Math.max(1, req.integer(1, "pageNo"));
            int size = Math.max(1, req.integer(50, "pageSize"));
            Map<String, JsonArray> byDay = new LinkedHashMap<>();
            for (int i = (pageNo - 1) * size; i < rows.size() && i < pageNo * size; i++) {
                JsonObject o = rows.get(i);
                byDay.computeIfAbsent(String.valueOf(dayStart(o.get("recordTime").getAsLong())), k -> new JsonArray()).add(o);
            }
            JsonArray list = new JsonArray();
            byDay.forEach((day, items) -> {
                JsonObject group = new JsonObject();
                group.add(day, items);
                list.add(group);
            });
            JsonObject out = new JsonObject();
            out.add("billList", list);
            return out;
        });

        BackendServer.handle("/giftwall/get", req -> {
            Store.User u = req.userOr("queryUid", "uid");
            if (u == null) {
                return Reply.fail(1010, "no such user");
            }
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (Store.GiftRecord r : s.giftRecords) {
                if (r.targetUid == u.uid) {
                    counts.merge(r.giftId, r.giftNum, Integer::sum);
                }
            }
            JsonArray out = new JsonArray();
            counts.forEach((id, n) -> {
                Store.Gift g = s.gifts.get(id);
                JsonObject o = new JsonObject();
                o.addProperty("giftId", id);
                o.addProperty("giftName", g == null ? "" : g.giftName);
                o.addProperty("picUrl", g == null ? "" : g.giftUrl);
                o.addProperty("goldPrice", g == null ? 0 : g.goldPrice);
                o.addProperty("reciveCount", n);
                out.add(o);
            });
            return out;
        });
    }
}
