// Stand-in for the app's backend server: the payment SDK's order creation, Google Play receipt validation and subscription query.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Bodies are JSON signed by the SDK's rule (com.base.util.SignUtils): every field but "sign", a
 * nested object's as "parent.child", sorted, key=value joined by "&amp;", then "&amp;secret=" and
 * the secret; MD5 hex. Orders and subscription queries use the payment secret, receipts the
 * receipt secret. A validated receipt for an order credits the order's user with the gold its
 * item id ends in (e.g. "gold_600" gives 600) once.
 */
final class PayApi {
    static final String PAYMENT_SECRET = "YOUR_PAYMENT_SECRET";
    static final String RECEIPT_SECRET = "SIGN_SECRET_PLACEHOLDER";
    static final int BAD_SIGN = 1020;
    static final int NO_ORDER = 1021;
    static final int RETRY = 1022;
    static final int BAD_RECEIPT = 1023;
    private static final long MAX_SKEW_S = 300;

    static final class Order {
        String id;
        long uid;
        String itemId;
        String cpOrderId;
        String token;
        String transactionId;
        String type = "inapp";
        boolean paid;
        long paidAt;
    }

    static final Map<String, Order> ORDERS = new HashMap<>();
    private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis() / 1000);

    private PayApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/sdk/pay/order/create", req -> {
            JsonObject body = signed(req, PAYMENT_SECRET);
            if (body == null) {
                return Reply.fail(BAD_SIGN, "sign check failed");
            }
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Order o = new Order();
            o.id = "SDK" + SEQ.incrementAndGet();
            o.uid = u.uid;
            o.itemId = body.get("item_id").getAsString();
            o.cpOrderId = body.has("cp_order_id") ? body.get("cp_order_id").getAsString() : "";
            ORDERS.put(o.id, o);
            JsonObject param = new JsonObject();
            param.addProperty("sku", o.itemId);
            param.addProperty("developerPayload", o.id);
            JsonObject data = new JsonObject();
            data.addProperty("order_id", o.id);
            data.add("param", param);
            return data;
        });

        BackendServer.handle("/sdk/pay/google/validate", req -> {
            JsonObject body = signed(req, RECEIPT_SECRET);
            if (body == null) {
                return Reply.fail(BAD_SIGN, "sign check failed");
            }
            JsonObject google = body.has("google_params") ? body.getAsJsonObject("google_params") : new JsonObject();
            String data = str(google, "purchase_data");
            String signature = str(google, "data_signature");
            if (data == null || signature == null) {
                return Reply.fail(BAD_RECEIPT, "receipt incomplete");
            }
            String token = data;
            boolean autoRenewing = false;
            if (data.startsWith("{")) {
                JsonObject receipt = JsonParser.parseString(data).getAsJsonObject();
                if (receipt.has("purchaseState") && receipt.get("purchaseState").getAsInt() == 4) {
                    return Reply.fail(RETRY, "purchase still pending, try again");
                }
                autoRenewing = receipt.has("autoRenewing") && receipt.get("autoRenewing").getAsBoolean();
                token = str(receipt, "purchaseToken") != null ? str(receipt, "purchaseToken") : str(receipt, "token");
            }
            Order o = str(body, "order_id") != null ? ORDERS.get(str(body, "order_id")) : byToken(token);
            if (o == null) {
                return Reply.fail(NO_ORDER, "no such order");
            }
            if (o.token != null && !o.token.equals(token)) {
                return Reply.fail(BAD_RECEIPT, "order was paid with another receipt");
            }
            if (!o.paid) {
                Store.User u = s.user(o.uid);
                if (u == null) {
                    return Reply.fail(NO_ORDER, "order's user is gone");
                }
                o.paid = true;
                o.paidAt = System.currentTimeMillis();
                o.token = token;
                o.transactionId = str(body, "transaction_id");
                o.type = autoRenewing ? "subs" : "inapp";
                u.gold += goldOf(o.itemId);
            }
            JsonObject out = new JsonObject();
            out.addProperty("order_id", o.id);
            out.addProperty("state", 1);
            return out;
        });

        BackendServer.handle("/sdk/pay/subscription/query", req -> {
            JsonObject body = signed(req, PAYMENT_SECRET);
            if (body == null) {
                return Reply.fail(BAD_SIGN, "sign check failed");
            }
            String id = str(body, "transaction_id");
            Order found = null;
            for (Order o : ORDERS.values()) {
                if (o.paid && "subs".equals(o.type) && id != null
                        && (id.equals(o.transactionId) || id.equals(o.token) || id.equals(o.itemId))) {
                    found = o;
                }
            }
            if (found == null) {
                return "";
            }
            JsonObject p = new JsonObject();
            p.addProperty("product_id", found.itemId);
            p.addProperty("order_id", found.id);
            p.addProperty("state", 1);
            p.addProperty("valid_time_ms", found.paidAt);
            p.addProperty("invalid_time_ms", found.paidAt + 30L * 24 * 3600 * 1000);
            return p.toString();
        });
    }

    private static Order byToken(String token) {
        for (Order o : ORDERS.values()) {
            if (token != null && token.equals(o.token)) {
                return o;
            }
        }
        return null;
    }

    static long goldOf(String itemId) {
        StringBuilder digits = new StringBuilder();
        for (int i = itemId.length() - 1; i >= 0 && Character.isDigit(itemId.charAt(i)); i--) {
            digits.insert(0, itemId.charAt(i));
        }
        return digits.length() == 0 ? 0 : Long.parseLong(digits.toString());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    /** The body when its sign is right and its timestamp fresh, else null. */
    static JsonObject signed(Req req, String secret) throws Exception {
        JsonObject body = JsonParser.parseString(req.signedBody == null ? "{}" : req.signedBody).getAsJsonObject();
        String sign = str(body, "sign");
        if (sign == null || !body.has("timestamp")
                || Math.abs(System.currentTimeMillis() / 1000 - body.get("timestamp").getAsLong()) > MAX_SKEW_S) {
            return null;
        }
        TreeMap<String, String> fields = new TreeMap<>();
        flatten("", body, fields);
        fields.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("secret=").append(secret);
        byte[] d = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : d) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString().equals(sign) ? body : null;
    }

    private static void flatten(String prefix, JsonObject o, Map<String, String> into) {
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonObject()) {
                flatten(prefix + e.getKey() + ".", e.getValue().getAsJsonObject(), into);
            } else if (!e.getValue().isJsonNull()) {
                into.put(prefix + e.getKey(), e.getValue().getAsString());
            }
        }
    }
}
