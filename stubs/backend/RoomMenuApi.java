// Stand-in for the app's backend server: the room menu and settings (exception reports, charm clearing,
// the platform red-envelope switch) and PK between rooms (create, accept, cancel, surrender, the PK hall).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class RoomMenuApi {
    /** PK states as the app reads them: 0 waiting, 1 ongoing, 2 ended by time, 4 surrendered, 5 cancelled. */
    static final int WAITING = 0, ONGOING = 1, ENDED = 2, SURRENDERED = 4, CANCELLED = 5;

    public static final class Pk {
        int pkRecordId;
        public long creatorUid, creatorRoomUid, receiverUid, receiverRoomUid, winUid;
        public int status = WAITING, giftId, minutes;
        long createTime, endTime;
        double creatorScore, receiverScore;
    }

    public static final Map<Integer, Pk> PKS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(1);
    /** Per room id: the exception reports (reporter uids) it got. */
    public static final Map<Long, List<Long>> REPORTS = new ConcurrentHashMap<>();

    private RoomMenuApi() {
    }

    private static boolean staff(Store.Room r, Store.User u) {
        return r.uid == u.uid || r.managers.contains(u.uid);
    }

    /** An ongoing PK whose time is up ends; the side with more score wins (the creator on a tie). */
    private static synchronized void settle(Pk pk) {
        if (pk.status == ONGOING && pk.endTime <= System.currentTimeMillis()) {
            pk.status = ENDED;
            pk.winUid = pk.receiverScore > pk.creatorScore ? pk.receiverUid : pk.creatorUid;
            tellEnd(BackendServer.store(), pk);
        }
    }

    /** Ends PKs when their time is up (the app is told at once, not on its next look). */
    private static final java.util.concurrent.ScheduledExecutorService CLOCK =
            java.util.concurrent.Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "pk-clock");
                t.setDaemon(true);
                return t;
            });

    /**
     * A finished PK is told over IM to both sides, to everyone in either room and (its banner) to
     * every user online, as the app's PK messages: custom kind 65, sub-kind 653, from the system account.
     */
    private static void tellEnd(Store s, Pk pk) {
        JsonObject data = pkJson(s, pk);
        data.addProperty("winUid", pk.winUid);
        data.addProperty("totalScore", String.valueOf((long) (pk.creatorScore + pk.receiverScore)));
        data.addProperty("hasNotice", true);
        tellRooms(s, pk, data, true);
    }

    /**
     * A PK message (653) to both sides and everyone in either room; going live or ending, to every
     * user online too (their PK hall follows it).
     */
    private static void tellRooms(Store s, Pk pk, JsonObject data, boolean online) {
        java.util.Set<Long> to = new java.util.LinkedHashSet<>(List.of(pk.creatorUid, pk.receiverUid));
        for (long roomUid : new long[]{pk.creatorRoomUid, pk.receiverRoomUid}) {
            Store.Room r = s.roomOf(roomUid);
            if (r != null) {
                to.addAll(r.members);
            }
        }
        if (online) {
            Banners.tell(65, 653, data, to);
            return;
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("first", 65);
        msg.addProperty("second", 653);
        msg.add("data", data);
        for (long uid : to) {
            com.netease.nimlib.NimServer.sendCustomMessage(Banners.SYSTEM, String.valueOf(uid), msg.toString());
        }
    }

    /**
     * A gift given in the room roomUid counts for that room's side of its ongoing PK: its gold, or in
     * a gift PK the number of the PK's gift; both rooms are told the new scores.
     */
    static synchronized void scored(Store s, long roomUid, int giftId, int num, long gold) {
        Pk pk = activeOf(roomUid);
        if (pk == null || pk.status != ONGOING || pk.giftId != 0 && pk.giftId != giftId) {
            return;
        }
        double score = pk.giftId != 0 ? num : gold;
        if (pk.creatorRoomUid == roomUid) {
            pk.creatorScore += score;
        } else {
            pk.receiverScore += score;
        }
        tellRooms(s, pk, pkJson(s, pk), false);
    }

    private static Pk activeOf(long roomUid) {
        for (Pk pk : PKS.values()) {
            settle(pk);
            if ((pk.status == WAITING || pk.status == ONGOING) && (pk.creatorRoomUid == roomUid || pk.receiverRoomUid == roomUid)) {
                return pk;
            }
        }
        return null;
    }

    private static JsonObject pkJson(Store s, Pk pk) {
        JsonObject o = new JsonObject();
        Store.User c = s.user(pk.creatorUid);
        Store.User r = pk.receiverUid == 0 ? null : s.user(pk.receiverUid);
        o.addProperty("pkRecordId", pk.pkRecordId);
        o.addProperty("pkStatus", pk.status);
        o.addProperty("createTime", pk.createTime);
        o.addProperty("endTime", pk.endTime);
        o.addProperty("giftId", pk.giftId);
        o.addProperty("creatorUid", pk.creatorUid);
        o.addProperty("creatorRoomUid", pk.creatorRoomUid);
        o.addProperty("creatorNick", c == null ? "" : c.nick);
        o.addProperty("creatorAvatar", c == null ? "" : c.avatar);
        o.addProperty("creatorErBanNo", c == null ? "" : String.valueOf(c.erbanNo));
        o.addProperty("creatorScore", pk.creatorScore);
        o.addProperty("receiverUid", pk.receiverUid);
        o.addProperty("receiverRoomUid", pk.receiverRoomUid);
        o.addProperty("receiverNick", r == null ? "" : r.nick);
        o.addProperty("receiverAvatar", r == null ? "" : r.avatar);
        o.addProperty("receiverErBanNo", r == null ? "" : String.valueOf(r.erbanNo));
        o.addProperty("receiverScore", pk.receiverScore);
        return o;
    }

    private static JsonObject winJson(Store s, Pk pk) {
        Store.User w = s.user(pk.winUid);
        Store.User c = s.user(pk.creatorUid);
        Store.User r = s.user(pk.receiverUid);
        JsonObject o = new JsonObject();
        o.addProperty("pkRecordId", pk.pkRecordId);
        o.addProperty("winUid", pk.winUid);
        o.addProperty("winAvatar", w == null ? "" : w.avatar);
        o.addProperty("erBanNo", c == null ? 0 : c.erbanNo);
        o.addProperty("receiverErBanNo", r == null ? 0 : r.erbanNo);
        o.addProperty("giftNum", (long) Math.max(pk.creatorScore, pk.receiverScore));
        o.addProperty("gifUrl", "");
        return o;
    }

    private static JsonArray winList(Store s) {
        List<Pk> won = new ArrayList<>();
        for (Pk pk : PKS.values()) {
            settle(pk);
            if (pk.status == ENDED || pk.status == SURRENDERED) {
                won.add(pk);
            }
        }
        won.sort((a, b) -> Long.compare(b.endTime, a.endTime));
        JsonArray out = new JsonArray();
        for (Pk pk : won) {
            out.add(winJson(s, pk));
        }
        return out;
    }

    /** The room backgrounds on offer (id, name), the themes tab of the background screen. */
    static final String[][] THEMES = {{"1", "Starry Night"}, {"2", "Sunset Beach"}, {"3", "Neon City"}};
    /** Per user: the backgrounds of their own (the background screen's second tab). */
    static final Map<Long, JsonArray> OWN_BGS = new ConcurrentHashMap<>();

    static void register() {
        Store s = BackendServer.store();

        // what goes on in a room as the room screen loads it on entering: here its PK (waiting or
        // ongoing, else none); the other parts of the answer are left empty
        BackendServer.handle("/activity/queryRoomAll", req -> {
            Store.Room r = s.room(req.lng(0, "roomId"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            Pk pk = activeOf(r.uid);
            JsonObject o = new JsonObject();
            if (pk != null) {
                o.add("pkInfo", pkJson(s, pk));
            }
            // the room's banners (a skipType 9 banner opens its H5 game) and its open rock-paper-scissors challenges
            o.add("listWinActivity", roomBanners(s));
            o.add("moraInfo", GameApi.openMoras(s, r.uid));
            return o;
        });

        // the themes a room can take as its background (room/update with backPic = the id)
        BackendServer.handle("/room/bg/list", req -> {
            JsonArray out = new JsonArray();
            for (String[] t : THEMES) {
                JsonObject o = new JsonObject();
                o.addProperty("id", t[0]);
                o.addProperty("backName", t[1]);
                o.addProperty("picUrl", BackendServer.baseUrl() + "img/room_bg_" + t[0] + ".png");
                out.add(o);
            }
            return out;
        });
        BackendServer.handle("/room/bg/applyList", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            return OWN_BGS.getOrDefault(u.uid, new JsonArray());
        });

        // "report an exception" from the room menu: kept per room
        BackendServer.handle("/room/exception/report", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.room(req.lng("roomId"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            List<Long> reports = REPORTS.computeIfAbsent(r.roomId, k -> new ArrayList<>());
            synchronized (reports) {
                reports.add(u.uid);
                return Reply.ok(reports.size());
            }
        });

        // charm values of the room start again from now (owner or manager)
        BackendServer.handle("/room/charm/clear", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = req.opt("roomId") != null ? s.room(req.lng("roomId")) : s.roomOf(req.lng(u.uid, "roomUid"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            if (!staff(r, u)) {
                return Reply.fail(1502, "only the owner or a manager can change the room");
            }
            r.charmClearTime = System.currentTimeMillis();
            return s.roomJson(r);
        });

        // the platform red-envelope switch of a room: type 1 on, 2 off (owner or manager)
        BackendServer.handle("/redenvelope/uptRedenvelopeSwitch", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.room(req.lng("roomId"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            if (!staff(r, u)) {
                return Reply.fail(1502, "only the owner or a manager can change the room");
            }
            int type = req.integer(0, "type");
            if (type != 1 && type != 2) {
                return Reply.fail(400, "type must be 1 or 2");
            }
            r.serverRedenvelopeSwitch = type == 1 ? 1 : 0;
            return Reply.ok(null);
        });

        // the PK hall: waiting and ongoing PKs, and the finished ones with their winners
        BackendServer.handle("/room/pk/pkHall", req -> {
            JsonArray waiting = new JsonArray();
            JsonArray ongoing = new JsonArray();
            List<Pk> all = new ArrayList<>(PKS.values());
            all.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            for (Pk pk : all) {
                settle(pk);
                if (pk.status == WAITING) {
                    waiting.add(pkJson(s, pk));
                } else if (pk.status == ONGOING) {
                    ongoing.add(pkJson(s, pk));
                }
            }
            JsonObject o = new JsonObject();
            o.add("waitingList", waiting);
            o.add("ongoingList", ongoing);
            o.add("winList", winList(s));
            return o;
        });
        BackendServer.handle("/room/pk/roomPkWinList", req -> winList(s));

        // the Find tab's PK showcase: the ongoing PK with the most score (the latest on a tie); none: no data
        BackendServer.handle("/room/pk/getPkStart", req -> {
            Pk best = null;
            for (Pk pk : PKS.values()) {
                settle(pk);
                double score = pk.creatorScore + pk.receiverScore;
                if (pk.status == ONGOING && (best == null || score > best.creatorScore + best.receiverScore
                        || score == best.creatorScore + best.receiverScore && pk.createTime > best.createTime)) {
                    best = pk;
                }
            }
            return best == null ? Reply.ok(null) : pkJson(s, best);
        });

        // a room's owner or manager offers a PK (timed: pkDuration minutes; or by gift: giftId)
        BackendServer.handle("/room/pk/create", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.roomOf(req.lng(0, "createRoomUid"));
            if (r == null || !r.valid) {
                return Reply.fail(1500, "this room is not open");
            }
            if (!staff(r, u)) {
                return Reply.fail(1502, "only the owner or a manager can start a PK");
            }
            int minutes = req.integer(0, "pkDuration");
            int giftId = req.integer(0, "giftId");
            if (minutes <= 0 && giftId <= 0) {
                return Reply.fail(400, "pkDuration or giftId is needed");
            }
            if (activeOf(r.uid) != null) {
                return Reply.fail(4601, "this room already has a PK");
            }
            Pk pk = new Pk();
            pk.pkRecordId = IDS.getAndIncrement();
            pk.creatorUid = u.uid;
            pk.creatorRoomUid = r.uid;
            pk.minutes = minutes > 0 ? minutes : 5;
            pk.giftId = giftId;
            pk.createTime = System.currentTimeMillis();
            PKS.put(pk.pkRecordId, pk);
            Banners.tell(65, 653, pkJson(s, pk), List.of());
            return Reply.ok(pkJson(s, pk));
        });

        // another room's owner or manager takes up the waiting PK of createRoomUid
        BackendServer.handle("/room/pk/recive", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room mine = s.roomOf(req.lng(0, "reciveRoomUid"));
            if (mine == null || !mine.valid || !staff(mine, u)) {
                return Reply.fail(4602, "only the owner or a manager of an open room can accept a PK");
            }
            synchronized (RoomMenuApi.class) {
                Pk pk = activeOf(req.lng(0, "createRoomUid"));
                if (pk == null || pk.status != WAITING) {
                    return Reply.fail(4603, "this PK is no longer waiting");
                }
                if (pk.creatorRoomUid == mine.uid || activeOf(mine.uid) != null) {
                    return Reply.fail(4602, "this room cannot accept the PK");
                }
                pk.receiverUid = u.uid;
                pk.receiverRoomUid = mine.uid;
                pk.status = ONGOING;
                pk.endTime = System.currentTimeMillis() + pk.minutes * 60_000L;
                CLOCK.schedule(() -> settle(pk), pk.minutes * 60_000L, java.util.concurrent.TimeUnit.MILLISECONDS);
                tellRooms(s, pk, pkJson(s, pk), true);
                return Reply.ok(pkJson(s, pk));
            }
        });

        // the creator withdraws a PK nobody has accepted yet
        BackendServer.handle("/room/pk/cancel", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Pk pk = PKS.get(req.integer(0, "pkRecordId"));
            if (pk == null) {
                return Reply.fail(404, "no such PK");
            }
            synchronized (RoomMenuApi.class) {
                if (pk.creatorUid != u.uid) {
                    return Reply.fail(403, "only the creator can cancel this PK");
                }
                if (pk.status != WAITING) {
                    return Reply.fail(4603, "this PK is no longer waiting");
                }
                pk.status = CANCELLED;
                return Reply.ok(pkJson(s, pk));
            }
        });

        // a side gives up an ongoing PK; the other side wins
        BackendServer.handle("/room/pk/surrender", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Pk pk = PKS.get(req.integer(0, "pkRecordId"));
            if (pk == null) {
                return Reply.fail(404, "no such PK");
            }
            synchronized (RoomMenuApi.class) {
                settle(pk);
                if (pk.status != ONGOING) {
                    return Reply.fail(4603, "this PK is not going on");
                }
                if (u.uid != pk.creatorUid && u.uid != pk.receiverUid) {
                    return Reply.fail(403, "only a side of this PK can surrender");
                }
                pk.status = SURRENDERED;
                pk.winUid = u.uid == pk.creatorUid ? pk.receiverUid : pk.creatorUid;
                pk.endTime = System.currentTimeMillis();
                tellEnd(s, pk);
                return Reply.ok(pkJson(s, pk));
            }
        });
    }

    /** The seed's room banners as the room reads them: picture, skip type and the page it opens. */
    private static JsonArray roomBanners(Store s) {
        JsonArray out = new JsonArray();
        for (com.google.gson.JsonElement e : s.roomBanners) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("alertWinPic", b.get("bannerPic").getAsString());
            o.addProperty("skipType", b.get("skipType").getAsInt());
            o.addProperty("skipUrl", BackendServer.baseUrl() + b.get("skipUri").getAsString());
            out.add(o);
        }
        return out;
    }
}
