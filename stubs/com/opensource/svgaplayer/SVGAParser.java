// Stand-in for the SVGA player's SVGAParser (com.opensource.svgaplayer): reads an .svga movie (zip with movie.spec, or zlib protobuf) from assets or a loopback URL off the main thread and hands back its size, frame rate and frame count.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public static final class Companion {
        private Companion() { }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser(null);
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "svga-parser");
        t.setDaemon(true);
        return t;
    });

    private Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null
                ? context.getApplicationContext() : context;
    }

    public static SVGAParser shareParser() {
        return SHARED;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        final Context ctx = context;
        run(() -> {
            if (ctx == null) throw new IOException("SVGAParser not initialised with a context");
            try (InputStream in = ctx.getAssets().open(name)) {
                return readAll(in);
            }
        }, callback);
    }

    public void decodeFromURL(URL url, ParseCompletion callback) {
        run(() -> {
            if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                throw new IOException("Host not reachable from here: " + url.getHost());
            }
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            try {
                if (conn.getResponseCode() / 100 != 2) throw new IOException("HTTP " + conn.getResponseCode());
                try (InputStream in = conn.getInputStream()) {
                    return readAll(in);
                }
            } finally {
                conn.disconnect();
            }
        }, callback);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        run(() -> {
            try (InputStream in = inputStream) {
                return readAll(in);
            }
        }, callback);
    }

    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
    }

    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback);
    }

    private interface Source {
        byte[] read() throws IOException;
    }

    private static void run(Source source, ParseCompletion callback) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            SVGAVideoEntity entity;
            try {
                entity = decode(source.read());
            } catch (Exception e) {
                main.post(() -> { if (callback != null) callback.onError(); });
                return;
            }
            main.post(() -> { if (callback != null) callback.onComplete(entity); });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static SVGAVideoEntity decode(byte[] data) throws Exception {
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry e;
                while ((e = zip.getNextEntry()) != null) {
                    if (e.getName().endsWith("movie.spec")) {
                        JSONObject params = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8))
                                .getJSONObject("movie").getJSONObject("params");
                        return new SVGAVideoEntity(params.optDouble("viewBoxWidth", 0),
                                params.optDouble("viewBoxHeight", 0), params.optInt("fps", 20), params.optInt("frames", 0));
                    }
                }
            }
            throw new IOException("No movie.spec in svga file");
        }
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) throw new IOException("Truncated svga data");
            out.write(buf, 0, n);
        }
        inflater.end();
        return fromMovieMessage(ByteBuffer.wrap(out.toByteArray()).order(ByteOrder.LITTLE_ENDIAN));
    }

    /** Reads the movie params (field 2: width 1, height 2, fps 3, frames 4) from the protobuf movie message. */
    private static SVGAVideoEntity fromMovieMessage(ByteBuffer b) throws IOException {
        while (b.hasRemaining()) {
            long key = varint(b);
            int field = (int) (key >>> 3);
            int type = (int) (key & 7);
            if (field == 2 && type == 2) {
                int len = (int) varint(b);
                ByteBuffer p = b.slice().order(ByteOrder.LITTLE_ENDIAN);
                p.limit(len);
                float w = 0, h = 0;
                int fps = 20, frames = 0;
                while (p.hasRemaining()) {
                    long k = varint(p);
                    int f = (int) (k >>> 3);
                    int t = (int) (k & 7);
                    if (t == 5) {
                        float v = p.getFloat();
                        if (f == 1) w = v; else if (f == 2) h = v;
                    } else if (t == 0) {
                        long v = varint(p);
                        if (f == 3) fps = (int) v; else if (f == 4) frames = (int) v;
                    } else {
                        skip(p, t);
                    }
                }
                return new SVGAVideoEntity(w, h, fps, frames);
            }
            skip(b, type);
        }
        throw new IOException("No movie params in svga data");
    }

    private static long varint(ByteBuffer b) throws IOException {
        long v = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (!b.hasRemaining()) throw new IOException("Truncated varint");
            byte x = b.get();
            v |= (long) (x & 0x7f) << shift;
            if ((x & 0x80) == 0) return v;
        }
        throw new IOException("Bad varint");
    }

    private static void skip(ByteBuffer b, int type) throws IOException {
        switch (type) {
            case 0: varint(b); break;
            case 1: b.position(b.position() + 8); break;
            case 2: b.position(b.position() + (int) varint(b)); break;
            case 5: b.position(b.position() + 4); break;
            default: throw new IOException("Bad wire type " + type);
        }
    }
}
