// Stand-in for the app's backend server: countries, online status and language reports.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {
    private HomeApi() {
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0;
            int q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String part) {
        String digits = part.replaceAll("[^0-9].*", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    static void register() {
        Store s = BackendServer.store();

        BackendServer.handle("/country/list", req -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.countries) {
                JsonObject c = e.getAsJsonObject();
                if (!c.has("hidden") || !c.get("hidden").getAsBoolean()) {
                    out.add(c);
                }
            }
            return out;
        });

        // "countryCodes|areaCodes" of the countries the app must hide
        BackendServer.handle("/home/getHideCountrys", req -> {
            StringBuilder codes = new StringBuilder();
            StringBuilder areas = new StringBuilder();
            for (JsonElement e : s.countries) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("hidden") && c.get("hidden").getAsBoolean()) {
                    codes.append(codes.length() == 0 ? "" : ",").append(c.get("countryCode").getAsString());
                    areas.append(areas.length() == 0 ? "" : ",").append(c.get("areaCode").getAsString());
                }
            }
            return codes + "|" + areas;
        });

        BackendServer.handle("/client/configure", req -> s.config);

        BackendServer.handle("/sensitiveWord/regex", req -> s.sensitiveWords);

        // status 1: up to date; 2: a newer version exists; 3: older than the minimum, update forced
        BackendServer.handle("/version/checkUpdate", req -> {
            String mine = req.any("version", "appVersion");
            String latest = s.version.has("latest") ? s.version.get("latest").getAsString() : "";
            String minimum = s.version.has("minimum") ? s.version.get("minimum").getAsString() : "";
            int status = mine == null || compare(mine, latest) >= 0 ? 1 : compare(mine, minimum) < 0 ? 3 : 2;
            JsonObject o = new JsonObject();
            o.addProperty("status", status);
            o.addProperty("updateVersion", status == 1 ? "" : latest);
            o.addProperty("updateVersionDesc", s.version.has("desc") ? s.version.get("desc").getAsString() : "");
            o.addProperty("downloadUrl", s.version.has("downloadUrl") ? s.version.get("downloadUrl").getAsString() : "");
            return o;
        });

        BackendServer.handle("/user/saveOnLineStatus", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            u.lastOnline = System.currentTimeMillis();
            return Reply.ok(null);
        });

        BackendServer.handle("/acc/saveUserLanguage", req -> {
            Store.User u = req.caller();
            if (u == null) {
                return Reply.notLoggedIn();
            }
            String lang = req.any("language", "lang", "srcLanguage");
            if (lang != null) {
                u.language = lang;
            }
            u.lastOnline = System.currentTimeMillis();
            return Reply.ok(null);
        });
    }
}
