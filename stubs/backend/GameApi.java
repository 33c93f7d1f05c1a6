// Stand-in for the app's backend server: room games and rewards (turntable, prize claw, jewel box,
// red packets, rock-paper-scissors).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

final class GameApi {
    private static final int TOO_LITTLE_GOLD = GiftApi.TOO_LITTLE_GOLD;
    /** Turntable players at most. */
    private static final int TURNTABLE_MAX = 9;
    /** A started wheel takes one player out every SPIN_STEP ms (the app's countdown step). */
    private static final long SPIN_STEP = 6000;
    /** Claw draws a button buys (the request's type) and the gold one draw costs (small claw 1, big 2). */
    private static final Map<Integer, Integer> CLAW_DRAWS = Map.of(1, 1, 2, 10, 5, 100);
    /** Gold spent on one claw that wins a dress-up. */
    private static final long DRESS_UP_EVERY = 2000;
    /** Energy each jewel box level needs (levels 1 to 5), and the gold its reward gives. */
    private static final long[] BOX_ENERGY = {0, 500, 2000, 5000, 10000, 20000};
    private static final long[] BOX_GOLD = {0, 20, 100, 300, 800, 2000};
    /** Red packet amounts to choose from. */
    private static final String RED_PACKET_AMOUNTS = "100,500,1000,5000";

    /** One round of a room's turntable. */
    static final class Turntable {
        long roomUid;
        long organizer;
        long goldNum;
        long pond;
        String status = "create";
        long startTime;
        final List<Long> players = new ArrayList<>();
        final List<Long> out = new ArrayList<>();
        long winner;
    }

    /** One draw of the prize claw. */
    static final class Draw {
        long uid;
        long roomId;
        int doDrawType;
        int giftId;
        int giftNum;
        long goldCost;
        long time;
    }

    static final class RedPacket {
        long id;
        long sendUid;
        long roomId;
        long goldNum;
        int total;
        long left;
        final Map<Long, Long> got = new LinkedHashMap<>();
        final Map<Long, Long> gotTime = new HashMap<>();
    }

    static final class Mora {
        long recordId;
        long uid;
        long roomUid;
        int choice;
        int giftId;
        int giftNum;
        long opponent;
        int opponentChoice;
        long winner;
        long time;
    }

    static Map<Long, Turntable> turntables;
    static Map<Long, String> turntableSwitch;
    /** The entry amounts a turntable round may be opened with (the setting dialog's choices). */
    static final String TURNTABLE_AMOUNTS = "100,500,1000,5000";
    static Map<Long, Long> turntableWins;
    static List<Draw> draws;
    static Map<String, Boolean> boxClaims;
    static Map<Long, RedPacket> redPackets;
    static Map<Long, Mora> moras;
    private static long nextId;
    private static Random random;

    private GameApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        turntables = new HashMap<>();
        turntableSwitch = new HashMap<>();
        turntableWins = new HashMap<>();
        draws = new ArrayList<>();
        boxClaims = new HashMap<>();
        redPackets = new LinkedHashMap<>();
        moras = new LinkedHashMap<>();
        nextId = 1000;
        random = new Random();

        // ---- turntable: the room owner or a manager opens a round, players pay its gold in, the
        // organizer starts it and the last one left takes the pond.
        BackendServer.handle("/turnplate/create/v2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.roomOf(req.lng("roomUid"));
            if (r == null) {
                return Reply.fail(1404, "no such room");
            }
            if (r.uid != u.uid && !r.managers.contains(u.uid)) {
                return Reply.fail(1403, "only the room owner or a manager can open a turntable");
            }
            if ("0".equals(turntableSwitch.get(r.uid))) {
                return Reply.fail(1405, "the turntable is switched off in this room");
            }
            Turntable old = turntables.get(r.uid);
            if (old != null && !"over".equals(old.status)) {
                return Reply.fail(1406, "a turntable is already running");
            }
            long gold = req.lng("goldNum");
            if (gold <= 0) {
                return Reply.fail(400, "goldNum must be positive");
            }
            if (u.gold < gold) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            u.gold -= gold;
            Turntable t = new Turntable();
            t.roomUid = r.uid;
            t.organizer = u.uid;
            t.goldNum = gold;
            t.pond = gold;
            t.players.add(u.uid);
            turntables.put(r.uid, t);
            return player(s, t, u.uid);
        });

        BackendServer.handle("/turnplate/join/v2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Turntable t = turntables.get(req.lng("roomUid"));
            if (t == null || !"create".equals(t.status)) {
                return Reply.fail(1407, "no turntable to join");
            }
            if (t.players.contains(u.uid)) {
                return Reply.fail(1408, "already joined");
            }
            if (t.players.size() >= TURNTABLE_MAX) {
                return Reply.fail(1409, "the turntable is full");
            }
            if (u.gold < t.goldNum) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            u.gold -= t.goldNum;
            t.pond += t.goldNum;
            t.players.add(u.uid);
            turntableChanged(s, t, u);
            return players(s, t);
        });

        BackendServer.handle("/turnplate/start/v2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Turntable t = turntables.get(req.lng("roomUid"));
            if (t == null || !"create".equals(t.status)) {
                return Reply.fail(1407, "no turntable to start");
            }
            if (t.organizer != u.uid && t.roomUid != u.uid) {
                return Reply.fail(1403, "only the organizer can start the turntable");
            }
            if (t.players.size() < 2) {
                return Reply.fail(1410, "at least two players are needed");
            }
            // the order players go out in; the last one wins the pond
            List<Long> order = new ArrayList<>(t.players);
            Collections.shuffle(order, random);
            t.winner = order.remove(order.size() - 1);
            t.out.addAll(order);
            t.status = "start";
            t.startTime = System.currentTimeMillis();
            Store.User w = s.user(t.winner);
            w.gold += t.pond;
            turntableWins.merge(t.winner, t.pond, Long::sum);
            turntableChanged(s, t, u);
            JsonObject o = new JsonObject();
            o.addProperty("tbStartTime", t.startTime);
            o.add("turntableList", players(s, t));
            return o;
        });

        BackendServer.handle("/turnplate/relive/v2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Turntable t = turntables.get(req.lng("roomUid"));
            if (t == null || !t.players.contains(u.uid)) {
                return Reply.fail(1407, "not in this turntable");
            }
            long gold = req.lng(t.goldNum, "goldNum");
            if (u.gold < gold) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            u.gold -= gold;
            t.pond += gold;
            return player(s, t, u.uid);
        });

        BackendServer.handle("/turnplate/getState/v2", req -> {
            Turntable t = turntables.get(req.lng("roomUid"));
            if (t != null && "start".equals(t.status) && System.currentTimeMillis() - t.startTime >= SPIN_STEP * t.players.size()) {
                // the wheel has taken everyone out but the winner: the round is over
                t.status = "over";
            }
            JsonObject o = new JsonObject();
            o.addProperty("status", t == null ? "null" : t.status);
            o.addProperty("turntablePond", t == null ? 0 : t.pond);
            o.addProperty("winnerGoldNum", t == null || t.winner == 0 ? 0 : t.pond);
            o.addProperty("managerSwitch", turntableSwitch.getOrDefault(req.lng("roomUid"), "1"));
            o.addProperty("amount", TURNTABLE_AMOUNTS);
            if (t != null) {
                o.add("turntableList", players(s, t));
                o.addProperty("ownerUid", t.organizer);
                o.addProperty("tbStartTime", t.startTime);
            }
            return o;
        });

        // the organizer (or room owner) closes a round; a round not started gives everyone's gold back
        BackendServer.handle("/turnplate/end/v2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Turntable t = turntables.get(req.lng("roomUid"));
            if (t == null) {
                return Reply.fail(1407, "no turntable");
            }
            if (t.organizer != u.uid && t.roomUid != u.uid) {
                return Reply.fail(1403, "only the organizer can close the turntable");
            }
            if ("create".equals(t.status)) {
                for (long p : t.players) {
                    s.user(p).gold += t.goldNum;
                }
            }
            t.status = "over";
            turntables.remove(t.roomUid);
            return player(s, t, u.uid);
        });

        BackendServer.handle("/turnplate/saveManagerConf", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.roomOf(req.lng("roomUid"));
            if (r == null || r.uid != u.uid) {
                return Reply.fail(1403, "only the room owner can switch the turntable");
            }
            String on = "1".equals(req.str("managerSwitch")) ? "1" : "0";
            turntableSwitch.put(r.uid, on);
            return Reply.ok(null);
        });

        // winners by gold won, a page at a time
        BackendServer.handle("/turnplate/rank", req -> {
            List<Map.Entry<Long, Long>> rows = new ArrayList<>(turntableWins.entrySet());
            rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, Long> e : page(rows, req)) {
                Store.User w = s.user(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("uid", w.uid);
                o.addProperty("nick", w.nick);
                o.addProperty("avatar", w.avatar);
                o.addProperty("totalNum", e.getValue());
                out.add(o);
            }
            return out;
        });

        // ---- prize claw: type buys 1, 10 or 100 draws of a gift each, 100 gold a draw on the small
        // claw (doDrawType 1), 200 on the big one
        BackendServer.handle("/user/giftPurse/v2/draw", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Integer times = CLAW_DRAWS.get(req.integer(0, "type"));
            if (times == null) {
                return Reply.fail(400, "unknown draw type");
            }
            int claw = req.integer(2, "doDrawType") == 1 ? 1 : 2;
            long cost = (long) times * (claw == 1 ? 100 : 200);
            if (u.gold < cost) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            long spentBefore = 0;
            for (Draw d : draws) {
                if (d.uid == u.uid && d.doDrawType == claw) {
                    spentBefore += d.goldCost;
                }
            }
            u.gold -= cost;
            List<Store.Gift> gifts = new ArrayList<>(s.gifts.values());
            Map<Integer, Integer> won = new LinkedHashMap<>();
            for (int i = 0; i < times; i++) {
                // cheaper gifts come up more often
                int pick = Math.min(gifts.size() - 1, (int) Math.floor(Math.pow(random.nextDouble(), 3) * gifts.size()));
                won.merge(gifts.get(pick).giftId, 1, Integer::sum);
            }
            long now = System.currentTimeMillis();
            JsonArray drawGift = new JsonArray();
            for (Map.Entry<Integer, Integer> e : won.entrySet()) {
                Store.Gift g = s.gifts.get(e.getKey());
                Draw d = new Draw();
                d.uid = u.uid;
                d.roomId = req.lng(0, "roomId");
                d.doDrawType = claw;
                d.giftId = g.giftId;
                d.giftNum = e.getValue();
                d.goldCost = cost * e.getValue() / times;
                d.time = now;
                draws.add(d);
                drawGift.add(eggGift(g, e.getValue(), now));
            }
            JsonObject o = new JsonObject();
            o.add("drawGift", drawGift);
            // each DRESS_UP_EVERY gold spent on a claw also gives a dress-up for its days: a car on
            // the big claw, a headwear on the small one, the cheapest one not owned first
            JsonArray dressUps = new JsonArray();
            int type = claw == 2 ? ShopApi.CAR : ShopApi.HEADWEAR;
            for (long n = (spentBefore + cost) / DRESS_UP_EVERY - spentBefore / DRESS_UP_EVERY; n > 0; n--) {
                Store.ShopItem item = null;
                for (Store.ShopItem i : s.shop.values()) {
                    if (i.type == type && (item == null || dressUpOrder(u, i) < dressUpOrder(u, item))) {
                        item = i;
                    }
                }
                if (item == null) {
                    break;
                }
                u.owned.put(item.id, Math.max(now, u.owned.getOrDefault(item.id, 0L)) + item.days * 86400000L);
                JsonObject d = new JsonObject();
                d.addProperty("giftName", s.gifts.get(won.keySet().iterator().next()).giftName);
                d.addProperty("dressUpName", item.name);
                d.addProperty("remainDate", String.valueOf(item.days));
                d.addProperty(claw == 2 ? "carId" : "headwearId", item.id);
                dressUps.add(d);
            }
            o.add("giftcars", claw == 2 ? dressUps : new JsonArray());
            o.add("hearwears", claw == 2 ? new JsonArray() : dressUps);
            o.add("medalGifts", new JsonArray());
            o.addProperty("userGold", u.gold);
            return o;
        });

        // the ticker: the latest draws of this claw, newest first
        BackendServer.handle("/user/giftPurse/lastBatchDrawRecord", req -> {
            int claw = req.integer(2, "doDrawType") == 1 ? 1 : 2;
            JsonArray out = new JsonArray();
            for (int i = draws.size() - 1; i >= 0 && out.size() < 50; i--) {
                Draw d = draws.get(i);
                if (d.doDrawType == claw) {
                    JsonObject o = new JsonObject();
                    o.addProperty("name", s.user(d.uid).nick);
                    o.addProperty("giftName", s.gifts.get(d.giftId).giftName);
                    out.add(o);
                }
            }
            return out;
        });

        // my wins on this claw, newest first, a page at a time
        BackendServer.handle("/user/giftPurse/record", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int claw = req.integer(2, "doDrawType") == 1 ? 1 : 2;
            List<Draw> mine = new ArrayList<>();
            for (int i = draws.size() - 1; i >= 0; i--) {
                Draw d = draws.get(i);
                if (d.uid == u.uid && d.doDrawType == claw) {
                    mine.add(d);
                }
            }
            JsonArray out = new JsonArray();
            for (Draw d : page(mine, req)) {
                JsonObject o = eggGift(s.gifts.get(d.giftId), d.giftNum, d.time);
                o.addProperty("goldCost", d.goldCost);
                out.add(o);
            }
            return out;
        });

        // players by gold spent on this claw (in this room when roomId, the room's id or its owner's
        // uid, is given) today (type 1), in the last 7 days (2) or ever (3)
        BackendServer.handle("/user/giftPurse/rank", req -> {
            int claw = req.integer(2, "doDrawType") == 1 ? 1 : 2;
            long roomId = req.lng(0, "roomId");
            Store.Room owned = s.roomOf(roomId);
            if (owned != null) {
                roomId = owned.roomId;
            }
            int period = req.integer(3, "type");
            long day = 86400000L;
            long since = period == 1 ? System.currentTimeMillis() / day * day
                    : period == 2 ? System.currentTimeMillis() - 7 * day : 0;
            Map<Long, Long> spent = new LinkedHashMap<>();
            for (Draw d : draws) {
                if (d.doDrawType == claw && (roomId == 0 || d.roomId == roomId) && d.time >= since) {
                    spent.merge(d.uid, d.goldCost, Long::sum);
                }
            }
            List<Map.Entry<Long, Long>> rows = new ArrayList<>(spent.entrySet());
            rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JsonArray out = new JsonArray();
            for (Map.Entry<Long, Long> e : rows) {
                Store.User w = s.user(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("uid", w.uid);
                o.addProperty("userName", w.nick);
                o.addProperty("headerImg", w.avatar);
                o.addProperty("totalGoldCost", e.getValue());
                o.addProperty("doDrawType", claw);
                o.addProperty("experienceLevel", w.experLevel);
                o.addProperty("charmLevel", w.charmLevel);
                out.add(o);
            }
            return out;
        });

        // the gifts a claw can give: the whole catalogue, dearest first
        BackendServer.Handler pool = req -> {
            List<Store.Gift> gifts = new ArrayList<>(s.gifts.values());
            gifts.sort((a, b) -> Long.compare(b.goldPrice, a.goldPrice));
            JsonArray out = new JsonArray();
            for (Store.Gift g : gifts) {
                out.add(s.giftJson(g));
            }
            return out;
        };
        BackendServer.handle("/user/giftPurse/prizePool", pool);
        BackendServer.handle("/user/giftPurse/luckyPrizePool", pool);

        // ---- jewel box: the gold given in a room fills its box level by level
        BackendServer.handle("/treasureBox/findTreasureReward", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.room(req.lng("roomId"));
            if (r == null) {
                return Reply.fail(1404, "no such room");
            }
            long energy = roomEnergy(s, r.uid, 0);
            int level = req.integer(0, "boxLevel");
            if (level < 1 || level > 5) {
                level = 1;
                while (level < 5 && energy >= BOX_ENERGY[level]) {
                    level++;
                }
            }
            boolean unlocked = energy >= BOX_ENERGY[level];
            JsonObject o = new JsonObject();
            o.addProperty("lastBoxLevel", level);
            o.addProperty("unlockFlag", unlocked);
            o.addProperty("totalEnergy", BOX_ENERGY[level]);
            o.addProperty("boxEnergy", Math.min(energy, BOX_ENERGY[level]));
            o.addProperty("userEnergy", roomEnergy(s, r.uid, u.uid));
            JsonArray rewards = new JsonArray();
            JsonObject rate = new JsonObject();
            rate.addProperty("type", 1);
            rate.addProperty("picUrl", "");
            rewards.add(rate);
            JsonObject gold = new JsonObject();
            gold.addProperty("type", 4);
            gold.addProperty("picUrl", "");
            rewards.add(gold);
            o.add("rewardDtos", rewards);
            o.add("devoteUsers", contributors(s, r.uid));
            return o;
        });

        BackendServer.handle("/treasureBox/receiveTreasureReward", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.room(req.lng("roomId"));
            int level = req.integer(0, "boxLevel");
            if (r == null) {
                return Reply.fail(1404, "no such room");
            }
            long energy = roomEnergy(s, r.uid, 0);
            if (level < 1 || level > 5) {
                // the highest level opened so far
                level = 0;
                while (level < 5 && energy >= BOX_ENERGY[level + 1]) {
                    level++;
                }
            }
            if (level < 1 || energy < BOX_ENERGY[level]) {
                return Reply.fail(1411, "the box is not open yet");
            }
            if (roomEnergy(s, r.uid, u.uid) <= 0) {
                return Reply.fail(1412, "only those who gave to the box get its reward");
            }
            String key = r.roomId + "/" + level + "/" + u.uid;
            if (boxClaims.putIfAbsent(key, true) != null) {
                return Reply.fail(1413, "reward already taken");
            }
            u.gold += BOX_GOLD[level];
            Banners.jewelBox(u, r, level);
            JsonArray out = new JsonArray();
            JsonObject o = new JsonObject();
            o.addProperty("type", 4);
            o.addProperty("picUrl", "");
            o.addProperty("hawaGold", String.valueOf(BOX_GOLD[level]));
            out.add(o);
            return out;
        });

        // ---- red packets: a sender splits goldNum gold into sendNum packets in a room
        BackendServer.handle("/redenvelope/getRedenvelopeMoney", req -> RED_PACKET_AMOUNTS);

        BackendServer.handle("/redenvelope/sendredenvelope", req -> {
            Store.User u = req.userOr("sendUid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.room(req.lng("roomId"));
            if (r == null) {
                return Reply.fail(1404, "no such room");
            }
            long gold = req.lng("goldNum");
            int count = req.integer(0, "sendNum");
            if (gold <= 0 || count <= 0 || gold < count) {
                return Reply.fail(400, "goldNum must be at least sendNum");
            }
            if (u.gold < gold) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            u.gold -= gold;
            RedPacket p = new RedPacket();
            p.id = ++nextId;
            p.sendUid = u.uid;
            p.roomId = r.roomId;
            p.goldNum = gold;
            p.total = count;
            p.left = gold;
            redPackets.put(p.id, p);
            JsonObject o = new JsonObject();
            o.addProperty("redenvelopeId", String.valueOf(p.id));
            o.addProperty("uid", u.uid);
            o.addProperty("nick", u.nick);
            o.addProperty("avater", u.avatar);
            o.addProperty("gender", String.valueOf(u.gender));
            o.addProperty("roomId", r.roomId);
            JsonObject message = redPacketMessage(r, u, p);
            BackendServer.socket().roomMessage(r, u.uid, message);
            Banners.redPacket(message);
            return o;
        });

        BackendServer.handle("/redenvelope/receiveredenvelope", req -> {
            Store.User u = req.userOr("receiveId");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            RedPacket p = redPackets.get(req.lng("redenvelopeId"));
            if (p == null || p.roomId != req.lng(p == null ? 0 : p.roomId, "roomId")) {
                return Reply.fail(1414, "no such red packet");
            }
            if (p.got.containsKey(u.uid)) {
                return Reply.fail(1415, "you already opened this red packet");
            }
            if (p.got.size() >= p.total) {
                return Reply.fail(1416, "the red packet is empty");
            }
            int leftCount = p.total - p.got.size();
            // the last one takes what is left; the others a random share of at most twice the average
            long share = leftCount == 1 ? p.left
                    : 1 + (long) (random.nextDouble() * Math.max(0, 2 * p.left / leftCount - 1));
            share = Math.min(share, p.left - (leftCount - 1));
            p.left -= share;
            p.got.put(u.uid, share);
            p.gotTime.put(u.uid, System.currentTimeMillis());
            u.gold += share;
            Store.User from = s.user(p.sendUid);
            JsonObject o = new JsonObject();
            o.addProperty("sendNick", from.nick);
            o.addProperty("avatar", from.avatar);
            o.addProperty("gender", from.gender);
            o.addProperty("money", share);
            JsonArray detail = new JsonArray();
            for (Map.Entry<Long, Long> e : p.got.entrySet()) {
                Store.User w = s.user(e.getKey());
                JsonObject d = new JsonObject();
                d.addProperty("headImg", w.avatar);
                d.addProperty("userName", w.nick);
                d.addProperty("gender", w.gender);
                d.addProperty("receiverTime", new java.text.SimpleDateFormat("HH:mm").format(new java.util.Date(p.gotTime.get(w.uid))));
                d.addProperty("receiveGoldNum", e.getValue());
                d.addProperty("redenvelopeCount", p.got.size());
                d.addProperty("redenvelopeTotal", p.total);
                detail.add(d);
            }
            o.add("detail", detail);
            return o;
        });

        // ---- rock-paper-scissors: the challenger stakes giftNum of a gift; whoever takes the
        // challenge stakes the same; the winner gets both stakes as gold (a draw gives each theirs)
        BackendServer.handle("/fingerGuessing/start", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Gift g = s.gifts.get(req.integer(0, "giftId"));
            int num = req.integer(1, "giftNum");
            int choice = req.integer(0, "choice");
            if (g == null || num <= 0 || choice < 1 || choice > 3) {
                return Reply.fail(400, "pick rock, scissors or paper and a gift");
            }
            if (u.gold < g.goldPrice * num) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            u.gold -= g.goldPrice * num;
            Mora m = new Mora();
            m.recordId = ++nextId;
            m.uid = u.uid;
            m.roomUid = req.lng(0, "roomUid");
            m.choice = choice;
            m.giftId = g.giftId;
            m.giftNum = num;
            m.time = System.currentTimeMillis();
            moras.put(m.recordId, m);
            tellRoom(s, m, 1);
            return mora(s, m, u.uid);
        });

        BackendServer.handle("/fingerGuessing/pk", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Mora m = moras.get(req.lng("recordId"));
            if (m == null) {
                return Reply.fail(1417, "no such game");
            }
            if (m.uid == u.uid) {
                return Reply.fail(1418, "you can't take your own challenge");
            }
            if (m.opponent != 0 && m.opponent != u.uid) {
                return Reply.fail(1419, "someone else took this challenge");
            }
            if (m.opponentChoice != 0) {
                return Reply.fail(1420, "this game is over");
            }
            long stake = s.gifts.get(m.giftId).goldPrice * m.giftNum;
            if (m.opponent == 0) {
                // taking the challenge holds it for this user
                if (u.gold < stake) {
                    return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
                }
                m.opponent = u.uid;
                tellRoom(s, m, 2);
                return mora(s, m, u.uid);
            }
            int choice = req.integer(0, "choice");
            if (choice < 1 || choice > 3) {
                return Reply.fail(400, "pick rock, scissors or paper");
            }
            if (u.gold < stake) {
                return Reply.fail(TOO_LITTLE_GOLD, "not enough gold");
            }
            u.gold -= stake;
            m.opponentChoice = choice;
            Store.User challenger = s.user(m.uid);
            if (choice == m.choice) {
                challenger.gold += stake;
                u.gold += stake;
            } else {
                // 1 rock beats 2 scissors, 2 scissors beat 3 paper, 3 paper beats 1 rock
                boolean challengerWins = m.choice % 3 + 1 == choice;
                m.winner = challengerWins ? m.uid : u.uid;
                s.user(m.winner).gold += 2 * stake;
            }
            return mora(s, m, u.uid);
        });

        BackendServer.handle("/fingerGuessing/record", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            List<Mora> mine = new ArrayList<>();
            for (Mora m : moras.values()) {
                if (m.uid == u.uid || m.opponent == u.uid) {
                    mine.add(0, m);
                }
            }
            JsonArray out = new JsonArray();
            int size = Math.max(1, req.integer(10, "pageSize"));
            int from = Math.max(0, req.integer(0, "pageNo")) * size;
            for (int i = from; i < Math.min(mine.size(), from + size); i++) {
                out.add(mora(s, mine.get(i), u.uid));
            }
            return out;
        });
    }

    private static JsonObject player(Store s, Turntable t, long uid) {
        Store.User u = s.user(uid);
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("roomUid", t.roomUid);
        o.addProperty("nick", u.nick);
        o.addProperty("avatar", u.avatar);
        o.addProperty("goldNum", t.goldNum);
        o.addProperty("resurgenceGoldNum", t.goldNum);
        o.addProperty("userStatus", uid == t.winner ? 3 : t.out.contains(uid) ? 2 : 1);
        return o;
    }

    /**
     * Tells the room of t that its round changed (u joined it, or started it): a turntable message
     * (kind 57) with no step, the round's status in its data.
     */
    private static void turntableChanged(Store s, Turntable t, Store.User u) {
        JsonObject data = new JsonObject();
        data.addProperty("status", t.status);
        JsonObject custom = new JsonObject();
        custom.addProperty("first", 57);
        custom.add("data", data);
        BackendServer.socket().roomMessage(s.roomOf(t.roomUid), u.uid, custom);
    }

    /** The players, in the order they go out once the round has started (the winner last). */
    private static JsonArray players(Store s, Turntable t) {
        JsonArray out = new JsonArray();
        List<Long> order = new ArrayList<>(t.out);
        if (t.winner != 0) {
            order.add(t.winner);
        } else {
            order = t.players;
        }
        for (long p : order) {
            out.add(player(s, t, p));
        }
        return out;
    }

    private static <T> List<T> page(List<T> rows, Req req) {
        int size = Math.max(1, req.integer(10, "pageSize"));
        int from = (Math.max(1, req.integer(1, "pageNum")) - 1) * size;
        return rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size()));
    }

    /** Dress-ups not owned come first, cheaper ones first. */
    private static long dressUpOrder(Store.User u, Store.ShopItem i) {
        return (u.owned.containsKey(i.id) ? 1L << 40 : 0) + i.price;
    }

    private static JsonObject eggGift(Store.Gift g, int num, long time) {
        JsonObject o = new JsonObject();
        o.addProperty("giftId", g.giftId);
        o.addProperty("giftName", g.giftName);
        o.addProperty("picUrl", g.giftUrl);
        o.addProperty("giftType", g.giftType);
        o.addProperty("goldPrice", g.goldPrice);
        o.addProperty("giftNum", num);
        o.addProperty("createTime", time);
        return o;
    }

    /** Gold given in room roomUid (by fromUid only, unless 0). */
    private static long roomEnergy(Store s, long roomUid, long fromUid) {
        long sum = 0;
        for (Store.GiftRecord rec : s.giftRecords) {
            if (rec.roomUid == roomUid && (fromUid == 0 || rec.uid == fromUid)) {
                sum += rec.goldNum;
            }
        }
        return sum;
    }

    private static JsonArray contributors(Store s, long roomUid) {
        Map<Long, Long> by = new LinkedHashMap<>();
        for (Store.GiftRecord rec : s.giftRecords) {
            if (rec.roomUid == roomUid) {
                by.merge(rec.uid, rec.goldNum, Long::sum);
            }
        }
        List<Map.Entry<Long, Long>> rows = new ArrayList<>(by.entrySet());
        rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        JsonArray out = new JsonArray();
        for (Map.Entry<Long, Long> e : rows) {
            Store.User w = s.user(e.getKey());
            JsonObject o = new JsonObject();
            o.addProperty("uid", w.uid);
            o.addProperty("erbanNo", w.erbanNo);
            o.addProperty("nick", w.nick);
            o.addProperty("avatar", w.avatar);
            o.addProperty("totalGold", e.getValue());
            out.add(o);
        }
        return out;
    }

    private static JsonObject mora(Store s, Mora m, long viewer) {
        Store.User a = s.user(m.uid);
        Store.User b = m.opponent == 0 ? null : s.user(m.opponent);
        Store.Gift g = s.gifts.get(m.giftId);
        JsonObject o = new JsonObject();
        o.addProperty("recordId", m.recordId);
        o.addProperty("uid", a.uid);
        o.addProperty("nick", a.nick);
        o.addProperty("avatar", a.avatar);
        // the challenger's pick stays hidden until the game is over
        o.addProperty("choice", m.opponentChoice == 0 && viewer != m.uid ? 0 : m.choice);
        o.addProperty("opponentUid", b == null ? 0 : b.uid);
        o.addProperty("opponentNick", b == null ? "" : b.nick);
        o.addProperty("opponentAvatar", b == null ? "" : b.avatar);
        o.addProperty("opponentChoice", m.opponentChoice);
        o.addProperty("winnerUid", m.winner);
        o.addProperty("giftId", g.giftId);
        o.addProperty("giftName", g.giftName);
        o.addProperty("giftUrl", g.giftUrl);
        o.addProperty("giftNum", m.giftNum);
        o.addProperty("num", m.giftNum);
        o.addProperty("createTime", m.time);
        // the record's line, as the viewer sees the game
        Store.User other = viewer == m.uid ? b : a;
        String subject;
        if (m.opponentChoice == 0) {
            subject = b == null ? "Waiting for a challenger" : "Playing with " + other.nick;
        } else if (m.winner == 0) {
            subject = "Draw with " + other.nick;
        } else {
            subject = (m.winner == viewer ? "Won against " : "Lost to ") + other.nick;
        }
        o.addProperty("subject", subject);
        return o;
    }

    /** A challenge's fields as the room's chat row reads them (the challenger, the stake, the opponent once taken). */
    private static JsonObject moraRecord(Store s, Mora m) {
        Store.User u = s.user(m.uid);
        JsonObject record = new JsonObject();
        record.addProperty("uid", u.uid);
        record.addProperty("nick", u.nick);
        record.addProperty("avatar", u.avatar);
        record.addProperty("giftNum", m.giftNum);
        record.addProperty("recordId", m.recordId);
        record.addProperty("experienceLevel", u.experLevel);
        record.addProperty("giftUrl", s.gifts.get(m.giftId).giftUrl);
        if (m.opponent != 0) {
            record.addProperty("opponentNick", s.user(m.opponent).nick);
        }
        return record;
    }

    /** Tells the users in the challenge's room of it (kind 34: 1 an invite, 2 taken by its opponent) as a chat row. */
    private static void tellRoom(Store s, Mora m, int second) {
        Store.Room r = s.roomOf(m.roomUid);
        if (r == null) {
            return;
        }
        JsonObject custom = new JsonObject();
        custom.addProperty("first", 34);
        custom.addProperty("second", second);
        custom.add("data", moraRecord(s, m));
        BackendServer.socket().roomMessage(r, second == 1 ? m.uid : m.opponent, custom);
    }

    /** The room's message of a red packet handed out in it (kind 46/461): who sends it and its gold. */
    private static JsonObject redPacketMessage(Store.Room r, Store.User u, RedPacket p) {
        JsonObject info = new JsonObject();
        info.addProperty("roomId", String.valueOf(r.roomId));
        info.addProperty("roomUid", r.uid);
        info.addProperty("goldNum", String.valueOf(p.goldNum));
        info.addProperty("redenvelopeId", String.valueOf(p.id));
        JsonObject data = new JsonObject();
        data.add("redenvelopeInfo", info);
        data.addProperty("userName", u.nick);
        data.addProperty("headImg", u.avatar);
        data.addProperty("sex", u.gender);
        JsonObject custom = new JsonObject();
        custom.addProperty("first", 46);
        custom.addProperty("second", 461);
        custom.add("data", data);
        return custom;
    }

    /**
     * The open rock-paper-scissors challenges of the room of roomUid, as chat rows (kind 34: 1 an
     * invite, 3 a game taken up), each with its record as JSON text.
     */
    static JsonArray openMoras(Store s, long roomUid) {
        JsonArray out = new JsonArray();
        for (Mora m : moras.values()) {
            if (m.roomUid != roomUid || m.opponentChoice != 0) {
                continue;
            }
            JsonObject data = new JsonObject();
            data.addProperty("moraRecordMessage", moraRecord(s, m).toString());
            JsonObject o = new JsonObject();
            o.addProperty("first", 34);
            o.addProperty("second", m.opponent == 0 ? 1 : 3);
            o.add("data", data);
            out.add(o);
        }
        return out;
    }
}
