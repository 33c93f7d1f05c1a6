// Stand-in for the app's backend server: the wallet's recharge page (products and channels on offer, recharge orders).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * charge/info lists the seed's products and the pay channels, with the config's googleChannel
 * ("2": pay through the payment SDK). overseasCharge/payCreate records an unpaid order for a
 * listed product; gold is credited only when the payment is confirmed (PayApi's receipts).
 */
public final class WalletApi {
    /** The Google Play channel (RechargeDialog's channel 5). */
    static final int GOOGLE_PLAY_CHANNEL = 5;

    static final class ChargeOrder {
        String chargeRecordId;
        long uid;
        String prodId;
        String payChannel;
        int paySource;
        double money;
        long createTime;
    }

    static final Map<String, ChargeOrder> CHARGE_ORDERS = new LinkedHashMap<>();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());

    private WalletApi() {
    }

    /** The products of the recharge orders the user has made, oldest first. */
    public static java.util.List<String> orderedProducts(long uid) {
        java.util.List<String> out = new java.util.ArrayList<>();
        synchronized (CHARGE_ORDERS) {
            for (ChargeOrder o : CHARGE_ORDERS.values()) {
                if (o.uid == uid) {
                    out.add(o.prodId);
                }
            }
        }
        return out;
    }

    private static JsonObject product(Store s, String prodId) {
        for (JsonElement e : s.chargeProds) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("chargeProdId").getAsString().equals(prodId)) {
                return p;
            }
        }
        return null;
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/charge/info", req -> {
            if (req.caller() == null) {
                return Reply.notLoggedIn();
            }
            JsonObject o = new JsonObject();
            o.add("prodList", s.chargeProds.deepCopy());
            JsonArray channels = new JsonArray();
            JsonObject play = new JsonObject();
            play.addProperty("channelName", "GooglePay");
            play.addProperty("chargeChannelId", GOOGLE_PLAY_CHANNEL);
            channels.add(play);
            o.add("channelList", channels);
            o.addProperty("googleChannel", s.config.has("googleChannel") ? s.config.get("googleChannel").getAsString() : "");
            return o;
        });

        BackendServer.handle("/overseasCharge/payCreate", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String prodId = req.str("prodId");
            JsonObject p = product(s, prodId);
            if (p == null) {
                return Reply.fail(404, "no such product: " + prodId);
            }
            String channel = req.str("payChannel");
            if (channel == null || channel.isEmpty()) {
                return Reply.fail(400, "payChannel is empty");
            }
            ChargeOrder order = new ChargeOrder();
            order.chargeRecordId = "CR" + SEQ.incrementAndGet();
            order.uid = u.uid;
            order.prodId = prodId;
            order.payChannel = channel;
            order.paySource = req.integer(0, "paySource");
            order.money = p.get("money").getAsDouble();
            order.createTime = System.currentTimeMillis();
            synchronized (CHARGE_ORDERS) {
                CHARGE_ORDERS.put(order.chargeRecordId, order);
            }
            JsonObject o = new JsonObject();
            o.addProperty("chargeRecordId", order.chargeRecordId);
            o.addProperty("amount2", order.money);
            return o;
        });
    }
}
