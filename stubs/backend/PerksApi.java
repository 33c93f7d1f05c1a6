// Stand-in for the app's backend server: daily sign-in and its coins, the task centre's coin tasks, VIP levels bought with gold, and user reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PerksApi {
    private static final long DAY = 24L * 3600 * 1000;
    /** Coins a sign-in earns on the n-th day of a 7-day week (index 0 = first day). */
    private static final int[] SIGN_COINS = {10, 20, 30, 40, 50, 60, 100};
    /** Gold a VIP level costs for 30 days (index 0 = level 1), and the gold a VIP gets back each sign-in. */
    private static final long[] MEMBER_GOLD = {3000, 9000, 30000, 90000, 300000};
    private static final int[] MEMBER_SIGN_GOLD = {10, 30, 100, 300, 1000};
    static final int MEMBER_DAYS = 30;
    /** The task centre's coin tasks, each under its section title (id 0): id, name, coins. Task 2 is a daily one. */
    private static final String[][] TASKS = {{"0", "Newcomer tasks", "0"}, {"4", "Bind your phone", "20"},
            {"5", "Write your profile intro", "20"}, {"0", "Daily tasks", "0"}, {"2", "Send a gift in a room", "10"}};

    private PerksApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/mcoin/getSignMissionV2", req -> {
            Store.User u = req.caller();
            return u == null ? Reply.notLoggedIn() : signInfo(u);
        });

        BackendServer.handle("/mcoin/achieveV2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            long today = today();
            if (u.signDays.contains(today)) {
                return Reply.fail(2301, "already signed in today");
            }
            int streak = streak(u, today - 1);
            int coins = SIGN_COINS[streak % SIGN_COINS.length];
            u.signDays.add(today);
            u.mcoin += coins;
            int level = level(u);
            int vipGold = level > 0 ? MEMBER_SIGN_GOLD[level - 1] : 0;
            u.gold += vipGold;
            JsonObject o = new JsonObject();
            o.addProperty("mcoinAmount", coins);
            o.addProperty("memberLevelNew", level);
            o.addProperty("awardName", coins + " coins");
            o.addProperty("pic", "1_" + BackendServer.baseUrl() + "img/mcoin.png");
            // 0: not a VIP, 1: a higher level exists, 2: the top level
            o.addProperty("vipStatus", level == 0 ? 0 : level < MEMBER_GOLD.length ? 1 : 2);
            o.addProperty("vipGold", vipGold);
            o.addProperty("vipBuyGold", MEMBER_SIGN_GOLD[Math.min(level, MEMBER_GOLD.length - 1)]);
            return o;
        });

        BackendServer.handle("/mcoin/info", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonObject o = new JsonObject();
            o.addProperty("mcoinNum", u.mcoin);
            o.add("weeklyMissions", signInfo(u).getAsJsonArray("listMissions"));
            return o;
        });

        BackendServer.handle("/mcoin/getSignMission", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonArray tasks = new JsonArray();
            for (String[] t : TASKS) {
                int id = Integer.parseInt(t[0]);
                JsonObject m = new JsonObject();
                m.addProperty("missionId", id);
                m.addProperty("missionName", t[1]);
                m.addProperty("itemType", id == 0 ? 1 : 0);
                m.addProperty("mcoinAmount", Integer.parseInt(t[2]));
                m.addProperty("missionStatus", id == 0 ? 0 : taskStatus(s, u, id));
                tasks.add(m);
            }
            return tasks;
        });

        BackendServer.handle("/mcoin/achieve", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int id = req.integer(0, "missionId");
            for (String[] t : TASKS) {
                if (id != 0 && Integer.parseInt(t[0]) == id) {
                    int status = taskStatus(s, u, id);
                    if (status != 2) {
                        return Reply.fail(2303, status == 3 ? "reward already claimed" : "task not done yet");
                    }
                    u.missionsClaimed.add(claimKey(id));
                    u.mcoin += Integer.parseInt(t[2]);
                    return Reply.ok(null);
                }
            }
            return Reply.fail(2302, "no such task");
        });

        BackendServer.handle("/userMember/v2/findUserMember", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.fail(1010, "no such user");
            }
            int shown = Math.max(1, Math.min(MEMBER_GOLD.length, req.integer(level(u) == 0 ? 1 : level(u), "memberLevel")));
            JsonObject o = new JsonObject();
            o.addProperty("userLevel", level(u));
            JsonArray exc = new JsonArray();
            JsonArray ident = new JsonArray();
            for (int i = 1; i <= MEMBER_GOLD.length; i++) {
                JsonObject right = new JsonObject();
                right.addProperty("id", i);
                right.addProperty("memberLevelNew", i);
                right.addProperty("configName", "VIP" + i);
                right.addProperty("rightDesc", "VIP" + i + " right");
                right.addProperty("hasRight", i <= shown ? 1 : 0);
                (i <= 2 ? ident : exc).add(right);
            }
            o.add("memberExcRight", exc);
            o.add("memberIdentRight", ident);
            o.addProperty("excRightCount", exc.size());
            o.addProperty("identRightCount", ident.size());
            o.addProperty("maxRightCount", MEMBER_GOLD.length);
            o.addProperty("rightCount", shown);
            JsonObject um = new JsonObject();
            um.addProperty("id", shown);
            um.addProperty("memberLevelNew", shown);
            um.addProperty("gold", MEMBER_GOLD[shown - 1]);
            um.addProperty("validTime", MEMBER_DAYS);
            o.add("userMember", um);
            if (level(u) > 0) {
                o.add("memberGetRecord", validity(u));
            }
            return o;
        });

        BackendServer.handle("/userMember/buyMember", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int level = req.integer(0, "memberId");
            if (level < 1 || level > MEMBER_GOLD.length) {
                return Reply.fail(2202, "no such VIP level");
            }
            Store.User to = u;
            String give = req.opt("giveUid");
            if (give != null && !give.isEmpty()) {
                to = s.user(Long.parseLong(give));
                if (to == null || to == u) {
                    return Reply.fail(1010, "no such user");
                }
            }
            if (level(to) > level) {
                return Reply.fail(1333, "a higher VIP level is already active");
            }
            long price = MEMBER_GOLD[level - 1];
            if (u.gold < price) {
                return Reply.fail(GiftApi.TOO_LITTLE_GOLD, "not enough gold");
            }
            u.gold -= price;
            long now = System.currentTimeMillis();
            long from = level(to) == level && to.memberValidTime > now ? to.memberValidTime : now;
            to.memberLevel = level;
            to.memberValidTime = from + MEMBER_DAYS * DAY;
            return validity(to);
        });

        BackendServer.handle("/userMember/canSendMember", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.User to = req.userOr("giveUid");
            if (to == null || to == u) {
                return Reply.fail(1010, "no such user");
            }
            int level = req.integer(0, "memberId");
            return level(to) > level ? Reply.fail(1333, "a higher VIP level is already active") : Reply.ok(null);
        });

        // dress-up pages: headwear (shop type 2) and cars (shop type 1), listed, bought or renewed, given and worn
        for (String[] kind : new String[][]{{"headwear", "2", "headwear"}, {"giftCar", "1", "car"}}) {
            int type = Integer.parseInt(kind[1]);
            String key = kind[2];
            BackendServer.handle("/" + kind[0] + "/list", req -> {
                Store.User u = req.userOr("queryUid", "uid");
                if (u == null) {
                    return Reply.notLoggedIn();
                }
                JsonArray out = new JsonArray();
                for (Store.ShopItem item : s.shop.values()) {
                    if (item.type == type) {
                        out.add(dressUpJson(s, u, item, key));
                    }
                }
                return out;
            });
            BackendServer.handle("/" + kind[0] + "/purse", req -> {
                Store.User u = req.caller();
                return u == null ? Reply.notLoggedIn() : buyDressUp(s, u, u, type, req.integer(0, key + "Id"));
            });
            BackendServer.handle("/" + kind[0] + "/give", req -> {
                Store.User u = req.caller();
                if (u == null) {
                    return Reply.notLoggedIn();
                }
                Store.User to = req.userOr("targetUid");
                if (to == null || to == u) {
                    return Reply.fail(1010, "no such user");
                }
                return buyDressUp(s, u, to, type, req.integer(0, key + "Id"));
            });
        }
        BackendServer.handle("/giftCar/use", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int id = req.integer(0, "carId");
            if (id == 0) {
                u.inUse.remove(ShopApi.CAR);
                return Reply.ok(null);
            }
            Long until = u.owned.get(id);
            if (until == null || until < System.currentTimeMillis()) {
                return Reply.fail(2201, "you don't own this item");
            }
            u.inUse.put(ShopApi.CAR, id);
            return Reply.ok(null);
        });

        // a user's supporters: those who sent them gifts, the most gold first
        BackendServer.handle("/user/supporter", req -> {
            Store.User target = req.userOr("queryUid", "uid");
            if (target == null) {
                return Reply.fail(1010, "no such user");
            }
            java.util.Map<Long, Long> gold = new java.util.HashMap<>();
            for (Store.GiftRecord r : s.giftRecords) {
                if (r.targetUid == target.uid) {
                    gold.merge(r.uid, r.goldNum, Long::sum);
                }
            }
            java.util.List<Long> ids = new java.util.ArrayList<>(gold.keySet());
            ids.sort((x, y) -> Long.compare(gold.get(y), gold.get(x)));
            com.google.gson.JsonArray rows = UserApi.page(req, s, ids);
            for (com.google.gson.JsonElement row : rows) {
                row.getAsJsonObject().addProperty("goldNum", gold.get(row.getAsJsonObject().get("uid").getAsLong()));
            }
            return rows;
        });

        BackendServer.handle("/user/report/v2/save", req -> {
            // the reporter is the ticket's owner; the uid parameter names the user reported
            Store.User u = req.ticket() != null ? req.caller() : req.userOr("reportUid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.User target = req.userOr("uid");
            String type = req.opt("reportType");
            if (target == null || target == u) {
                return Reply.fail(1010, "no such user");
            }
            if (type == null || "null".equals(type)) {
                return Reply.fail(1001, "choose a reason");
            }
            String content = req.opt("content");
            s.reports.add(new String[]{String.valueOf(u.uid), String.valueOf(target.uid), type, content == null ? "" : content});
            return Reply.ok(null);
        });
    }

    /** The payer pays the price (2103 with too little gold) and the receiver's time with the item grows by its days. */
    private static Object buyDressUp(Store s, Store.User payer, Store.User to, int type, int itemId) {
        Store.ShopItem item = s.shop.get(itemId);
        if (item == null || item.type != type) {
            return Reply.fail(2202, "no such item");
        }
        if (payer.gold < item.price) {
            return Reply.fail(GiftApi.TOO_LITTLE_GOLD, "not enough gold");
        }
        payer.gold -= item.price;
        long now = System.currentTimeMillis();
        to.owned.put(itemId, Math.max(now, to.owned.getOrDefault(itemId, 0L)) + item.days * DAY);
        Store.Purchase p = new Store.Purchase();
        p.recordId = s.purchases.size() + 1;
        p.uid = payer.uid;
        p.forUid = to.uid;
        p.itemId = itemId;
        p.goldNum = item.price;
        p.createTime = now;
        s.purchases.add(p);
        return Reply.ok(null);
    }

    private static JsonObject dressUpJson(Store s, Store.User u, Store.ShopItem item, String key) {
        long left = u.owned.getOrDefault(item.id, 0L) - System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty(key + "Id", item.id);
        o.addProperty(key + "Name", item.name);
        o.addProperty("type", item.type);
        o.addProperty("picUrl", item.picUrl);
        o.addProperty("vggUrl", item.vggUrl);
        o.addProperty("goldPrice", item.price);
        o.addProperty("discountGold", item.price);
        o.addProperty("effectiveTime", item.days);
        o.addProperty("allowPurse", true);
        o.addProperty("isPurse", left > 0 ? 1 : 0);
        o.addProperty("remainDate", left > 0 ? String.valueOf((left + DAY - 1) / DAY) : "0");
        Store.ShopItem using = u.using(s, item.type);
        o.addProperty("isSelect", using != null && using.id == item.id ? 1 : 0);
        return o;
    }

    /** A coin task: 3 its coins claimed, 2 done (to claim), 1 not done yet. Done: 4 a phone bound, 5 a profile intro written, 2 a gift sent today. */
    private static int taskStatus(Store s, Store.User u, int id) {
        if (u.missionsClaimed.contains(claimKey(id))) {
            return 3;
        }
        boolean done = id == 4 ? u.phone != null && !u.phone.isEmpty()
                : id == 5 ? !u.userDesc.isEmpty()
                : s.giftRecords.stream().anyMatch(r -> r.uid == u.uid && r.roomUid != 0 && r.createTime / DAY == today());
        return done ? 2 : 1;
    }

    private static String claimKey(int id) {
        return id == 2 ? id + "@" + today() : String.valueOf(id);
    }

    static long today() {
        return System.currentTimeMillis() / DAY;
    }

    /** Days signed in a row ending on the given day. */
    private static int streak(Store.User u, long lastDay) {
        int n = 0;
        while (u.signDays.contains(lastDay - n)) {
            n++;
        }
        return n;
    }

    /** The VIP level in force, 0 once it has run out (a level given in the seed has no end time). */
    static int level(Store.User u) {
        return u.memberLevel > 0 && (u.memberValidTime == 0 || u.memberValidTime > System.currentTimeMillis()) ? u.memberLevel : 0;
    }

    private static JsonObject validity(Store.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("memberLevelNew", level(u));
        o.addProperty("validTime", u.memberValidTime);
        return o;
    }

    private static JsonObject signInfo(Store.User u) {
        long today = today();
        boolean signed = u.signDays.contains(today);
        int streak = streak(u, signed ? today : today - 1);
        // the week restarts after its 7th day
        int weekDone = signed ? (streak - 1) % SIGN_COINS.length + 1 : streak % SIGN_COINS.length;
        JsonArray missions = new JsonArray();
        for (int i = 0; i < SIGN_COINS.length; i++) {
            JsonObject m = new JsonObject();
            m.addProperty("missionId", 100 + i);
            m.addProperty("missionName", "Day " + (i + 1));
            m.addProperty("mcoinAmount", SIGN_COINS[i]);
            m.addProperty("picUrl", "1_" + BackendServer.baseUrl() + "img/mcoin.png");
            m.addProperty("freebiesType", 1);
            // 3: signed, 2: today's (to sign), 1: later
            m.addProperty("missionStatus", i < weekDone ? 3 : i == weekDone && !signed ? 2 : 1);
            missions.add(m);
        }
        int level = level(u);
        JsonObject o = new JsonObject();
        o.addProperty("signNum", u.signDays.size());
        o.addProperty("signStatus", signed ? 1 : 0);
        o.addProperty("memberLevelNew", level);
        o.add("listMissions", missions);
        o.addProperty("v5ConSignCount", level == 5 ? streak : 0);
        if (level == 5) {
            JsonArray v5 = new JsonArray();
            for (int d = 1; d <= 30; d++) {
                JsonObject day = new JsonObject();
                day.addProperty("day", d);
                day.addProperty("v5GoldAward", MEMBER_SIGN_GOLD[4]);
                day.addProperty("v5SignStatus", d <= streak);
                v5.add(day);
            }
            o.add("v5SignInfo", v5);
        }
        return o;
    }
}
