// Stand-in for the app's backend server: checks the request signature the app's HttpClient adds.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * The app's rule (com.pelridor.erban.libcommon.net.http.HttpClient#sign): X-Sign is the lower-case
 * hex SHA-256 of {@code path + "\n" + query + "\n" + body + "\n" + X-Timestamp + "\n" + X-Nonce},
 * path being the request path with one leading slash, query the params sorted by key as
 * {@code key=value} joined by {@code &}, unencoded.
 */
final class Signature {
    static final int BAD_SIGNATURE = 1401;

    private Signature() {
    }

    /** Null when the request carries no signature or a right one; else the failure to answer. */
    static Reply check(Req req) {
        String sign = req.headers.get("x-sign");
        if (sign == null) {
            return null;
        }
        String ts = req.headers.get("x-timestamp");
        String nonce = req.headers.get("x-nonce");
        if (ts == null || nonce == null) {
            return Reply.fail(BAD_SIGNATURE, "signature incomplete");
        }
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(req.signedParams).entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(e.getKey()).append('=').append(e.getValue());
        }
        String canonical = req.signedPath + "\n" + query + "\n" + req.signedBody + "\n" + ts + "\n" + nonce;
        return sha256(canonical).equalsIgnoreCase(sign) ? null : Reply.fail(BAD_SIGNATURE, "signature check failed");
    }

    private static String sha256(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
