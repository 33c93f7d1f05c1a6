// Stand-in for the app's backend server: the room music list (tracks from seed.json), each with a
// playable file (a silent WAV of the track's length) served back under files/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class MusicApi {
    private static final int RATE = 8000;

    private MusicApi() {
    }

    static void register() {
        Store s = BackendServer.store();
        for (JsonElement e : s.musics) {
            JsonObject m = e.getAsJsonObject();
            m.addProperty("file", s.putUpload("audio/wav", wav(m.get("seconds").getAsInt())));
        }

        // the tracks whose name holds musicName (all when it is empty), newest upload first
        BackendServer.handle("/sysMusic/getCurrentMusics", req -> {
            if (req.caller() == null) {
                return Reply.notLoggedIn();
            }
            String key = req.opt("musicName");
            key = key == null ? "" : key.trim().toLowerCase(Locale.ROOT);
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.musics) {
                JsonObject m = e.getAsJsonObject();
                if (!m.get("musicName").getAsString().toLowerCase(Locale.ROOT).contains(key)) {
                    continue;
                }
                Store.User up = s.user(m.get("uid").getAsLong());
                int bytes = s.upload(m.get("file").getAsString()).bytes.length;
                JsonObject o = new JsonObject();
                o.addProperty("uid", m.get("uid").getAsLong());
                o.addProperty("avatar", up == null ? "" : up.avatar);
                o.addProperty("uploadName", up == null ? "" : up.nick);
                o.addProperty("musicName", m.get("musicName").getAsString());
                o.addProperty("musicAuthor", m.get("musicAuthor").getAsString());
                o.addProperty("musicSize", String.format(Locale.ROOT, "%.1fKB", bytes / 1024f));
                o.addProperty("musicUrl", BackendServer.baseUrl() + "files/" + m.get("file").getAsString());
                o.addProperty("operatorTime", m.get("operatorTime").getAsLong());
                found.add(o);
            }
            found.sort(Comparator.comparingLong((JsonObject o) -> o.get("operatorTime").getAsLong()).reversed());
            JsonArray out = new JsonArray();
            found.forEach(out::add);
            return out;
        });
    }

    /** A mono 8-bit PCM WAV of silence, seconds long. */
    private static byte[] wav(int seconds) {
        int data = RATE * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVE".getBytes());
        b.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(RATE).putInt(RATE)
                .putShort((short) 1).putShort((short) 8);
        b.put("data".getBytes()).putInt(data);
        while (b.hasRemaining()) {
            b.put((byte) 0x80);
        }
        return b.array();
    }
}
