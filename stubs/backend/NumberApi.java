// Stand-in for the app's backend server: pretty ID numbers ("erbanNo"): the library by classify and level, and buying
// one (for oneself or as a gift), which makes it the owner's number.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class NumberApi {
    /** Classifies (patterns); each has levels by number length with their prices. */
    private static final String[] CLASSIFY = {"AAAA", "ABAB"};
    private static final int[] LENGTH = {5, 6};
    private static final int[] PRICE = {20000, 8000};
    /** Levels from this VIP level up may buy a level-1 (shortest) number. */
    static final int VIP_FOR_LEVEL_ONE = 2;

    private NumberApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/prettyErbanNo/getPrettyErbanNoLibrary", req -> {
            String cid = req.opt("cid");
            String pid = req.opt("pid");
            int c = cid == null || cid.isEmpty() ? 0 : Math.max(0, Math.min(CLASSIFY.length - 1, Integer.parseInt(cid) - 1));
            int l = pid == null || pid.isEmpty() ? 0 : Math.max(0, Math.min(LENGTH.length - 1, (Integer.parseInt(pid) - 1) % LENGTH.length));
            int pageNum = Math.max(1, req.integer(1, "pageNum"));
            int size = Math.max(1, req.integer(25, "pageSize"));
            JsonObject o = new JsonObject();
            JsonArray classify = new JsonArray();
            for (int i = 0; i < CLASSIFY.length; i++) {
                JsonObject k = new JsonObject();
                k.addProperty("id", String.valueOf(i + 1));
                k.addProperty("rule", CLASSIFY[i]);
                k.addProperty("seq", i);
                classify.add(k);
            }
            JsonArray levels = new JsonArray();
            for (int i = 0; i < LENGTH.length; i++) {
                JsonObject k = new JsonObject();
                k.addProperty("id", String.valueOf(c * LENGTH.length + i + 1));
                k.addProperty("cid", String.valueOf(c + 1));
                k.addProperty("ruleLevel", i + 1);
                k.addProperty("createRule", LENGTH[i] + " digits");
                levels.add(k);
            }
            List<String> free = numbers(s, c, l);
            JsonArray lib = new JsonArray();
            for (int i = (pageNum - 1) * size; i < free.size() && i < pageNum * size; i++) {
                JsonObject n = new JsonObject();
                n.addProperty("id", i + 1);
                n.addProperty("erbanNo", free.get(i));
                n.addProperty("pid", c * LENGTH.length + l + 1);
                n.addProperty("ruleLevel", l + 1);
                n.addProperty("gold", PRICE[l]);
                n.addProperty("discountGold", PRICE[l]);
                lib.add(n);
            }
            o.add("erbanNoClassify", classify);
            o.add("erbanNoLevel", levels);
            o.add("erbanNoLibrary", lib);
            return o;
        });

        // type 1 buys for oneself; with giveUid the number is given; the answer's own code tells 1333 (VIP needed)
        BackendServer.handle("/prettyErbanNo/buyErbanNo", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String no = req.opt("erbanNo");
            int level = levelOf(no);
            if (level < 0) {
                return Reply.fail(2202, "no such number");
            }
            if (owner(s, Long.parseLong(no)) != null) {
                return Reply.fail(2204, "the number is taken");
            }
            Store.User to = u;
            String give = req.opt("giveUid");
            if (give != null && !give.isEmpty()) {
                to = s.user(Long.parseLong(give));
                if (to == null || to == u) {
                    return Reply.fail(1010, "no such user");
                }
            }
            JsonObject answer = new JsonObject();
            if (level == 0 && PerksApi.level(u) < VIP_FOR_LEVEL_ONE) {
                answer.addProperty("code", 1333);
                answer.addProperty("message", "VIP" + VIP_FOR_LEVEL_ONE + " or above can buy this number");
                return answer;
            }
            // like the VIP gate above, the answer's own code tells the buyer he lacks the gold
            if (u.gold < PRICE[level]) {
                answer.addProperty("code", GiftApi.TOO_LITTLE_GOLD);
                answer.addProperty("message", "not enough gold");
                return answer;
            }
            u.gold -= PRICE[level];
            to.erbanNo = Long.parseLong(no);
            answer.addProperty("code", 200);
            answer.addProperty("message", "success");
            return answer;
        });

        // the receiver's answer to a given number (id): type 1 takes it as his number, type 2 refuses it
        BackendServer.handle("/prettyErbanNo/updateErbanNoGiveRecord", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            long id = req.lng(0, "id");
            int type = req.integer(0, "type");
            for (Store.NumberGift n : s.numberGifts) {
                if (n.id == id && n.receiveUid == u.uid && n.status == 0 && (type == 1 || type == 2)) {
                    if (type == 1) {
                        Store.User holder = owner(s, n.erbanNo);
                        if (holder != null && holder.uid != u.uid) {
                            return Reply.fail(1404, "number already in use");
                        }
                        u.erbanNo = n.erbanNo;
                        s.profileChanged(u);
                    }
                    n.status = type;
                    n.updateTime = System.currentTimeMillis();
                    return Reply.ok(null);
                }
            }
            return Reply.fail(1404, "no such gift waiting");
        });

        // the newest number given to the caller (by ticket) that he has not yet taken or refused; none: no data
        BackendServer.handle("/prettyErbanNo/findUserReceiveRecord", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.NumberGift g = null;
            for (Store.NumberGift n : s.numberGifts) {
                if (n.receiveUid == u.uid && n.status == 0) {
                    g = n;
                }
            }
            if (g == null) {
                return null;
            }
            Store.User from = s.user(g.sendUid);
            JsonObject o = new JsonObject();
            o.addProperty("id", g.id);
            o.addProperty("sendUid", g.sendUid);
            o.addProperty("sendNick", from == null ? "" : from.nick);
            o.addProperty("sendAvatar", from == null ? "" : from.avatar);
            o.addProperty("receiveUid", g.receiveUid);
            o.addProperty("erbanNo", g.erbanNo);
            o.addProperty("newErbanNo", g.erbanNo);
            o.addProperty("libraryErbanNo", g.erbanNo);
            o.addProperty("oldErbanNo", u.erbanNo);
            o.addProperty("erbanNoLevel", g.level);
            o.addProperty("status", g.status);
            o.addProperty("hasUse", 0);
            o.addProperty("createTime", g.createTime);
            o.addProperty("updateTime", g.updateTime);
            return o;
        });
    }

    /** The numbers of a classify and level not yet owned: e.g. 11111.., 12121.. */
    private static List<String> numbers(Store s, int c, int l) {
        List<String> out = new ArrayList<>();
        for (int d = 1; d <= 9; d++) {
            int e = (d % 9) + 1;
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < LENGTH[l]; i++) {
                b.append(c == 0 ? d : (i % 2 == 0 ? d : e));
            }
            if (owner(s, Long.parseLong(b.toString())) == null) {
                out.add(b.toString());
            }
        }
        return out;
    }

    /** The user whose number this is, if any. */
    private static Store.User owner(Store s, long no) {
        for (Store.User u : s.users.values()) {
            if (u.erbanNo == no) {
                return u;
            }
        }
        return null;
    }

    /** The level (0-based) of a number the library sells, -1 for others. */
    private static int levelOf(String no) {
        if (no == null || !no.matches("[1-9]+")) {
            return -1;
        }
        for (int l = 0; l < LENGTH.length; l++) {
            if (no.length() == LENGTH[l]) {
                boolean same = no.chars().distinct().count() == 1;
                boolean alternating = true;
                for (int i = 2; i < no.length(); i++) {
                    alternating &= no.charAt(i) == no.charAt(i - 2);
                }
                return same || alternating ? l : -1;
            }
        }
        return -1;
    }
}
