// Stand-in for the app's backend server: the Me area (diamonds-to-gold exchange, password change, feedback).
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class MeApi {
    /** Gold received for one diamond. */
    static final long GOLD_PER_DIAMOND = 1;

    /** Feedback received: uid, type, text, contact, photo urls. */
    static final List<JsonObject> FEEDBACK = new ArrayList<>();

    private MeApi() {
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/change/gold", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            long diamonds = req.lng(0, "diamondNum");
            if (diamonds <= 0) {
                return Reply.fail(400, "diamondNum must be positive");
            }
            if (diamonds > u.diamond) {
                return Reply.fail(2103, "not enough diamonds");
            }
            u.diamond -= diamonds;
            u.gold += diamonds * GOLD_PER_DIAMOND;
            Store.Exchange e = new Store.Exchange();
            e.uid = u.uid;
            e.diamondNum = diamonds;
            e.goldNum = diamonds * GOLD_PER_DIAMOND;
            e.createTime = System.currentTimeMillis();
            s.exchanges.add(e);
            return s.walletJson(u);
        });

        BackendServer.handle("/acc/pwd/modify", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String old = req.str("oldPwd");
            String pw = req.str("newPwd", "password");
            if (old != null && !s.checkPassword(u, old)) {
                return Reply.fail(1005, "wrong current password");
            }
            if (pw == null || pw.length() < 6) {
                return Reply.fail(400, "password too short");
            }
            s.setPassword(u, pw);
            return Reply.ok(null);
        });

        BackendServer.handle("/feedback", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String text = req.str("feedbackDesc");
            if (text == null || text.trim().isEmpty()) {
                return Reply.fail(400, "feedbackDesc is empty");
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("feedbackType", req.integer(1, "feedbackType"));
            o.addProperty("feedbackDesc", text);
            o.addProperty("contact", req.str("contact"));
            o.addProperty("imgUrl", req.str("imgUrl"));
            o.addProperty("createTime", System.currentTimeMillis());
            FEEDBACK.add(o);
            return Reply.ok(null);
        });
    }
}
