/*
 * Tests of HttpClient's request signing and of its get and post calls against a local JDK
 * HttpServer. The signing test builds the expected SHA-256 hex of the path, the params ordered by
 * key, an empty segment, the timestamp and the nonce. It then checks that reordering the params
 * keeps the signature, while a changed value or path alters it. The request test serves
 * /gift/list, which recomputes the signature from the headers, and /gift/send, which answers code
 * 2103. It pumps the main looper until both callbacks arrive, then checks the parsed envelopes.
 */
package com.pelridor.erban.libcommon.net.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {

    /**
     * Created only by the request test; tearDown stops it with no delay when set.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Element type for the gift list's data, with public fields named like the JSON keys the stub
     * returns.
     */
    public static class Gift {
        public long giftId;
        public String giftName;
    }

    @Test
    public void signatureCoversPathParamsAndTime() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", "7");
        params.put("ticket", "t1");
        // The URL has a doubled slash and its own query, yet the expected string below signs only
        // /room/open and the two given params, leaving out host, port and query.
        Map<String, String> headers = HttpClient.getInstance().sign("http://127.0.0.1:18080//room/open?x=1", null, params);
        String ts = headers.get(HttpClient.HEADER_TIMESTAMP);
        String nonce = headers.get(HttpClient.HEADER_NONCE);
        // Only the nonce's length, 16 characters, is fixed; its value comes back in the headers
        // and is fed into the expected string.
        assertEquals(16, nonce.length());

        // SHA-256 of "/room/open\nticket=t1&uid=7\n\n" + ts + "\n" + nonce
        String expected = sha256("/room/open\nticket=t1&uid=7\n\n" + ts + "\n" + nonce);
        assertEquals(expected, headers.get(HttpClient.HEADER_SIGN));

        // the order params were put in does not matter; their values and the path do
        Map<String, String> reordered = new LinkedHashMap<>();
        reordered.put("ticket", "t1");
        reordered.put("uid", "7");
        // signString is called directly with the same timestamp and nonce, so that only the params
        // or the path vary between the compared calls.
        assertEquals(expected, HttpClient.signString("/room/open", null, reordered, ts, nonce));
        reordered.put("uid", "8");
        assertNotEquals(expected, HttpClient.signString("/room/open", null, reordered, ts, nonce));
        assertNotEquals(expected, HttpClient.signString("/room/close", null, params, ts, nonce));
    }

    @Test
    public void getParsesTheEnvelopeIntoTheCallbacksTypeOnTheMainThread() throws Exception {
        AtomicReference<String> signOk = new AtomicReference<>();
        // Port 0 lets the system pick a free port, which is read back after start to build the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gift/list", exchange -> {
            Map<String, String> q = new LinkedHashMap<>();
            // Rebuilds the decoded params from the raw query so the server side can recompute the
            // signature with signString exactly as the client signed it.
            for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            String ts = exchange.getRequestHeaders().getFirst(HttpClient.HEADER_TIMESTAMP);
            String nonce = exchange.getRequestHeaders().getFirst(HttpClient.HEADER_NONCE);
            String sign = exchange.getRequestHeaders().getFirst(HttpClient.HEADER_SIGN);
            // Stored as a string, so if this handler never runs the value stays null and the later
            // "true" check fails.
            signOk.set(String.valueOf(HttpClient.signString(exchange.getRequestURI().getPath(), null, q, ts, nonce).equals(sign)));
            byte[] body = ("{\"code\":200,\"message\":\"ok\",\"data\":[{\"giftId\":3,\"giftName\":\"rose\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.createContext("/gift/send", exchange -> {
            // The HTTP status is 200 here too; failure is carried only by the envelope's code and
            // message, which the test expects as 2103 and "not enough gold".
            byte[] body = "{\"code\":2103,\"message\":\"not enough gold\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        Map<String, String> params = new LinkedHashMap<>();
        params.put("uid", "42");
        AtomicReference<ServiceResult<List<Gift>>> list = new AtomicReference<>();
        HttpClient.getInstance().get(base + "/gift/list", params, new HttpClient.ResultCallback<ServiceResult<List<Gift>>>() {
            @Override
            public void onResponse(ServiceResult<List<Gift>> response) {
                // Callbacks are expected on the main looper, which is why the wait loop below
                // idles it.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                list.set(response);
            }
        });
        AtomicReference<ServiceResult<Object>> failed = new AtomicReference<>();
        HttpClient.getInstance().post(base + "/gift/send", params, new HttpClient.ResultCallback<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                failed.set(response);
            }
        });
        // Polls at most 100 times at 50 ms, about five seconds, idling the main looper each round
        // so posted callbacks run. It stops as soon as both results are set.
        for (int i = 0; i < 100 && (list.get() == null || failed.get() == null); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("true", signOk.get());
        ServiceResult<List<Gift>> ok = list.get();
        assertNotNull(ok);
        assertTrue(ok.isSuccess());
        // A successful envelope exposes no error message, even though the stub's "message" is
        // "ok".
        assertNull(ok.getErrorMessage());
        assertEquals("rose", ok.getData().get(0).giftName);
        assertEquals(3L, ok.getData().get(0).giftId);

        ServiceResult<Object> no = failed.get();
        assertFalse(no.isSuccess());
        assertTrue(no.isFailure());
        assertEquals(2103, no.getCode());
        assertEquals("not enough gold", no.getErrorMessage());
    }

    /**
     * Lower-case hex of the SHA-256 digest, two digits per byte. A missing algorithm fails the
     * test as an AssertionError.
     */
    private static String sha256(String s) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new AssertionError(e);
        }
    }
}
