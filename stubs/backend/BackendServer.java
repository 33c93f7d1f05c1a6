// Stand-in for the app's backend server: an HTTP API and room socket on 127.0.0.1, state in memory.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** Answers one API call; returns a {@link Reply} or any object to be sent as the reply's data. */
    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();
    private static HttpServer http;
    private static RoomSocket socket;
    private static ExecutorService pool;
    private static Store store;
    private static String baseUrl;

    private BackendServer() {
    }

    /** Registers a handler for a path; the leading slash and duplicate slashes don't matter. */
    public static void handle(String path, Handler handler) {
        HANDLERS.put(normalize(path), handler);
    }

    public static synchronized void start() {
        File root = projectRoot();
        File xml = new File(root, "src/main/res/values/server.xml");
        String base = setting(xml, "server_base_url");
        String ws = setting(xml, "server_socket_url");
        start(URI.create(base), URI.create(ws), new File(root, "stubs/backend/seed.json"));
    }

    public static synchronized void start(URI base, URI ws, File seed) {
        if (http != null) {
            return;
        }
        try {
            store = Store.load(seed);
            baseUrl = base.toString().endsWith("/") ? base.toString() : base + "/";
            AccountApi.register();
            UserApi.register();
            RoomApi.register();
            VoiceRoomApi.register();
            GiftApi.register();
            RoomExtraApi.register();
            RoomMenuApi.register();
            FileApi.register();
            HomeApi.register();
            DiscoverApi.register();
            ShopApi.register();
            PerksApi.register();
            GuildApi.register();
            CpApi.register();
            NumberApi.register();
            MedalApi.register();
            PayApi.register();
            MeApi.register();
            GameApi.register();
            MusicApi.register();
            WalletApi.register();
            ProfileApi.register();
            InviteApi.register();
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", base.getPort()), 0);
            server.createContext("/", BackendServer::serve);
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-http");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(pool);
            server.start();
            RoomSocket rs = new RoomSocket(new InetSocketAddress("127.0.0.1", ws.getPort()), store);
            rs.setReuseAddr(true);
            rs.start();
            rs.awaitStart();
            http = server;
            socket = rs;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (http == null) {
            return;
        }
        http.stop(0);
        pool.shutdownNow();
        try {
            socket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        http = null;
        socket = null;
        store = null;
    }

    public static synchronized boolean isRunning() {
        return http != null;
    }

    public static Store store() {
        return store;
    }

    static RoomSocket socket() {
        return socket;
    }

    /** The address files are served back from, e.g. {@code http://127.0.0.1:18080/}. */
    public static String baseUrl() {
        return baseUrl;
    }

    /** The last SMS code issued to a phone (the stand-in sends no SMS; it prints and keeps them). */
    public static String smsCodeFor(String phone) {
        return store.smsCode(phone);
    }

    private static void serve(HttpExchange ex) throws IOException {
        byte[] body;
        String type = "application/json;charset=utf-8";
        try {
            Req req = Req.parse(ex, store);
            String path = pathOf(ex.getRequestURI());
            Handler h = HANDLERS.get(path);
            if (h == null && path.startsWith("files/")) {
                Store.Upload up = store.upload(path.substring("files/".length()));
                if (up != null) {
                    send(ex, 200, up.contentType, up.bytes);
                    return;
                }
            }
            if (h == null) {
                send(ex, 404, type, Reply.fail(404, "no such endpoint: /" + path).json().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object out = Signature.check(req);
            if (out == null) {
                synchronized (store) {
                    out = h.handle(req);
                }
            }
            Reply reply = out instanceof Reply ? (Reply) out : Reply.ok(out);
            body = reply.json().getBytes(StandardCharsets.UTF_8);
        } catch (Req.Missing e) {
            body = Reply.fail(400, e.getMessage()).json().getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            body = Reply.fail(500, String.valueOf(e)).json().getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, type, body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** The request's path; a path sent with a doubled leading slash parses as an authority, so it's put back. */
    static String pathOf(URI uri) {
        String p = uri.getRawPath() == null ? "" : uri.getPath();
        if (uri.getScheme() == null && uri.getAuthority() != null) {
            p = uri.getAuthority() + "/" + p;
        }
        return normalize(p);
    }

    static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    private static File projectRoot() {
        String given = System.getProperty("backend.root");
        File dir = new File(given != null ? given : System.getProperty("user.dir")).getAbsoluteFile();
        for (File d = dir; d != null; d = d.getParentFile()) {
            if (new File(d, "src/main/res/values/server.xml").isFile()) {
                return d;
            }
        }
        throw new IllegalStateException("src/main/res/values/server.xml not found above " + dir);
    }

    private static String setting(File xml, String name) {
        try {
            String text = new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
            Matcher m = Pattern.compile("<string\\s+name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(text);
            if (!m.find()) {
                throw new IllegalStateException(name + " missing in " + xml);
            }
            return m.group(1).trim();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
