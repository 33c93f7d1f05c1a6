// Stand-in for the app's backend server: the state it keeps in memory, loaded from seed.json at start.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public final class Store {

    public static final class User {
        public long uid;
        public long erbanNo;
        public String phone;
        public String areaCode = "";
        String password;
        public String nick = "";
        public String avatar = "";
        public int gender = 1;
        public long birth;
        public String countryCode = "";
        public String whatsAccount = "";
        public String userDesc = "";
        public int experLevel;
        public int charmLevel;
        public long gold;
        public long diamond;
        public int memberLevel;
        public int followPower;
        public int cloakingPower;
        public long createTime;
        public long inRoomUid;
        public long lastOnline;
        public boolean banned;
        public String language = "";
        public String netEaseToken;
        public final Set<Long> visitors = new LinkedHashSet<>();
        /** Shop items owned: item id to the time it runs out. */
        public final Map<Integer, Long> owned = new LinkedHashMap<>();
        /** Shop items in use: item type to item id. */
        public final Map<Integer, Integer> inUse = new HashMap<>();
        /** Days (since the epoch, UTC) this user signed in on, and the coins those sign-ins earned. */
        public final Set<Long> signDays = new LinkedHashSet<>();
        public long mcoin;
        /** The task centre's coin tasks whose coins were claimed: a newcomer task by its id, the daily one by "id@day". */
        public final Set<String> missionsClaimed = new LinkedHashSet<>();
        /** VIP level bought and the time it runs out. */
        public long memberValidTime;
        /** When the account signed up through the app (0 for the seed's accounts, which are old ones). */
        public long signupTime;
        /** The new-user car was taken; the newcomer turned off the welcome-room invite. */
        public boolean newUserCarTaken;
        public boolean welcomeRoomTipsOff;
        /** Invite and earn: who invited this user (whose invite code they filled in) and when; invite gold withdrawn (time, gold). */
        public long invitedBy;
        public long invitedTime;
        public final List<long[]> inviteWithdrawals = new ArrayList<>();

        /** The item of this type in use and not run out, or null. */
        ShopItem using(Store s, int type) {
            Integer id = inUse.get(type);
            Long until = id == null ? null : owned.get(id);
            return until == null || until < System.currentTimeMillis() ? null : s.shop.get(id);
        }
    }

    public static final class Seat {
        public final int position;
        public long uid;
        public boolean locked;
        public boolean muted;

        Seat(int position) {
            this.position = position;
        }
    }

    public static final class Room {
        public long roomId;
        public long uid;
        public String title = "";
        public String avatar = "";
        public String roomDesc = "";
        public String roomNotice = "";
        public int type = 3;
        public int tagId;
        public String roomPwd = "";
        public String backPic = "";
        public String playInfo = "";
        public String roomTag = "";
        public boolean valid;
        public int applyMicrophone;
        public int giftEffectSwitch = 1;
        public int charmSwitch;
        public int publicChatSwitch;
        public int giftCardSwitch;
        public int serverRedenvelopeSwitch;
        /** 1: the room has the prize claw (the games menu shows it). */
        public int giftDrawEnable;
        public long charmClearTime;
        public long openTime;
        public final Set<Long> members = new LinkedHashSet<>();
        public final Set<Long> managers = new LinkedHashSet<>();
        public final Set<Long> blacklist = new LinkedHashSet<>();
        public final Set<Long> silenced = new LinkedHashSet<>();
        public final List<Long> queue = new ArrayList<>();
        public final Map<Integer, Seat> seats = new TreeMap<>();

        public Seat seatOf(long uid) {
            for (Seat s : seats.values()) {
                if (s.uid == uid) {
                    return s;
                }
            }
            return null;
        }
    }

    public static final class Gift {
        public int giftId;
        public String giftName = "";
        public long goldPrice;
        public int giftType = 2;
        public int giftGroup = 1;
        public String giftUrl = "";
        public String vggUrl = "";
        public String webpUrl = "";
        public boolean hasEffect;
        public int fullScreen;
    }

    public static final class ShopItem {
        public int id;
        public int type;
        public String name = "";
        public long price;
        public int days;
        public String picUrl = "";
        public String vggUrl = "";
    }

    public static final class Purchase {
        public int recordId;
        public long uid;
        public long forUid;
        public int itemId;
        public long goldNum;
        public long createTime;
    }

    /** Diamonds a user exchanged for gold (/change/gold). */
    public static final class Exchange {
        public long uid;
        public long diamondNum;
        public long goldNum;
        public long createTime;
    }

    /** A room event: published by a room owner, reviewed, subscribed to by users. */
    public static final class RoomEvent {
        public int id;
        public long uid;
        public String title = "";
        public String remark = "";
        public String image = "";
        public long startTime;
        public int duration;
        public long gold;
        public int reviewStatus = 1;
        public long createTime;
        public final Set<Long> subscribers = new LinkedHashSet<>();
    }

    public static final class GiftRecord {
        public long uid;
        public long targetUid;
        public long roomUid;
        public int giftId;
        public int giftNum;
        public long goldNum;
        public long createTime;
    }

    /** A pretty number one user gives another (the shop's give), waiting for the receiver to take or refuse it. */
    public static final class NumberGift {
        public long id;
        public long sendUid;
        public long receiveUid;
        public long erbanNo;
        public int level;
        /** 0 waiting for the receiver; 1 taken; 2 refused */
        public int status;
        public long createTime;
        public long updateTime;
    }

    public static final class Upload {
        public final String contentType;
        public final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> phones = new HashMap<>();
    final Map<String, Long> tickets = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<Long, Room> rooms = new LinkedHashMap<>();
    final Map<Integer, Gift> gifts = new LinkedHashMap<>();
    final Map<Integer, ShopItem> shop = new LinkedHashMap<>();
    final JsonArray tags = new JsonArray();
    final JsonArray countries = new JsonArray();
    final JsonArray banners = new JsonArray();
    /** The banners rooms show (their games), held as the home banners are. */
    final JsonArray roomBanners = new JsonArray();
    final JsonArray posters = new JsonArray();
    final List<RoomEvent> roomEvents = new ArrayList<>();
    int nextEventId = 1;
    JsonObject config = new JsonObject();
    public JsonObject version = new JsonObject();
    String sensitiveWords = "";
    final Map<Long, Set<Long>> following = new HashMap<>();
    public final List<GiftRecord> giftRecords = new ArrayList<>();
    public final List<NumberGift> numberGifts = new ArrayList<>();
    /** user uid to the owner uids of the rooms they collected */
    final Map<Long, Set<Long>> collectedRooms = new HashMap<>();
    final List<Purchase> purchases = new ArrayList<>();
    final List<Exchange> exchanges = new ArrayList<>();
    /** Reports users filed: each the reporter, the reported user, the reason and the text. */
    final List<String[]> reports = new ArrayList<>();
    /** Recharge products on offer (chargeProdId "gold_N" buys N gold). */
    final JsonArray chargeProds = new JsonArray();
    final Map<String, Upload> uploads = new HashMap<>();
    /** The room music list: each track's uploader uid, name, author, seconds and upload time. */
    final JsonArray musics = new JsonArray();
    long nextUid = 100000;
    long nextRoomId = 500000;
    int micSeats = 9;

    static Store load(File seed) throws IOException {
        Store s = new Store();
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        if (root.has("micSeats")) {
            s.micSeats = root.get("micSeats").getAsInt();
        }
        for (JsonElement e : arr(root, "users")) {
            JsonObject o = e.getAsJsonObject();
            User u = Reply.GSON.fromJson(o, User.class);
            u.password = o.get("password").getAsString();
            u.createTime = System.currentTimeMillis();
            s.addUser(u);
        }
        for (JsonElement e : arr(root, "rooms")) {
            Room r = Reply.GSON.fromJson(e, Room.class);
            s.nextRoomId = Math.max(s.nextRoomId, r.roomId + 1);
            s.openSeats(r);
            s.rooms.put(r.roomId, r);
        }
        for (JsonElement e : arr(root, "gifts")) {
            Gift g = Reply.GSON.fromJson(e, Gift.class);
            s.gifts.put(g.giftId, g);
        }
        for (JsonElement e : arr(root, "shop")) {
            ShopItem i = Reply.GSON.fromJson(e, ShopItem.class);
            s.shop.put(i.id, i);
        }
        s.tags.addAll(arr(root, "tags"));
        s.chargeProds.addAll(arr(root, "chargeProds"));
        if (root.has("config")) {
            s.config = root.getAsJsonObject("config");
        }
        if (root.has("version")) {
            s.version = root.getAsJsonObject("version");
        }
        if (root.has("sensitiveWords")) {
            s.sensitiveWords = root.get("sensitiveWords").getAsString();
        }
        s.countries.addAll(arr(root, "countries"));
        s.banners.addAll(arr(root, "banners"));
        s.roomBanners.addAll(arr(root, "roomBanners"));
        s.posters.addAll(arr(root, "posters"));
        s.musics.addAll(arr(root, "musics"));
        for (JsonElement e : arr(root, "roomEvents")) {
            RoomEvent ev = Reply.GSON.fromJson(e, RoomEvent.class);
            ev.id = s.nextEventId++;
            ev.startTime = System.currentTimeMillis() + e.getAsJsonObject().get("startsInMinutes").getAsLong() * 60000;
            ev.createTime = System.currentTimeMillis();
            s.roomEvents.add(ev);
        }
        for (JsonElement e : arr(root, "follows")) {
            JsonArray pair = e.getAsJsonArray();
            s.following(pair.get(0).getAsLong()).add(pair.get(1).getAsLong());
            s.followChanged(pair.get(0).getAsLong(), pair.get(1).getAsLong());
        }
        return s;
    }

    private static JsonArray arr(JsonObject o, String name) {
        return o.has(name) ? o.getAsJsonArray(name) : new JsonArray();
    }

    void addUser(User u) {
        if (u.uid == 0) {
            u.uid = nextUid;
        }
        nextUid = Math.max(nextUid, u.uid + 1);
        if (u.erbanNo == 0) {
            u.erbanNo = 1000000 + u.uid % 1000000;
        }
        u.netEaseToken = token(16);
        users.put(u.uid, u);
        if (u.phone != null) {
            phones.put(u.phone, u.uid);
        }
        com.netease.nimlib.NimServer.registerAccount(String.valueOf(u.uid), u.netEaseToken);
        profileChanged(u);
    }

    /** Tells the IM stand-in the user's name, avatar and gender. */
    void profileChanged(User u) {
        com.netease.nimlib.NimServer.putUserInfo(String.valueOf(u.uid), u.nick, u.avatar, u.gender);
    }

    void openSeats(Room r) {
        r.seats.clear();
        for (int p = -1; p < micSeats - 1; p++) {
            r.seats.put(p, new Seat(p));
        }
    }

    public User user(long uid) {
        return users.get(uid);
    }

    public User userByPhone(String phone) {
        Long uid = phone == null ? null : phones.get(phone);
        return uid == null ? null : users.get(uid);
    }

    public User userByTicket(String ticket) {
        Long uid = ticket == null ? null : tickets.get(ticket);
        return uid == null ? null : users.get(uid);
    }

    String issueTicket(User u) {
        String t = token(24);
        tickets.put(t, u.uid);
        return t;
    }

    boolean checkPassword(User u, String password) {
        return u.password != null && u.password.equals(password);
    }

    void setPassword(User u, String password) {
        u.password = password;
    }

    String issueSmsCode(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** Checks and spends a code issued to the phone. */
    boolean useSmsCode(String phone, String code) {
        String want = smsCodes.get(phone);
        if (want != null && want.equals(code)) {
            smsCodes.remove(phone);
            return true;
        }
        return false;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public Room room(long roomId) {
        return rooms.get(roomId);
    }

    public Room roomOf(long ownerUid) {
        for (Room r : rooms.values()) {
            if (r.uid == ownerUid) {
                return r;
            }
        }
        return null;
    }

    Room roomWithMember(long uid) {
        for (Room r : rooms.values()) {
            if (r.members.contains(uid)) {
                return r;
            }
        }
        return null;
    }

    Room createRoom(User owner) {
        Room r = new Room();
        r.roomId = nextRoomId++;
        r.uid = owner.uid;
        r.title = owner.nick;
        r.avatar = owner.avatar;
        openSeats(r);
        rooms.put(r.roomId, r);
        return r;
    }

    public Set<Long> following(long uid) {
        return following.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    /** Users who follow each other are friends on the IM server. */
    void followChanged(long a, long b) {
        com.netease.nimlib.NimServer.setFriends(String.valueOf(a), String.valueOf(b), following(a).contains(b) && following(b).contains(a));
    }

    List<Long> fans(long uid) {
        List<Long> out = new ArrayList<>();
        following.forEach((k, v) -> {
            if (v.contains(uid)) {
                out.add(k);
            }
        });
        return out;
    }

    String putUpload(String contentType, byte[] bytes) {
        String id = token(12);
        uploads.put(id, new Upload(contentType, bytes));
        return id;
    }

    Upload upload(String id) {
        return uploads.get(id);
    }

    static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    long charmOf(long uid) {
        long sum = 0;
        for (GiftRecord g : giftRecords) {
            if (g.targetUid == uid) {
                sum += g.goldNum;
            }
        }
        return sum;
    }

    long spentBy(long uid) {
        long sum = 0;
        for (GiftRecord g : giftRecords) {
            if (g.uid == uid) {
                sum += g.goldNum;
            }
        }
        return sum;
    }

    // ---- the JSON shapes the app's beans read ----

    JsonObject userJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("erbanNo", u.erbanNo);
        o.addProperty("nick", u.nick);
        o.addProperty("avatar", u.avatar);
        o.addProperty("gender", u.gender);
        o.addProperty("birth", u.birth);
        o.addProperty("countryCode", u.countryCode);
        o.addProperty("userDesc", u.userDesc);
        o.addProperty("experLevel", u.experLevel + (int) (spentBy(u.uid) / 1000));
        o.addProperty("charmLevel", u.charmLevel + (int) (charmOf(u.uid) / 1000));
        o.addProperty("memberLevelNew", u.memberLevel);
        o.addProperty("followNum", following(u.uid).size());
        o.addProperty("fansNum", fans(u.uid).size());
        o.addProperty("followPower", u.followPower);
        o.addProperty("cloakingPower", u.cloakingPower);
        o.addProperty("createTime", u.createTime);
        o.addProperty("isNewer", newer(u));
        o.addProperty("isReceiveGiftCar", newer(u) && !u.newUserCarTaken);
        o.addProperty("isPushNewerMsg", newer(u) && !u.welcomeRoomTipsOff);
        o.addProperty("erbanNoLevel", 0);
        o.addProperty("defUser", 1);
        Room in = roomWithMember(u.uid);
        o.addProperty("onlineStatus", in != null || tickets.containsValue(u.uid) ? 1 : 0);
        o.addProperty("inRoomId", in == null ? 0 : in.roomId);
        o.addProperty("inRoomUid", in == null ? 0 : in.uid);
        o.addProperty("talkStatus", in != null && in.silenced.contains(u.uid) ? 0 : 1);
        // 1 once the user has a room (a chat room is the user's one room, /room/chat/create)
        o.addProperty("chatRoomOpenStatus", roomOf(u.uid) != null ? 1 : 0);
        // "new_total", the way the app reads it; like /visitor/list's newVisitorNum, every visitor counts as new
        o.addProperty("visitorData", u.visitors.size() + "_" + u.visitors.size());
        o.addProperty("firstCharge", false);
        o.addProperty("mcoinNum", 0);
        ShopItem car = u.using(this, ShopApi.CAR);
        ShopItem head = u.using(this, ShopApi.HEADWEAR);
        o.addProperty("carUrl", car == null ? "" : car.vggUrl);
        o.addProperty("headwearUrl", head == null ? "" : head.picUrl);
        return o;
    }

    /** The user as the user alone sees it: with the phone and the gold. */
    JsonObject ownJson(User u) {
        JsonObject o = userJson(u);
        o.addProperty("phone", u.phone);
        o.addProperty("goldNum", u.gold);
        o.addProperty("whatsAccount", u.whatsAccount);
        return o;
    }

    JsonObject roomJson(Room r) {
        User owner = user(r.uid);
        JsonObject o = new JsonObject();
        o.addProperty("roomId", r.roomId);
        o.addProperty("uid", r.uid);
        o.addProperty("title", r.title);
        o.addProperty("avatar", r.avatar == null || r.avatar.isEmpty() ? (owner == null ? "" : owner.avatar) : r.avatar);
        o.addProperty("roomDesc", r.roomDesc);
        o.addProperty("roomNotice", r.roomNotice);
        o.addProperty("type", r.type);
        o.addProperty("tagId", r.tagId);
        o.addProperty("roomPwd", r.roomPwd);
        o.addProperty("backPic", r.backPic);
        o.addProperty("playInfo", r.playInfo);
        o.addProperty("roomTag", r.roomTag);
        o.addProperty("valid", r.valid);
        o.addProperty("applyMicrophone", r.applyMicrophone);
        o.addProperty("giftEffectSwitch", r.giftEffectSwitch);
        o.addProperty("charmOpen", r.charmSwitch);
        o.addProperty("publicChatSwitch", r.publicChatSwitch);
        o.addProperty("giftCardSwitch", r.giftCardSwitch);
        o.addProperty("serverRedenvelopeSwitch", r.serverRedenvelopeSwitch);
        o.addProperty("giftDrawEnable", r.giftDrawEnable);
        o.addProperty("openTime", r.openTime);
        o.addProperty("onlineNum", r.members.size());
        o.addProperty("userInroomNum", r.members.size());
        if (owner != null) {
            o.addProperty("erbanNo", owner.erbanNo);
            o.addProperty("userAvatar", owner.avatar);
            o.addProperty("roomFans", fans(owner.uid).size());
        }
        return o;
    }

    /** A room member as the socket and the member lists carry it. */
    JsonObject memberJson(Room r, User u) {
        JsonObject o = new JsonObject();
        o.addProperty("account", String.valueOf(u.uid));
        o.addProperty("nick", u.nick);
        o.addProperty("avatar", u.avatar);
        o.addProperty("gender", u.gender);
        o.addProperty("experLevel", u.experLevel + (int) (spentBy(u.uid) / 1000));
        o.addProperty("charmLevel", u.charmLevel + (int) (charmOf(u.uid) / 1000));
        o.addProperty("memberLevel", u.memberLevel);
        o.addProperty("erbanNoLevel", 0);
        o.addProperty("def_user", 1);
        ShopItem car = u.using(this, ShopApi.CAR);
        ShopItem head = u.using(this, ShopApi.HEADWEAR);
        o.addProperty("car_name", car == null ? "" : car.name);
        o.addProperty("car_url", car == null ? "" : car.vggUrl);
        o.addProperty("headwear_url", head == null ? "" : head.picUrl);
        o.addProperty("is_creator", r != null && r.uid == u.uid);
        o.addProperty("is_manager", r != null && r.managers.contains(u.uid));
        o.addProperty("is_new_user", newer(u) ? 1 : 0);
        o.addProperty("isNewer", newer(u));
        o.addProperty("inRoomId", r == null ? "" : String.valueOf(r.roomId));
        return o;
    }

    /** A newcomer: signed up through the app within the last NEWER_DAYS days. */
    static final int NEWER_DAYS = 7;

    static boolean newer(User u) {
        return u.signupTime > 0 && System.currentTimeMillis() - u.signupTime < NEWER_DAYS * 24L * 3600 * 1000;
    }

    JsonObject seatJson(Seat s) {
        JsonObject o = new JsonObject();
        o.addProperty("position", s.position);
        o.addProperty("posState", s.locked ? 1 : 0);
        o.addProperty("micState", s.muted ? 1 : 0);
        return o;
    }

    JsonObject giftJson(Gift g) {
        JsonObject o = Reply.GSON.toJsonTree(g).getAsJsonObject();
        o.addProperty("hasVggPic", g.vggUrl != null && !g.vggUrl.isEmpty());
        o.addProperty("hasWebpPic", g.webpUrl != null && !g.webpUrl.isEmpty());
        o.addProperty("picUrl", g.giftUrl);
        return o;
    }

    JsonObject walletJson(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("uid", u.uid);
        o.addProperty("goldNum", u.gold);
        o.addProperty("diamondNum", u.diamond);
        o.addProperty("chargeGoldNum", u.gold);
        o.addProperty("depositNum", 0);
        o.addProperty("nobleGoldNum", 0);
        return o;
    }
}
