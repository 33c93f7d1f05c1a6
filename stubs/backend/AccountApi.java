// Stand-in for the app's backend server: accounts, SMS codes, login tickets and passwords.
package backend;

import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

final class AccountApi {
    static final int SMS_REGISTER = 1;
    static final int SMS_BIND = 2;
    static final int SMS_RESET = 3;

    private AccountApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        BackendServer.Handler sms = req -> {
            String phone = req.str("phone", "mobile");
            int type = req.integer(SMS_REGISTER, "type");
            boolean known = s.userByPhone(phone) != null;
            if (type == SMS_REGISTER && known) {
                return Reply.fail(1005, "this phone number is already registered");
            }
            if (type == SMS_RESET && !known) {
                return Reply.fail(1006, "no account with this phone number");
            }
            s.issueSmsCode(phone);
            return Reply.ok(null);
        };
        BackendServer.handle("/acc/sms", sms);

        BackendServer.handle("/acc/signup", req -> {
            String phone = req.str("phone", "mobile");
            String code = req.str("smsCode", "code");
            String password = req.str("password", "pwd");
            if (s.userByPhone(phone) != null) {
                return Reply.fail(1005, "this phone number is already registered");
            }
            if (!s.useSmsCode(phone, code)) {
                return Reply.fail(1007, "wrong or expired verification code");
            }
            Store.User u = new Store.User();
            u.phone = phone;
            u.areaCode = req.any("areaCode") == null ? "" : req.any("areaCode");
            u.countryCode = req.any("countryCode", "country") == null ? "" : req.any("countryCode", "country");
            u.createTime = System.currentTimeMillis();
            u.signupTime = u.createTime;
            s.setPassword(u, password);
            s.addUser(u);
            JsonObject o = new JsonObject();
            o.addProperty("uid", u.uid);
            o.addProperty("erbanNo", u.erbanNo);
            return o;
        });

        BackendServer.handle("/acc/login", req -> {
            String phone = req.str("phone", "mobile", "username");
            String password = req.str("password", "pwd");
            Store.User u = s.userByPhone(phone);
            if (u == null) {
                return Reply.fail(1006, "no account with this phone number");
            }
            if (!passwordMatches(s, u, password)) {
                return Reply.fail(1008, "wrong password");
            }
            if (u.banned) {
                return Reply.fail(1011, "this account is banned");
            }
            return login(s, u);
        });

        BackendServer.handle("/acc/autoLogin", req -> {
            Store.User u = s.userByTicket(req.ticket());
            return u == null ? Reply.notLoggedIn() : login(s, u);
        });

        BackendServer.handle("/acc/logout", req -> {
            String t = req.ticket();
            if (t == null || s.tickets.remove(t) == null) {
                return Reply.notLoggedIn();
            }
            return Reply.ok(null);
        });

        BackendServer.handle("/acc/pwd/reset", req -> {
            String phone = req.str("phone", "mobile");
            String code = req.str("smsCode", "code");
            String password = req.str("newPwd", "password", "pwd");
            Store.User u = s.userByPhone(phone);
            if (u == null) {
                return Reply.fail(1006, "no account with this phone number");
            }
            if (!s.useSmsCode(phone, code)) {
                return Reply.fail(1007, "wrong or expired verification code");
            }
            s.setPassword(u, password);
            s.tickets.values().removeIf(v -> v == u.uid);
            return Reply.ok(null);
        });

        BackendServer.handle("/acc/checkBanned", req -> {
            Store.User u = req.caller();
            return u == null ? Reply.notLoggedIn() : u.banned;
        });

        BackendServer.handle("/acc/isPhone", req -> {
            Store.User u = req.userOr("uid");
            if (u == null) {
                return Reply.notLoggedIn();
            }
            return u.phone != null && !u.phone.isEmpty();
        });

        // checks a code sent to the caller's own phone, before binding another one
        BackendServer.Handler check = req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String phone = req.str("phone", "mobile");
            if (!phone.equals(u.phone)) {
                return Reply.fail(1009, "this is not the phone number of your account");
            }
            return s.useSmsCode(phone, req.str("smsCode", "code")) ? Reply.ok(null)
                    : Reply.fail(1007, "wrong or expired verification code");
        };
        BackendServer.handle("/withDraw/phone/check", check);

        BackendServer.Handler bind = req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String phone = req.str("phone", "mobile");
            if (s.userByPhone(phone) != null) {
                return Reply.fail(1005, "this phone number is already registered");
            }
            if (!s.useSmsCode(phone, req.str("smsCode", "code"))) {
                return Reply.fail(1007, "wrong or expired verification code");
            }
            if (u.phone != null) {
                s.phones.remove(u.phone);
            }
            u.phone = phone;
            s.phones.put(phone, u.uid);
            return Reply.ok(null);
        };
        BackendServer.handle("/withDraw/phone/bind", bind);

        // a newcomer's gift car: the shop's cheapest car, taken once for its days
        BackendServer.handle("/newUser/car/get", req -> {
            Store.ShopItem car = newUserCar(s);
            if (car == null) {
                return Reply.fail(1404, "no car to give");
            }
            JsonObject o = new JsonObject();
            o.addProperty("carId", car.id);
            o.addProperty("picUrl", car.picUrl);
            o.addProperty("carEnName", car.name);
            o.addProperty("carArName", car.name);
            return o;
        });
        BackendServer.handle("/newUser/car/receive", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            Store.ShopItem car = newUserCar(s);
            if (car == null || !Store.newer(u) || u.newUserCarTaken) {
                return Reply.fail(1406, "no new-user car to take");
            }
            u.newUserCarTaken = true;
            u.owned.put(car.id, System.currentTimeMillis() + car.days * 24L * 3600 * 1000);
            return "";
        });

        // the room a newcomer is invited to: the open room with the most people in it
        BackendServer.handle("/newUser/welcomeRoom", req -> {
            Store.Room best = null;
            for (Store.Room r : s.rooms.values()) {
                if (r.valid && (best == null || r.members.size() > best.members.size())) {
                    best = r;
                }
            }
            if (best == null) {
                return null;
            }
            JsonObject o = new JsonObject();
            o.addProperty("uid", best.uid);
            o.addProperty("roomId", best.roomId);
            o.addProperty("avatar", best.avatar);
            return o;
        });
        // "don't remind me": the newcomer is invited no more
        BackendServer.handle("/newUser/welcomeRoom/hint", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            u.welcomeRoomTipsOff = true;
            return "";
        });
    }

    private static Store.ShopItem newUserCar(Store s) {
        Store.ShopItem car = null;
        for (Store.ShopItem i : s.shop.values()) {
            if (i.type == ShopApi.CAR && (car == null || i.price < car.price)) {
                car = i;
            }
        }
        return car;
    }

    private static JsonObject login(Store s, Store.User u) {
        JsonObject o = new JsonObject();
        String ticket = s.issueTicket(u);
        o.addProperty("uid", u.uid);
        o.addProperty("ticket", ticket);
        o.addProperty("access_token", ticket);
        o.addProperty("refresh_token", ticket);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", 30L * 24 * 3600);
        o.addProperty("netEaseToken", u.netEaseToken);
        o.addProperty("phone", u.phone);
        o.addProperty("isNewUser", u.nick == null || u.nick.isEmpty());
        return o;
    }

    /** The password as typed, or its MD5 hex if the client hashes before sending. */
    private static boolean passwordMatches(Store s, Store.User u, String given) {
        return s.checkPassword(u, given) || (u.password != null && md5(u.password).equalsIgnoreCase(given));
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
