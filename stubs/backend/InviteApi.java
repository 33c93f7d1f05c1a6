// Stand-in for the app's backend server: invite and earn (my invite code, filling in an inviter's code, the income it
// brings from the users I invited, the users I invited, and withdrawing that income as gold).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A user's invite code is their erbanNo. Filling in another's code makes them the inviter (once). The inviter earns
 * the config's inviteReward gold per invited user (reward type 1) and inviteRechargeRatio percent of the gold each
 * invited user recharges after being invited (type 2, from PayApi's paid orders). What is earned and not withdrawn is
 * the invite balance; withdrawing moves it to the user's gold.
 */
final class InviteApi {
    private InviteApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/user/invite/getInfo", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            JsonObject info = new JsonObject();
            info.addProperty("uid", u.uid);
            info.addProperty("inviteCode", u.erbanNo);
            Store.User inviter = u.invitedBy == 0 ? null : s.user(u.invitedBy);
            info.addProperty("filledInviteCode", inviter == null ? 0 : inviter.erbanNo);
            info.addProperty("invitedNum", invitees(s, u).size());
            info.addProperty("goldNum", balance(s, u));
            String nums = config(s, "inviteUserNumParams", "");
            JsonObject o = new JsonObject();
            o.add("userInviteInfo", info);
            o.addProperty("inviteUserNumParams", nums);
            String[] steps = nums.isEmpty() ? new String[0] : nums.split(",");
            o.addProperty("inviteTotalNum", steps.length == 0 ? 0 : Integer.parseInt(steps[steps.length - 1].trim()));
            o.addProperty("goldRatio", ratio(s) + "%");
            o.addProperty("fillInviteSwtitch", u.invitedBy == 0);
            o.add("rewardImgs", new JsonArray());
            // the users who earned most by inviting, most first
            List<Store.User> earners = new ArrayList<>();
            for (Store.User e : s.users.values()) {
                if (earned(s, e) > 0) {
                    earners.add(e);
                }
            }
            earners.sort(Comparator.comparingLong((Store.User e) -> earned(s, e)).reversed());
            JsonArray rank = new JsonArray();
            for (Store.User e : earners.subList(0, Math.min(10, earners.size()))) {
                JsonObject r = new JsonObject();
                r.addProperty("uid", e.uid);
                r.addProperty("goldNum", earned(s, e));
                r.addProperty("nick", e.nick);
                r.addProperty("avatar", e.avatar);
                rank.add(r);
            }
            o.add("inviteRank", rank);
            return o;
        });

        BackendServer.handle("/user/invite/addInviteCode", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            long code;
            try {
                code = Long.parseLong(req.str("inviteCode").trim());
            } catch (NumberFormatException e) {
                return Reply.fail(3001, "no such invite code");
            }
            Store.User inviter = null;
            for (Store.User e : s.users.values()) {
                if (e.erbanNo == code) {
                    inviter = e;
                }
            }
            if (inviter == null) {
                return Reply.fail(3001, "no such invite code");
            }
            if (inviter.uid == u.uid) {
                return Reply.fail(3002, "that is your own invite code");
            }
            if (u.invitedBy != 0) {
                return Reply.fail(3003, "an invite code was already filled in");
            }
            u.invitedBy = inviter.uid;
            u.invitedTime = System.currentTimeMillis();
            return Reply.ok(true);
        });

        // one page of my income of a reward type (1 invited users, 2 their recharges), newest first, and its sum
        BackendServer.handle("/user/invite/getRecord/v2", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int type = req.integer(1, "rewardType");
            List<JsonObject> all = incomes(s, u, type);
            long sum = 0;
            for (JsonObject r : all) {
                sum += r.get("goldNum").getAsLong();
            }
            JsonObject o = new JsonObject();
            o.addProperty("rewardSum", sum);
            o.add("rewardList", page(all, req.integer(1, "page"), req.integer(10, "pageSize")));
            return o;
        });

        // one page of the users I invited, newest first, and how many in all
        BackendServer.handle("/user/invite/getRecord", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            List<JsonObject> all = new ArrayList<>();
            for (Store.User v : invitees(s, u)) {
                JsonObject r = new JsonObject();
                r.addProperty("uid", v.uid);
                r.addProperty("nick", v.nick);
                r.addProperty("avatar", v.avatar);
                r.addProperty("createTime", v.invitedTime);
                all.add(r);
            }
            all.sort(Comparator.comparingLong((JsonObject r) -> r.get("createTime").getAsLong()).reversed());
            JsonObject o = new JsonObject();
            o.addProperty("inviteCount", all.size());
            o.add("recordList", page(all, req.integer(1, "page"), req.integer(10, "pageSize")));
            return o;
        });

        BackendServer.handle("/user/invite/extractionYield", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            long gold = req.lng("goldNum");
            if (gold <= 0 || gold > balance(s, u)) {
                return Reply.fail(3004, "not enough invite gold");
            }
            u.inviteWithdrawals.add(new long[]{System.currentTimeMillis(), gold});
            u.gold += gold;
            return Reply.ok(null);
        });

        BackendServer.handle("/user/invite/extractionYieldRecord", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            List<JsonObject> all = new ArrayList<>();
            for (int i = u.inviteWithdrawals.size() - 1; i >= 0; i--) {
                JsonObject r = new JsonObject();
                r.addProperty("createTime", u.inviteWithdrawals.get(i)[0]);
                r.addProperty("goldNum", u.inviteWithdrawals.get(i)[1]);
                all.add(r);
            }
            return page(all, req.integer(1, "pageNum"), req.integer(10, "pageSize"));
        });
    }

    private static String config(Store s, String key, String def) {
        return s.config.has(key) ? s.config.get(key).getAsString() : def;
    }

    private static long ratio(Store s) {
        return Long.parseLong(config(s, "inviteRechargeRatio", "0"));
    }

    private static List<Store.User> invitees(Store s, Store.User u) {
        List<Store.User> out = new ArrayList<>();
        for (Store.User v : s.users.values()) {
            if (v.invitedBy == u.uid) {
                out.add(v);
            }
        }
        return out;
    }

    /** The incomes of one reward type, newest first: goldNum, creatTime and the invited user they came from. */
    private static List<JsonObject> incomes(Store s, Store.User u, int type) {
        List<JsonObject> out = new ArrayList<>();
        for (Store.User v : invitees(s, u)) {
            if (type == 1) {
                out.add(income(v, v.invitedTime, Long.parseLong(config(s, "inviteReward", "0"))));
            } else if (type == 2) {
                synchronized (PayApi.ORDERS) {
                    for (PayApi.Order o : PayApi.ORDERS.values()) {
                        if (o.uid == v.uid && o.paid && o.paidAt >= v.invitedTime) {
                            out.add(income(v, o.paidAt, PayApi.goldOf(o.itemId) * ratio(s) / 100));
                        }
                    }
                }
            }
        }
        out.sort(Comparator.comparingLong((JsonObject r) -> r.get("creatTime").getAsLong()).reversed());
        return out;
    }

    private static JsonObject income(Store.User from, long time, long gold) {
        JsonObject r = new JsonObject();
        r.addProperty("uid", from.uid);
        r.addProperty("nick", from.nick);
        r.addProperty("avatar", from.avatar);
        r.addProperty("creatTime", time);
        r.addProperty("goldNum", gold);
        return r;
    }

    private static long earned(Store s, Store.User u) {
        long sum = 0;
        for (int type = 1; type <= 2; type++) {
            for (JsonObject r : incomes(s, u, type)) {
                sum += r.get("goldNum").getAsLong();
            }
        }
        return sum;
    }

    private static long balance(Store s, Store.User u) {
        long out = 0;
        for (long[] w : u.inviteWithdrawals) {
            out += w[1];
        }
        return earned(s, u) - out;
    }

    private static JsonArray page(List<JsonObject> all, int page, int size) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return out;
    }
}
