// Stand-in for the SVGA player's SVGAParser (com.opensource.svgaplayer): reads an .svga movie (zip with movie.spec) from assets or a loopback URL off the main thread and hands back its size, frame rate and frame count.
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
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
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
            // Only loopback hosts are fetched, and any other host ends in onError, unlike the
            // library, which downloads from any URL.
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

    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback);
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
        // Only zip files are read here, while the library also inflates zlib-compressed protobuf
        // movies, which end in onError here.
        if (data.length > 4 && data[0] == 'P' && data[1] == 'K' && data[2] == 3 && data[3] == 4) {
            try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data))) {
                ZipEntry e;
                while ((e = zip.getNextEntry()) != null) {
                    // Only the size, frame rate and frame count are taken, and the images, sprites
                    // and audio in the file are not parsed as they are in the library.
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
        throw new IOException("Not an svga file");
    }
}
