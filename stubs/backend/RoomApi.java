// Stand-in for the app's backend server: rooms, their info, mic seats and managers over HTTP.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class RoomApi {
    private RoomApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/room/get", req -> {
            Store.Room r = req.opt("roomId") != null ? s.room(req.lng("roomId")) : s.roomOf(req.lng("uid", "roomUid"));
            if (r == null && req.opt("roomId") == null && s.user(req.lng("uid", "roomUid")) != null) {
                return Reply.ok(null); // the user has no room yet
            }
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            Store.User visitor = req.userOr("visitorUid");
            if (visitor != null && r.blacklist.contains(visitor.uid)) {
                return Reply.fail(1501, "you are on this room's blacklist");
            }
            return s.roomJson(r);
        });

        BackendServer.Handler userRoom = req -> {
            Store.User u = req.userOr("uid", "queryUid");
            if (u == null) {
                return Reply.fail(1010, "no such user");
            }
            Store.Room r = s.roomWithMember(u.uid);
            return r == null ? null : s.roomJson(r);
        };
        BackendServer.handle("/userroom/get", userRoom);
        BackendServer.handle("/userroom/v2/get", userRoom);
        BackendServer.handle("/imroom/v1/host", req -> BackendServer.baseUrl());

        // occupied seats: position to the member's JSON; queued members: uid to their JSON
        BackendServer.handle("/imroom/v1/fetchQueue", req -> {
            Store.Room r = s.room(req.lng("room_id", "roomId"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            JsonObject o = new JsonObject();
            for (Store.Seat seat : r.seats.values()) {
                if (seat.uid != 0 && s.user(seat.uid) != null) {
                    // the room screen reads the sitter's uid, nick, avatar, gender and headwear_url
                    JsonObject sitter = s.memberJson(r, s.user(seat.uid));
                    sitter.addProperty("uid", seat.uid);
                    o.addProperty(String.valueOf(seat.position), sitter.toString());
                }
            }
            for (long id : r.queue) {
                if (s.user(id) != null) {
                    o.addProperty(String.valueOf(id), s.memberJson(r, s.user(id)).toString());
                }
            }
            return o;
        });

        BackendServer.handle("/userroom/out", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            u.inRoomUid = 0;
            return Reply.ok(null);
        });

        BackendServer.handle("/userroom/in", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.roomOf(req.lng("roomUid", "uid"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            u.inRoomUid = r.uid;
            return Reply.ok(null);
        });

        BackendServer.handle("/room/open", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.roomOf(u.uid);
            if (r == null) {
                r = s.createRoom(u);
            }
            applyFields(req, r);
            r.valid = true;
            r.openTime = System.currentTimeMillis();
            return s.roomJson(r);
        });

        BackendServer.Handler update = req -> {
            Store.User u = req.caller();
            if (u == null && req.ticket() == null && req.opt("roomId") != null && s.room(req.lng("roomId")) != null) {
                // the edit-room form sends the room and its fields only: it acts for the room's owner
                u = s.user(s.room(req.lng("roomId")).uid);
            }
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = req.opt("roomId") != null ? s.room(req.lng("roomId")) : s.roomOf(req.lng(u.uid, "roomUid"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            if (r.uid != u.uid && !r.managers.contains(u.uid)) {
                return Reply.fail(1502, "only the owner or a manager can change the room");
            }
            applyFields(req, r);
            BackendServer.socket().roomInfoChanged(r);
            return s.roomJson(r);
        };
        BackendServer.handle("/room/update", update);
        BackendServer.handle("/room/updateByAdmin", update);

        BackendServer.handle("/room/switchType", req -> staffChange(req, s, r -> r.type = req.integer(r.type, "type")));
        BackendServer.handle("/room/msgFilter", req -> staffChange(req, s,
                r -> r.publicChatSwitch = req.integer(r.publicChatSwitch, "msgFilter")));

        BackendServer.handle("/room/list", req -> {
            List<Store.Room> open = new ArrayList<>();
            for (Store.Room r : s.rooms.values()) {
                int tag = req.integer(0, "tagId");
                if (r.valid && (tag == 0 || r.tagId == tag)) {
                    open.add(r);
                }
            }
            if ("new".equals(req.opt("sort"))) {
                open.sort((a, b) -> Long.compare(b.openTime, a.openTime));
            } else {
                open.sort((a, b) -> b.members.size() - a.members.size());
            }
            JsonArray out = new JsonArray();
            int pageNo = Math.max(1, req.integer(1, "pageNum", "pageNo", "page"));
            int size = Math.max(1, req.integer(20, "pageSize", "size"));
            for (int i = (pageNo - 1) * size; i < open.size() && i < pageNo * size; i++) {
                out.add(s.roomJson(open.get(i)));
            }
            return out;
        });

        BackendServer.handle("/room/tag/all", req -> s.tags);

        BackendServer.handle("/imroom/v1/fetchRoomManagers", req -> {
            Store.Room r = s.room(req.lng("room_id", "roomId"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            JsonArray out = new JsonArray();
            for (long id : r.managers) {
                Store.User m = s.user(id);
                if (m != null) {
                    out.add(s.memberJson(r, m));
                }
            }
            return out;
        });

        BackendServer.Handler upMic = req -> {
            // the app's up-mic call carries no ticket; the operator it names then acts
            Store.User caller = req.ticket() == null && req.opt("uid") == null ? req.userOr("operator") : req.caller();
            if (caller == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.room(req.lng("roomId", "room_id"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            int position = req.integer(Integer.MIN_VALUE, "position");
            Store.Seat seat = r.seats.get(position);
            if (seat == null) {
                return Reply.fail(1503, "no such mic position");
            }
            long who = req.lng(caller.uid, "operator");
            boolean staff = r.uid == caller.uid || r.managers.contains(caller.uid);
            if (who != caller.uid && !staff) {
                return Reply.fail(1502, "only the owner or a manager can put others on a mic");
            }
            if (!r.members.contains(who)) {
                return Reply.fail(1504, "the user is not in the room");
            }
            if (seat.uid != 0 && seat.uid != who) {
                return Reply.fail(1505, "this mic is taken");
            }
            if (seat.locked && !staff) {
                return Reply.fail(1506, "this mic is locked");
            }
            BackendServer.socket().takeSeat(r, seat, who);
            JsonObject o = new JsonObject();
            o.addProperty("position", position);
            o.addProperty("uid", who);
            o.addProperty("agoraToken", Store.token(16));
            return o;
        };
        BackendServer.handle("/imroom/v1/upMic", upMic);

        BackendServer.handle("/room/applyMicrophone", req -> {
            Store.User caller = req.caller();
            if (caller == null) {
                return Reply.notLoggedIn();
            }
            Store.Room r = s.room(req.lng("roomId"));
            if (r == null) {
                return Reply.fail(1500, "this room does not exist");
            }
            boolean staff = r.uid == caller.uid || r.managers.contains(caller.uid);
            long user = req.lng(caller.uid, "userId");
            switch (req.integer(5, "applyType")) {
                case 1: // join the queue
                    if (!r.members.contains(caller.uid)) {
                        return Reply.fail(1504, "you are not in this room");
                    }
                    if (r.seatOf(caller.uid) == null && !r.queue.contains(caller.uid)) {
                        r.queue.add(caller.uid);
                    }
                    break;
                case 2: // leave the queue, or take someone off it
                case 3: // someone leaves the queue for a seat
                    if (user != caller.uid && !staff) {
                        return Reply.fail(1502, "only the owner or a manager can do this");
                    }
                    r.queue.remove(r.queue.contains(user) ? user : caller.uid);
                    break;
                case 4: // clear the queue
                    if (!staff) {
                        return Reply.fail(1502, "only the owner or a manager can do this");
                    }
                    r.queue.clear();
                    break;
                default: // just look
                    break;
            }
            BackendServer.socket().queueChanged(r);
            JsonObject o = new JsonObject();
            o.addProperty("isWait", r.seatOf(caller.uid) != null ? 2 : r.queue.contains(caller.uid) ? 1 : 0);
            JsonArray list = new JsonArray();
            for (long id : r.queue) {
                Store.User u = s.user(id);
                if (u != null) {
                    JsonObject w = new JsonObject();
                    w.addProperty("uid", u.uid);
                    w.addProperty("nick", u.nick);
                    w.addProperty("avatar", u.avatar);
                    w.addProperty("erbanNo", u.erbanNo);
                    w.addProperty("erbanNoLevel", 0);
                    w.addProperty("memberLevelNew", u.memberLevel);
                    list.add(w);
                }
            }
            o.add("waitList", list);
            o.addProperty("waitNum", list.size());
            return o;
        });

        BackendServer.handle("/room/mic/lockpos", req -> seatSwitch(req, s, true));
        BackendServer.handle("/room/mic/lockmic", req -> seatSwitch(req, s, false));
    }

    /** Applies a change to the room named by roomId (else roomUid) for its owner or a manager, and tells the room. */
    private static Object staffChange(Req req, Store s, java.util.function.Consumer<Store.Room> change) {
        Store.User caller = req.caller();
        if (caller == null) {
            return Reply.notLoggedIn();
        }
        Store.Room r = req.opt("roomId") != null ? s.room(req.lng("roomId")) : s.roomOf(req.lng(caller.uid, "roomUid"));
        if (r == null) {
            return Reply.fail(1500, "this room does not exist");
        }
        if (r.uid != caller.uid && !r.managers.contains(caller.uid)) {
            return Reply.fail(1502, "only the owner or a manager can change the room");
        }
        change.accept(r);
        BackendServer.socket().roomInfoChanged(r);
        return s.roomJson(r);
    }

    private static Object seatSwitch(Req req, Store s, boolean lock) {
        Store.User caller = req.caller();
        if (caller == null) {
            return Reply.notLoggedIn();
        }
        Store.Room r = s.roomOf(req.lng(caller.uid, "roomUid"));
        if (r == null) {
            return Reply.fail(1500, "this room does not exist");
        }
        if (r.uid != caller.uid && !r.managers.contains(caller.uid)) {
            return Reply.fail(1502, "only the owner or a manager can do this");
        }
        Store.Seat seat = r.seats.get(req.integer(Integer.MIN_VALUE, "position"));
        if (seat == null) {
            return Reply.fail(1503, "no such mic position");
        }
        boolean on = req.integer(1, "state") == 1;
        if (lock) {
            seat.locked = on;
        } else {
            seat.muted = on;
        }
        BackendServer.socket().seatChanged(r, seat);
        return Reply.ok(null);
    }

    private static void applyFields(Req req, Store.Room r) {
        String v;
        if ((v = req.opt("title")) != null) {
            r.title = v;
        }
        if ((v = req.opt("roomDesc")) != null) {
            r.roomDesc = v;
        }
        if ((v = req.opt("roomNotice")) != null) {
            r.roomNotice = v;
        }
        if ((v = req.opt("avatar")) != null) {
            r.avatar = v;
        }
        if ((v = req.opt("backPic")) != null) {
            r.backPic = v;
        }
        if ((v = req.opt("playInfo")) != null) {
            r.playInfo = v;
        }
        if ((v = req.opt("roomTag")) != null) {
            r.roomTag = v;
        }
        if (req.params.containsKey("roomPwd")) {
            r.roomPwd = req.params.get("roomPwd");
        }
        r.type = req.integer(r.type, "type");
        r.tagId = req.integer(r.tagId, "tagId");
        r.applyMicrophone = req.integer(r.applyMicrophone, "applyMicrophone");
        r.giftEffectSwitch = req.integer(r.giftEffectSwitch, "giftEffectSwitch");
        r.charmSwitch = req.integer(r.charmSwitch, "charmSwitch", "charmOpen");
        r.giftCardSwitch = req.integer(r.giftCardSwitch, "giftCardSwitch");
    }
}
