// Stand-in for the app's backend server: one HTTP request's parameters, headers and uploaded files.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Req {

    /** Thrown when a required parameter is absent; answered with code 400. */
    public static final class Missing extends RuntimeException {
        Missing(String name) {
            super("missing parameter: " + name);
        }
    }

    /** An uploaded file. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    public final Map<String, String> headers = new HashMap<>();
    public final Map<String, Part> files = new HashMap<>();
    /** The parameters a signature covers: those of the query string and of a form body. */
    final Map<String, String> signedParams = new HashMap<>();
    /** The body text a signature covers: "" for a form, multipart or empty body. */
    String signedBody = "";
    /** The path a signature covers: repeated slashes made one, one leading slash. */
    String signedPath = "/";
    private final Store store;

    private Req(String method, String path, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
    }

    static Req parse(HttpExchange ex, Store store) throws IOException {
        Req r = new Req(ex.getRequestMethod(), BackendServer.pathOf(ex.getRequestURI()), store);
        java.net.URI uri = ex.getRequestURI();
        String raw = (uri.getScheme() == null && uri.getAuthority() != null ? "/" + uri.getAuthority() + "/" : "")
                + (uri.getPath() == null ? "" : uri.getPath());
        raw = raw.replaceAll("/{2,}", "/");
        r.signedPath = raw.startsWith("/") ? raw : "/" + raw;
        ex.getRequestHeaders().forEach((k, v) -> {
            if (!v.isEmpty()) {
                r.headers.put(k.toLowerCase(), v.get(0));
            }
        });
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = r.headers.getOrDefault("content-type", "");
        boolean form = body.length == 0 || type.startsWith("multipart/") || type.startsWith("application/x-www-form-urlencoded");
        if (!form) {
            r.signedBody = new String(body, StandardCharsets.UTF_8);
            r.signedParams.putAll(r.params);
        }
        if (body.length > 0) {
            if (type.startsWith("multipart/")) {
                r.parseMultipart(body, type);
            } else if (type.contains("json")) {
                JsonElement el = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                if (el.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                        JsonElement v = e.getValue();
                        r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                    }
                }
            } else if (type.startsWith("application/x-www-form-urlencoded") || type.isEmpty() || type.startsWith("text/")) {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            } else {
                r.files.put("file", new Part("file", "file", type, body));
            }
        }
        if (form) {
            r.signedParams.putAll(r.params);
        }
        return r;
    }

    /** A parameter, or null. */
    public String opt(String name) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? null : v;
    }

    /** The first present of several parameter names, or null. */
    public String any(String... names) {
        for (String n : names) {
            String v = opt(n);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    public String str(String... names) {
        String v = any(names);
        if (v == null) {
            throw new Missing(names[0]);
        }
        return v;
    }

    public long lng(String... names) {
        try {
            return Long.parseLong(str(names).trim());
        } catch (NumberFormatException e) {
            throw new Missing(names[0] + " (not a number)");
        }
    }

    public long lng(long def, String... names) {
        String v = any(names);
        try {
            return v == null ? def : Long.parseLong(v.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int integer(int def, String... names) {
        return (int) lng(def, names);
    }

    /** The ticket the request carries, as a parameter or a header. */
    public String ticket() {
        String t = opt("ticket");
        return t != null ? t : headers.get("ticket");
    }

    /**
     * The user the request acts for: the owner of its ticket; without a ticket, the user its uid
     * parameter names (many of the app's calls send the uid alone). Null for a wrong ticket.
     */
    public Store.User caller() {
        String t = ticket();
        if (t == null) {
            String uid = opt("uid");
            try {
                return uid == null ? null : store.user(Long.parseLong(uid.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return store.userByTicket(t);
    }

    /** The user named by one of the parameters, else the caller. */
    public Store.User userOr(String... names) {
        String v = any(names);
        if (v != null) {
            try {
                return store.user(Long.parseLong(v.trim()));
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return caller();
    }

    JsonObject json() {
        JsonObject o = new JsonObject();
        params.forEach(o::addProperty);
        return o;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private void parseMultipart(byte[] body, String type) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) {
            return;
        }
        String boundary = type.substring(bi + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = next - 2;
            byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
            System.arraycopy(body, dataStart, data, 0, data.length);
            String name = headerAttr(head, "name");
            String fileName = headerAttr(head, "filename");
            String ctype = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-type:")) {
                    ctype = line.substring(13).trim();
                }
            }
            if (fileName != null) {
                files.put(name == null ? "file" : name, new Part(name, fileName, ctype, data));
            } else if (name != null) {
                params.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String headerAttr(String head, String attr) {
        String key = attr + "=\"";
        int i = head.indexOf("; " + key);
        if (i < 0) {
            return null;
        }
        i += key.length() + 2;
        int end = head.indexOf('"', i);
        return end < 0 ? null : head.substring(i, end);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
