// Stand-in for the app's backend server: home and find pages, room lists, search, banners, random rooms and rankings from gifts.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class DiscoverApi {
    private DiscoverApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        // home page: banners, the 4 busiest rooms, a page of rooms, tags and countries
        BackendServer.handle("/home/v2/hotindex", req -> {
            JsonObject o = new JsonObject();
            o.add("banners", s.banners);
            o.add("topBanner", s.banners);
            o.add("middelBanner", s.banners);
            o.add("hotRooms", page(s, open(s, r -> true, byMembers()), 1, 4));
            o.add("listRoom", page(s, open(s, r -> true, byMembers()), pageNum(req), pageSize(req)));
            o.add("tagList", s.tags);
            o.add("roomTagList", s.tags);
            o.add("countryList", visibleCountries(s));
            return o;
        });

        // the room's hot rooms side panel: open rooms by members, less the one the caller is in; banners on page 1
        BackendServer.handle("/room/hotRecommend", req -> {
            Store.User me = req.caller();
            Store.Room mine = me == null ? null : s.roomWithMember(me.uid);
            JsonObject o = new JsonObject();
            int pageNum = pageNum(req);
            o.add("hotRooms", page(s, open(s, r -> r != mine, byMembers()), pageNum, pageSize(req)));
            o.add("listRoom", new JsonArray());
            o.add("banners", pageNum == 1 ? s.banners : new JsonArray());
            return o;
        });

        // one home tab: 1 hot (most members), 2 newcomers (newest opened), 3 rooms of the caller's country
        BackendServer.handle("/home/v2/roomList", req -> {
            int type = req.integer(1, "queryType");
            Store.User me = req.caller();
            String country = me == null ? "" : me.countryCode;
            List<Store.Room> rooms;
            if (type == 2) {
                rooms = open(s, r -> true, (a, b) -> Long.compare(b.openTime, a.openTime));
            } else if (type == 3) {
                rooms = open(s, r -> {
                    Store.User owner = s.user(r.uid);
                    return owner != null && country.equalsIgnoreCase(owner.countryCode);
                }, byMembers());
            } else {
                rooms = open(s, r -> true, byMembers());
            }
            JsonObject o = new JsonObject();
            int pageNum = pageNum(req);
            o.add("hotRooms", pageNum == 1 ? page(s, rooms, 1, 4) : new JsonArray());
            o.add("middelBanner", pageNum == 1 ? s.banners : new JsonArray());
            o.add("listRoom", page(s, rooms, pageNum, pageSize(req)));
            o.add("adminRooms", new JsonArray());
            return o;
        });

        // find page: hand-picked rooms (most gifts received first) and the room tags
        BackendServer.handle("/home/v3/getFindHotRooms", req -> {
            List<Store.Room> rooms = open(s, r -> true, Comparator.comparingLong((Store.Room r) -> roomGold(s, r.uid, 0)).reversed());
            JsonObject o = new JsonObject();
            o.add("hotRooms", page(s, rooms, 1, 4));
            o.add("listRoom", page(s, rooms, pageNum(req), pageSize(req)));
            o.add("roomTagList", s.tags);
            o.add("tagList", s.tags);
            o.add("banners", s.banners);
            o.add("countryList", visibleCountries(s));
            JsonArray events = new JsonArray();
            for (Store.RoomEvent ev : s.roomEvents) {
                if (ev.reviewStatus == 1 && status(ev) != 3) {
                    events.add(eventJson(s, ev, req.caller()));
                }
            }
            o.add("roomActivitys", events);
            return o;
        });

        // the caller's footprints: type 1 the rooms they collected, 2 the rooms they are in or sent gifts in
        BackendServer.handle("/footprintRoom/getList", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            java.util.Set<Long> uids = new java.util.LinkedHashSet<>();
            if ("1".equals(req.str("type"))) {
                uids.addAll(s.collectedRooms.getOrDefault(me.uid, java.util.Collections.emptySet()));
            } else {
                for (Store.Room r : s.rooms.values()) {
                    if (r.members.contains(me.uid)) {
                        uids.add(r.uid);
                    }
                }
                for (Store.GiftRecord g : s.giftRecords) {
                    if (g.uid == me.uid && g.roomUid != 0) {
                        uids.add(g.roomUid);
                    }
                }
            }
            List<Store.Room> rooms = new ArrayList<>();
            for (Long uid : uids) {
                if (s.roomOf(uid) != null) {
                    rooms.add(s.roomOf(uid));
                }
            }
            return page(s, rooms, pageNum(req), pageSize(req));
        });

        // the app's events (the banners), newest first, with their state: 1 on
        BackendServer.handle("/activity/list", req -> {
            JsonArray out = new JsonArray();
            int size = pageSize(req);
            int from = (pageNum(req) - 1) * size;
            for (int i = s.banners.size() - 1 - from; i >= 0 && i > s.banners.size() - 1 - from - size; i--) {
                JsonObject b = s.banners.get(i).getAsJsonObject().deepCopy();
                b.addProperty("bannerStatus", 1);
                out.add(b);
            }
            return out;
        });

        // the hint MainActivity shows once a day: the newest event's picture (the events hold one picture for both languages)
        BackendServer.handle("/activity/hint", req -> {
            JsonArray out = new JsonArray();
            if (s.banners.size() > 0) {
                JsonObject b = s.banners.get(s.banners.size() - 1).getAsJsonObject();
                JsonObject hint = new JsonObject();
                hint.add("picUrlEn", b.get("bannerPic"));
                hint.add("picUrlAr", b.get("bannerPic"));
                out.add(hint);
            }
            return out;
        });

        // the gold still needed for the caller's next wealth (experience) or charm level: a level is 1000 gold
        BackendServer.handle("/level/exeperience/get", req -> levelInfo(req, s, false));
        BackendServer.handle("/level/charm/get", req -> levelInfo(req, s, true));

        BackendServer.Handler banners = req -> s.banners;
        BackendServer.handle("/home/banner", banners);

        // the rooms of one home tab (type 1 hot, 2 newcomers: every open room; 3 local: rooms of the
        // caller's country) ranked by the gold of the gifts sent in them
        BackendServer.handle("/home/hotRank", req -> {
            int type = req.integer(0, "type");
            Store.User me = req.caller();
            String country = me == null ? "" : me.countryCode;
            List<Store.Room> rooms = open(s, r -> {
                        Store.User owner = s.user(r.uid);
                        return type != 3 || (owner != null && country.equalsIgnoreCase(owner.countryCode));
                    },
                    Comparator.comparingLong((Store.Room r) -> roomGold(s, r.uid, 0)).reversed());
            JsonArray out = new JsonArray();
            for (JsonElement e : page(s, rooms, pageNum(req), pageSize(req))) {
                JsonObject o = e.getAsJsonObject();
                Store.User owner = s.user(o.get("uid").getAsLong());
                o.addProperty("nick", owner == null ? "" : owner.nick);
                o.addProperty("countryCode", owner == null ? "" : owner.countryCode);
                o.addProperty("score", roomGold(s, o.get("uid").getAsLong(), 0));
                o.add("medalImgs", new JsonArray());
                out.add(o);
            }
            return out;
        });

        BackendServer.handle("/room/random", req -> {
            List<Store.Room> rooms = open(s, r -> true, byMembers());
            if (rooms.isEmpty()) {
                return Reply.fail(1500, "no open room");
            }
            Store.Room r = rooms.get((int) (Math.random() * rooms.size()));
            JsonObject o = new JsonObject();
            o.addProperty("uid", r.uid);
            o.addProperty("avatar", s.roomJson(r).get("avatar").getAsString());
            return o;
        });

        // opens the caller's room as a chat room with a title and a tag
        BackendServer.handle("/room/chat/create", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String title = req.str("title").trim();
            if (title.isEmpty()) {
                return Reply.fail(400, "title is empty");
            }
            Store.Room r = s.roomOf(u.uid);
            if (r == null) {
                r = s.createRoom(u);
            }
            r.title = title;
            r.tagId = req.integer(r.tagId, "tagId");
            r.valid = true;
            r.openTime = System.currentTimeMillis();
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("avatar", s.roomJson(r).get("avatar").getAsString());
            return o;
        });

        // rooms whose title holds the key, or whose number or owner's user number is the key
        BackendServer.handle("/search/room", req -> {
            String key = req.str("key").trim().toLowerCase();
            JsonArray out = new JsonArray();
            List<Store.Room> found = new ArrayList<>();
            for (Store.Room r : s.rooms.values()) {
                Store.User owner = s.user(r.uid);
                if (r.title.toLowerCase().contains(key) || key.equals(String.valueOf(r.roomId))
                        || (owner != null && key.equals(String.valueOf(owner.erbanNo)))) {
                    found.add(r);
                }
            }
            for (JsonElement e : page(s, found, pageNum(req), pageSize(req))) {
                JsonObject o = e.getAsJsonObject();
                Store.User owner = s.user(o.get("uid").getAsLong());
                o.addProperty("countryCode", owner == null ? "" : owner.countryCode);
                out.add(o);
            }
            return out;
        });

        // users whose nick holds the key, or whose user number is the key
        BackendServer.handle("/search/user", req -> {
            String key = req.str("key").trim().toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (Store.User u : s.users.values()) {
                if ((u.nick != null && u.nick.toLowerCase().contains(key)) || key.equals(String.valueOf(u.erbanNo))) {
                    JsonObject o = s.userJson(u);
                    o.addProperty("hasPrettyErbanNo", false);
                    found.add(o);
                }
            }
            JsonArray out = new JsonArray();
            int size = pageSize(req);
            for (int i = (pageNum(req) - 1) * size; i < found.size() && i < pageNum(req) * size; i++) {
                out.add(found.get(i));
            }
            return out;
        });

        // global rankings from the gifts sent: type 1 charm (gold received), 2 wealth (gold spent),
        // 3 rooms (gold sent in the room); datetype 1 today, 2 the last 7 days, 3 the last 30 days
        BackendServer.handle("/allrank/geth5", req -> {
            int type = req.integer(1, "type");
            long since = since(req.integer(1, "datetype"));
            String country = req.opt("countryCode");
            Map<Long, Long> totals = new HashMap<>();
            for (Store.GiftRecord g : s.giftRecords) {
                if (g.createTime < since) {
                    continue;
                }
                long key = type == 1 ? g.targetUid : type == 3 ? g.roomUid : g.uid;
                if (type == 3 && s.roomOf(key) == null) {
                    continue;
                }
                totals.merge(key, g.goldNum, Long::sum);
            }
            List<Map.Entry<Long, Long>> rows = new ArrayList<>(totals.entrySet());
            rows.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            JsonArray list = new JsonArray();
            for (Map.Entry<Long, Long> row : rows) {
                Store.User u = s.user(row.getKey());
                if (u == null || (country != null && !country.equalsIgnoreCase(u.countryCode))) {
                    continue;
                }
                JsonObject o = s.userJson(u);
                o.addProperty("totalNum", row.getValue());
                if (type == 3) {
                    Store.Room r = s.roomOf(u.uid);
                    o.addProperty("roomTitle", r.title);
                    o.addProperty("avatar", s.roomJson(r).get("avatar").getAsString());
                }
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.add("rankVoList", list);
            return o;
        });

        registerEvents(s);
    }

    static void registerEvents(Store s) {
        // queryType 1 going on now, 2 coming up, 3 ended; approved events only
        BackendServer.handle("/roomActivity/findAllRoomActivitys", req -> {
            int type = req.integer(1, "queryType");
            List<Store.RoomEvent> found = new ArrayList<>();
            for (Store.RoomEvent ev : s.roomEvents) {
                if (ev.reviewStatus == 1 && status(ev) == type) {
                    found.add(ev);
                }
            }
            return events(s, found, req);
        });

        // the events of the find page and the events list: approved ones not ended, soonest first
        BackendServer.handle("/home/getActivityRooms", req -> {
            List<Store.RoomEvent> found = new ArrayList<>();
            for (Store.RoomEvent ev : s.roomEvents) {
                if (ev.reviewStatus == 1 && status(ev) != 3) {
                    found.add(ev);
                }
            }
            found.sort(Comparator.comparingLong(ev -> ev.startTime));
            return events(s, found, req);
        });

        BackendServer.handle("/home/getSubActivity", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            List<Store.RoomEvent> found = new ArrayList<>();
            for (Store.RoomEvent ev : s.roomEvents) {
                if (ev.subscribers.contains(me.uid)) {
                    found.add(ev);
                }
            }
            return events(s, found, req);
        });

        BackendServer.handle("/home/getPubActivity", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            List<Store.RoomEvent> found = new ArrayList<>();
            for (Store.RoomEvent ev : s.roomEvents) {
                if (ev.uid == me.uid) {
                    found.add(ev);
                }
            }
            return events(s, found, req);
        });

        BackendServer.handle("/roomActivity/findActivityDetail", req -> {
            Store.RoomEvent ev = event(s, req.integer(0, "aid"));
            if (ev == null) {
                return Reply.fail(404, "no such event");
            }
            Store.User me = req.caller();
            JsonObject o = new JsonObject();
            o.add("activity", eventJson(s, ev, me));
            o.addProperty("attentionFlag", me != null && ev.subscribers.contains(me.uid) ? 1 : 2);
            o.add("attentionInfo", supporters(s, ev));
            return o;
        });

        // type 1 subscribes the caller, 2 cancels; answers the subscribers
        BackendServer.handle("/roomActivity/subscriptionActivity", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            Store.RoomEvent ev = event(s, req.integer(0, "aid"));
            if (ev == null) {
                return Reply.fail(404, "no such event");
            }
            if (req.integer(1, "type") == 1) {
                ev.subscribers.add(me.uid);
            } else {
                ev.subscribers.remove(me.uid);
            }
            return supporters(s, ev);
        });


        // a room owner publishes an event; it costs the config.roomActivityGold price of its duration
        BackendServer.handle("/roomActivity/releaseRoomActivity", req -> {
            Store.User me = req.caller();
            if (me == null) {
                return Reply.notLoggedIn();
            }
            if (s.roomOf(me.uid) == null) {
                return Reply.fail(1500, "open your room first");
            }
            String title = req.str("title").trim();
            if (title.isEmpty()) {
                return Reply.fail(400, "title is empty");
            }
            int duration = Math.max(1, req.integer(1, "duration"));
            // config.roomActivityGold lists "hours_price" pairs, as the release screen reads it: "1_100,2_200"
            long price = -1;
            for (String pair : (s.config.has("roomActivityGold") ? s.config.get("roomActivityGold").getAsString() : "").split(",")) {
                String[] hp = pair.trim().split("_");
                if (hp.length == 2 && hp[0].trim().equals(String.valueOf(duration))) {
                    price = Long.parseLong(hp[1].trim());
                }
            }
            if (price < 0) {
                return Reply.fail(400, "no price for " + duration + "h");
            }
            if (me.gold < price) {
                return Reply.fail(GiftApi.TOO_LITTLE_GOLD, "not enough gold");
            }
            me.gold -= price;
            Store.RoomEvent ev = new Store.RoomEvent();
            ev.id = s.nextEventId++;
            ev.uid = me.uid;
            ev.title = title;
            ev.remark = req.opt("remark") == null ? "" : req.opt("remark");
            ev.image = req.opt("image") == null ? "" : req.opt("image");
            ev.startTime = req.lng(System.currentTimeMillis(), "startTime");
            ev.duration = duration;
            ev.gold = price;
            ev.createTime = System.currentTimeMillis();
            ev.reviewStatus = 0;
            s.roomEvents.add(ev);
            return eventJson(s, ev, me);
        });

        BackendServer.handle("/roomActivity/getBanner", req -> s.posters);

        // rooms whose owner is of the country
        BackendServer.handle("/home/getCountryRooms", req -> {
            String country = req.str("countryCode");
            List<Store.Room> rooms = open(s, r -> {
                Store.User owner = s.user(r.uid);
                return owner != null && country.equalsIgnoreCase(owner.countryCode);
            }, byMembers());
            return page(s, rooms, pageNum(req), pageSize(req));
        });
    }

    /** An event's subscribers: their count and their rows. */
    private static JsonObject supporters(Store s, Store.RoomEvent ev) {
        JsonArray record = new JsonArray();
        for (long uid : ev.subscribers) {
            Store.User u = s.user(uid);
            if (u != null) {
                JsonObject o = s.userJson(u);
                o.addProperty("aid", ev.id);
                o.addProperty("status", 1);
                record.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("userNum", ev.subscribers.size());
        o.add("record", record);
        return o;
    }

    /** 1 going on, 2 coming up, 3 ended. */
    private static int status(Store.RoomEvent ev) {
        long now = System.currentTimeMillis();
        if (now < ev.startTime) {
            return 2;
        }
        return now < ev.startTime + ev.duration * 3600000L ? 1 : 3;
    }

    private static Store.RoomEvent event(Store s, int id) {
        for (Store.RoomEvent ev : s.roomEvents) {
            if (ev.id == id) {
                return ev;
            }
        }
        return null;
    }

    private static JsonObject eventJson(Store s, Store.RoomEvent ev, Store.User me) {
        Store.User owner = s.user(ev.uid);
        Store.Room room = s.roomOf(ev.uid);
        JsonObject o = new JsonObject();
        o.addProperty("id", ev.id);
        o.addProperty("uid", ev.uid);
        o.addProperty("roomId", room == null ? 0 : room.roomId);
        o.addProperty("erbanNo", owner == null ? 0 : owner.erbanNo);
        o.addProperty("nick", owner == null ? "" : owner.nick);
        o.addProperty("title", ev.title);
        o.addProperty("remark", ev.remark);
        o.addProperty("image", ev.image);
        o.addProperty("startTime", ev.startTime);
        o.addProperty("activityTime", ev.startTime);
        o.addProperty("endTime", ev.startTime + ev.duration * 3600000L);
        o.addProperty("duration", ev.duration);
        o.addProperty("gold", ev.gold);
        o.addProperty("activityStatus", status(ev));
        o.addProperty("reviewStatus", ev.reviewStatus);
        o.addProperty("createTime", ev.createTime);
        o.addProperty("type", status(ev));
        o.addProperty("attention", me != null && ev.subscribers.contains(me.uid) ? 1 : 0);
        o.addProperty("userNum", ev.subscribers.size());
        o.addProperty("roomImage", room == null ? "" : s.roomJson(room).get("avatar").getAsString());
        return o;
    }

    private static JsonArray events(Store s, List<Store.RoomEvent> found, Req req) {
        Store.User me = req.caller();
        JsonArray out = new JsonArray();
        int size = pageSize(req);
        for (int i = (pageNum(req) - 1) * size; i < found.size() && i < pageNum(req) * size; i++) {
            out.add(eventJson(s, found.get(i), me));
        }
        return out;
    }

    private static long since(int datetype) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        if (datetype == 2) {
            c.add(Calendar.DAY_OF_MONTH, -6);
        } else if (datetype == 3) {
            c.add(Calendar.DAY_OF_MONTH, -29);
        } else if (datetype != 1) {
            return 0;
        }
        return c.getTimeInMillis();
    }

    private static long roomGold(Store s, long roomUid, long since) {
        long sum = 0;
        for (Store.GiftRecord g : s.giftRecords) {
            if (g.roomUid == roomUid && g.createTime >= since) {
                sum += g.goldNum;
            }
        }
        return sum;
    }

    private static Comparator<Store.Room> byMembers() {
        return (a, b) -> b.members.size() - a.members.size();
    }

    private static List<Store.Room> open(Store s, Predicate<Store.Room> filter, Comparator<Store.Room> order) {
        List<Store.Room> out = new ArrayList<>();
        for (Store.Room r : s.rooms.values()) {
            if (r.valid && filter.test(r)) {
                out.add(r);
            }
        }
        out.sort(order);
        return out;
    }

    private static JsonArray page(Store s, List<Store.Room> rooms, int pageNum, int size) {
        JsonArray out = new JsonArray();
        for (int i = (pageNum - 1) * size; i < rooms.size() && i < pageNum * size; i++) {
            out.add(s.roomJson(rooms.get(i)));
        }
        return out;
    }

    private static JsonArray visibleCountries(Store s) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.countries) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("hidden") || !c.get("hidden").getAsBoolean()) {
                out.add(c);
            }
        }
        return out;
    }

    private static Object levelInfo(Req req, Store s, boolean charm) {
        Store.User me = req.caller();
        if (me == null) {
            return Reply.notLoggedIn();
        }
        long gold = charm ? s.charmOf(me.uid) : s.spentBy(me.uid);
        JsonObject o = new JsonObject();
        o.addProperty("avatar", me.avatar);
        o.addProperty("leftGoldNum", 1000 - gold % 1000);
        return o;
    }

    private static int pageNum(Req req) {
        return Math.max(1, req.integer(1, "pageNum", "pageNo", "page"));
    }

    private static int pageSize(Req req) {
        return Math.max(1, req.integer(10, "pageSize", "size"));
    }
}
