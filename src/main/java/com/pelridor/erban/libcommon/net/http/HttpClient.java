/*
 * Sends GET and POST requests with a string params map through the OkHttp client that
 * HttpClientFactory supplies, and signs them. enqueue resolves the URL, adds the headers from
 * sign, puts the params in the query string or a form body, and hands the call to OkHttp. The
 * answer text is parsed into the type read from the callback's generic superclass, and each result
 * or failure is posted to the main thread. One shared instance is reached through getInstance or
 * get.
 */
package com.pelridor.erban.libcommon.net.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ConfigData;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's plain HTTP client: GET/POST with a params map, the answer parsed into the type the
 * callback names and delivered on the main thread; and the request signature that the Retrofit
 * callers send as header map.
 */
public class HttpClient {

    private static final String TAG = "HttpClient";

    /**
     * These are the three headers that sign returns, in this order: the time in seconds, a random
     * nonce and the signature.
     */
    public static final String HEADER_TIMESTAMP = "X-Timestamp";
    public static final String HEADER_NONCE = "X-Nonce";
    public static final String HEADER_SIGN = "X-Sign";

    private static final HttpClient INSTANCE = new HttpClient();

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private Handler mainHandler;
    private Context context;
    private boolean debug;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public static HttpClient get() {
        return INSTANCE;
    }

    public void init(Context context, boolean debug) {
        this.context = context == null ? null : context.getApplicationContext();
        this.debug = debug;
    }

    public boolean isDebug() {
        return debug;
    }

    // ---- requests ----

    public <T> void get(String url, Map<String, String> params, ResultCallback<T> callback) {
        // get, request, doRequest and sendRequest all send the params as a GET query string. Only
        // post sends a form body.
        enqueue(false, url, params, callback);
    }

    public <T> void post(String url, Map<String, String> params, ResultCallback<T> callback) {
        enqueue(true, url, params, callback);
    }

    public <T> void request(String url, Map<String, String> params, ResultCallback<T> callback) {
        enqueue(false, url, params, callback);
    }

    public <T> void doRequest(String url, Map<String, String> params, ResultCallback<T> callback) {
        enqueue(false, url, params, callback);
    }

    public <T> void sendRequest(String url, Map<String, String> params, ResultCallback<T> callback) {
        enqueue(false, url, params, callback);
    }

    /** Posts the params (and the body text, if any, in the signature) and ignores the answer. */
    public void postRequest(String url, String body, Map<String, String> params) {
        enqueue(true, url, params, null);
    }

    private <T> void enqueue(boolean post, String url, Map<String, String> params, final ResultCallback<T> callback) {
        // A null params map becomes an empty one, so the query part of the signature is then
        // empty.
        final Map<String, String> p = params == null ? new LinkedHashMap<>() : params;
        Request request;
        try {
            // Everything up to build sits inside the try, so a RuntimeException from resolving,
            // signing or building reaches onError on the main thread instead of the caller.
            String full = HttpClientFactory.resolve(url);
            Request.Builder builder = new Request.Builder();
            // The signature gets the same params with a null body, so for a POST the form fields
            // are signed as the query part and the body part is empty.
            for (Map.Entry<String, String> h : sign(full, null, p).entrySet()) {
                builder.header(h.getKey(), h.getValue());
            }
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    // Null keys and values are skipped here and in the query string, as sign drops
                    // them too, so the fields sent match those signed.
                    if (e.getKey() != null && e.getValue() != null) {
                        form.add(e.getKey(), e.getValue());
                    }
                }
                builder.url(full).post(form.build());
            } else {
                HttpUrl parsed = HttpUrl.parse(full);
                // HttpUrl.parse returns null for text it cannot read as an HTTP or HTTPS URL. The
                // exception thrown here reaches deliverError through the catch below.
                if (parsed == null) {
                    throw new IllegalArgumentException("bad url: " + full);
                }
                HttpUrl.Builder ub = parsed.newBuilder();
                for (Map.Entry<String, String> e : p.entrySet()) {
                    if (e.getKey() != null && e.getValue() != null) {
                        ub.addQueryParameter(e.getKey(), e.getValue());
                    }
                }
                builder.url(ub.build()).get();
            }
            request = builder.build();
        } catch (RuntimeException e) {
            deliverError(callback, e);
            return;
        }
        OkHttpClient client = HttpClientFactory.getClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls this on its own thread, so the error is posted to the main thread.
                deliverError(callback, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    String text = body == null ? "" : body.string();
                    // A non-2xx status becomes an IOException such as "HTTP 404 Not Found", and
                    // the body text read above goes unused.
                    if (!response.isSuccessful()) {
                        deliverError(callback, new IOException("HTTP " + response.code() + " " + response.message()));
                        return;
                    }
                    // With no callback, as from postRequest, a successful answer is read and
                    // dropped, and failures are only logged.
                    if (callback == null) {
                        return;
                    }
                    // Parsing runs on the OkHttp thread. A parse failure is a RuntimeException and
                    // goes to onError through the catch below.
                    T value = parse(text, callback.getResponseType());
                    deliver(() -> callback.onResponse(value));
                } catch (IOException | RuntimeException e) {
                    deliverError(callback, e instanceof Exception ? e : new IOException(e));
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    <T> T parse(String text, Type type) {
        Class<?> raw = rawType(type);
        if (raw == String.class) {
            return (T) text;
        }
        if (raw == ConfigData.class) {
            return (T) ConfigData.parse(text);
        }
        try {
            return gson.fromJson(text, type);
        } catch (JsonParseException e) {
            // Bad JSON becomes an IllegalStateException that carries the whole answer text.
            throw new IllegalStateException("unexpected answer: " + text, e);
        }
    }

    private static Class<?> rawType(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Type variables and other generic forms map to Object, which sends them to Gson.
        return Object.class;
    }

    private void deliverError(final ResultCallback<?> callback, final Exception e) {
        Log.w(TAG, "request failed", e);
        if (callback != null) {
            deliver(() -> callback.onError(e));
        }
    }

    private void deliver(Runnable r) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }

    // ---- signing ----

    /**
     * Signs a request: returns the headers X-Timestamp (seconds), X-Nonce (16 hex digits) and
     * X-Sign = lower-case hex SHA-256 of the UTF-8 text
     * {@code path + "\n" + query + "\n" + body + "\n" + timestamp + "\n" + nonce}, where path is
     * the URL's path with repeated slashes made one and a leading slash ensured (no query
     * string), query is the params sorted by key as {@code key=value} joined with {@code &}
     * (entries with a null key or value left out, nothing URL-encoded), and body is the given
     * body text or "" when null. The params must be complete before signing.
     */
    public Map<String, String> sign(String url, String body, Map<String, String> params) {
        // The timestamp and nonce are new on each call, so two calls for the same request give
        // different signatures.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        byte[] n = new byte[8];
        random.nextBytes(n);
        String nonce = hex(n);
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put(HEADER_TIMESTAMP, timestamp);
        headers.put(HEADER_NONCE, nonce);
        headers.put(HEADER_SIGN, signString(url, body, params, timestamp, nonce));
        return headers;
    }

    /** The X-Sign value for the given parts (see {@link #sign}). */
    public static String signString(String url, String body, Map<String, String> params, String timestamp, String nonce) {
        // For path /v1/user, params {b=2, a=1}, a null body, timestamp 100 and nonce 00ff, the
        // hashed text is "/v1/user\na=1&b=2\n\n100\n00ff".
        String canonical = path(url) + "\n" + query(params) + "\n" + (body == null ? "" : body)
                + "\n" + timestamp + "\n" + nonce;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest(canonical.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String path(String url) {
        String s = url == null ? "" : url;
        int scheme = s.indexOf("://");
        if (scheme >= 0) {
            int slash = s.indexOf('/', scheme + 3);
            s = slash < 0 ? "/" : s.substring(slash);
        }
        // A query string written into the URL itself is cut off here and not signed. Only the
        // params map reaches the query part.
        int cut = s.indexOf('?');
        if (cut >= 0) {
            s = s.substring(0, cut);
        }
        // For text after the host of /v1//user?id=3, the steps give /v1//user and then /v1/user. A
        // relative v1/user becomes /v1/user.
        s = s.replaceAll("/{2,}", "/");
        return s.startsWith("/") ? s : "/" + s;
    }

    static String query(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            // The TreeMap orders keys by String.compareTo, which is case-sensitive, so "B" sorts
            // before "a". For {b=2, a=1, c=null} the result is a=1&b=2.
            for (Map.Entry<String, String> e : new TreeMap<>(withoutNulls(params)).entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Keys and values are joined raw, so a value holding & or = is signed as written,
                // while the query string or form sends it encoded.
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        return sb.toString();
    }

    private static Map<String, String> withoutNulls(Map<String, String> params) {
        // Nulls are removed before the TreeMap copy because a TreeMap with natural ordering throws
        // NullPointerException on a null key.
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getKey() != null && e.getValue() != null) {
                m.put(e.getKey(), e.getValue());
            }
        }
        return m;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xf after the shift drops the sign bits of negative bytes. Byte -1
            // gives (-1 >> 4) & 0xf = 15 and then 15, written ff. forDigit gives lower-case
            // letters.
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    // The names the callers use for the same signature headers.

    public Map<String, String> getSgHeader(String url, String body, Map<String, String> params) {
        return sign(url, body, params);
    }

    public Map<String, String> buildHeaders(String url, String body, Map<String, String> params) {
        return sign(url, body, params);
    }

    public Map<String, String> getHeader(String url, String body, Map<String, String> params) {
        return sign(url, body, params);
    }

    public Map<String, String> signHeader(String url, String body, Map<String, String> params) {
        return sign(url, body, params);
    }

    public Map<String, String> signParams(String url, String body, Map<String, String> params) {
        return sign(url, body, params);
    }

    public Map<String, String> buildSignedParams(String url, String body, Map<String, String> params) {
        return sign(url, body, params);
    }

    // ---- callbacks ----

    /** Receives the parsed answer, or the failure, on the main thread. */
    public abstract static class ResultCallback<T> {

        public abstract void onResponse(T response);

        /**
         * By default a failure is only logged; override this to handle it.
         */
        public void onError(Exception e) {
            Log.w(TAG, "unhandled request error", e);
        }

        /** The T this callback's class names, read from its generic superclass. */
        Type getResponseType() {
            // Walks up from the runtime class to the first generic superclass that is a
            // ResultCallback type and takes its first type argument. For new
            // ResultCallback<String>() {} that is String. For an anonymous subclass of a generic
            // Foo<User> that extends ResultCallback<T>, it is User.
            Class<?> c = getClass();
            while (c != null && c != Object.class) {
                Type sup = c.getGenericSuperclass();
                if (sup instanceof ParameterizedType) {
                    Type raw = ((ParameterizedType) sup).getRawType();
                    if (raw instanceof Class && ResultCallback.class.isAssignableFrom((Class<?>) raw)) {
                        Type arg = ((ParameterizedType) sup).getActualTypeArguments()[0];
                        if (arg instanceof Class || arg instanceof ParameterizedType) {
                            return arg;
                        }
                        // Any other argument ends the search and falls back to ServiceResult. A
                        // type variable is one example, as when a generic subclass is created
                        // without an anonymous body.
                        break;
                    }
                }
                c = c.getSuperclass();
            }
            return ServiceResult.class;
        }
    }

    /** A callback for answers read as {@link ConfigData}. */
    public abstract static class HttpCallback<T> extends ResultCallback<T> {
    }
}
