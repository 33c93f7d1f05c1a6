// Stand-in for the app's backend server: the shop's entrance effects (cars) and headwear, bought with gold.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class ShopApi {
    static final int CAR = 1;
    static final int HEADWEAR = 2;
    private static final long DAY = 24L * 3600 * 1000;

    private ShopApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/approach/list", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            int pageNum = Math.max(1, req.integer(1, "pageNum", "pageNo"));
            int size = Math.max(1, req.integer(20, "pageSize"));
            JsonArray out = new JsonArray();
            int i = 0;
            for (Store.ShopItem item : s.shop.values()) {
                if (item.type != CAR) {
                    continue;
                }
                if (i >= (pageNum - 1) * size && i < pageNum * size) {
                    out.add(approachJson(u, item));
                }
                i++;
            }
            return out;
        });

        BackendServer.handle("/approach/purse", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            return buy(s, u, u, req.integer(0, "approachId"));
        });

        BackendServer.handle("/approach/give", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.User to = s.user(req.lng("targetUid", "toUid"));
            if (to == null || to == u) {
                return Reply.fail(1010, "no such user");
            }
            return buy(s, u, to, req.integer(0, "approachId"));
        });

        BackendServer.handle("/approach/use", req -> use(s, req, CAR, "approachId"));
        BackendServer.handle("/headwear/use", req -> use(s, req, HEADWEAR, "headwearId"));
    }

    private static Object use(Store s, Req req, int type, String param) {
        Store.User u = req.caller();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        int id = req.integer(0, param);
        Store.ShopItem item = s.shop.get(id);
        if (id <= 0 || "0".equals(req.opt("state"))) {
            u.inUse.remove(type);
            return Reply.ok(null);
        }
        Long until = u.owned.get(id);
        if (item == null || item.type != type || until == null || until < System.currentTimeMillis()) {
            return Reply.fail(2201, "you don't own this item");
        }
        u.inUse.put(type, id);
        return Reply.ok(null);
    }

    /** Debits the payer and adds the item's days to the receiver's time (renewing extends it). */
    private static Object buy(Store s, Store.User payer, Store.User to, int itemId) {
        Store.ShopItem item = s.shop.get(itemId);
        if (item == null || item.type != CAR) {
            return Reply.fail(2202, "no such item");
        }
        if (payer.gold < item.price) {
            return Reply.fail(GiftApi.TOO_LITTLE_GOLD, "not enough gold");
        }
        payer.gold -= item.price;
        long now = System.currentTimeMillis();
        long from = Math.max(now, to.owned.getOrDefault(itemId, 0L));
        to.owned.put(itemId, from + item.days * DAY);
        Store.Purchase p = new Store.Purchase();
        p.recordId = s.purchases.size() + 1;
        p.uid = payer.uid;
        p.forUid = to.uid;
        p.itemId = itemId;
        p.goldNum = item.price;
        p.createTime = now;
        s.purchases.add(p);
        JsonObject rec = new JsonObject();
        rec.addProperty("approachId", itemId);
        rec.addProperty("approachDate", item.days);
        rec.addProperty("createTime", now);
        rec.addProperty("recordId", p.recordId);
        rec.addProperty("totalGoldNum", item.price);
        rec.addProperty("isUse", itemId == to.inUse.getOrDefault(CAR, 0) ? 1 : 0);
        rec.addProperty("uid", to.uid);
        JsonObject o = new JsonObject();
        o.add("approach", rec);
        o.addProperty("validTime", to.owned.get(itemId));
        o.addProperty("memberLevelNew", to.memberLevel);
        return o;
    }

    private static JsonObject approachJson(Store.User u, Store.ShopItem item) {
        long until = u.owned.getOrDefault(item.id, 0L);
        long left = until - System.currentTimeMillis();
        JsonObject o = new JsonObject();
        o.addProperty("approachId", item.id);
        o.addProperty("type", item.type);
        o.addProperty("approachName", item.name);
        o.addProperty("picUrl", item.picUrl);
        o.addProperty("vggUrl", item.vggUrl);
        o.addProperty("hasVggPic", item.vggUrl != null && !item.vggUrl.isEmpty());
        o.addProperty("timeLimit", true);
        o.addProperty("effectiveTime", item.days);
        o.addProperty("goldPrice", item.price);
        o.addProperty("discountGold", item.price);
        o.addProperty("allowPurse", true);
        o.addProperty("isPurse", left > 0 ? 1 : 0);
        o.addProperty("daysRemaining", left > 0 ? (int) ((left + DAY - 1) / DAY) : 0);
        return o;
    }
}
