// Stand-in for the app's backend server: the global banners, told over IM to every user online when their
// event happens (a big gift, a jewel box opened, a PK offered or ended, a red packet sent).
package backend;

import com.google.gson.JsonObject;
import com.netease.nimlib.NimServer;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Banners {
    /** The system account the server's IM notices come from. */
    static final String SYSTEM = "90000000";

    private Banners() {
    }

    /** Sends the custom message (kind first, sub-kind second, its data) to every user online on IM and to the users named. */
    static void tell(int first, int second, JsonObject data, Collection<Long> alsoTo) {
        JsonObject msg = new JsonObject();
        msg.addProperty("first", first);
        msg.addProperty("second", second);
        msg.add("data", data);
        Set<String> to = new LinkedHashSet<>(NimServer.online());
        for (long uid : alsoTo) {
            to.add(String.valueOf(uid));
        }
        for (String account : to) {
            NimServer.sendCustomMessage(SYSTEM, account, msg.toString());
        }
    }

    /** A gift worth at least the config's sendBigGiftMinPrice, given in a room (kind 14). */
    static void gift(Store s, Store.User from, Store.User to, Store.Gift g, int num, long gold, long roomUid) {
        if (roomUid == 0 || gold < s.config.get("sendBigGiftMinPrice").getAsLong()) {
            return;
        }
        JsonObject info = new JsonObject();
        info.addProperty("uid", from.uid);
        info.addProperty("nick", from.nick);
        info.addProperty("avatar", from.avatar);
        info.addProperty("experLevel", from.experLevel);
        info.addProperty("targetUid", to.uid);
        info.addProperty("targetNick", to.nick);
        info.addProperty("targetAvatar", to.avatar);
        info.addProperty("giftId", g.giftId);
        info.addProperty("giftName", g.giftName);
        info.addProperty("giftPic", g.giftUrl);
        info.addProperty("giftNum", num);
        info.addProperty("giftGoldSum", gold);
        info.addProperty("bannerRoomUid", String.valueOf(roomUid));
        JsonObject data = new JsonObject();
        data.add("giftRecieveInfo", info);
        tell(14, 141, data, List.of());
    }

    /** A user opened a level of a room's jewel box (sub-kind 621). */
    static void jewelBox(Store.User u, Store.Room r, int level) {
        JsonObject data = new JsonObject();
        data.addProperty("roomUid", r.uid);
        data.addProperty("roomId", r.roomId);
        data.addProperty("boxLevel", level);
        data.addProperty("avatar", u.avatar);
        tell(62, 621, data, List.of());
    }

    /** A red packet sent in a room (sub-kind 461): the same data as the room's own message of it. */
    static void redPacket(JsonObject roomMessage) {
        tell(46, 461, roomMessage.getAsJsonObject("data"), List.of());
    }
}
