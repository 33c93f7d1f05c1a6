/*
 * Computes and stores an MD5 request signature: sign clears any old value, then signature flattens
 * the object into a sorted map and hashes the joined text. Because flatten skips JSON nulls and
 * signature drops the top-level sign key, the result is the same whether or not the body already
 * holds a signature.
 */
package com.base.util;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs an SDK request body: every field but "sign" (a nested object's fields as
 * "parent.child"), sorted by key, as key=value joined by "&amp;", then "&amp;" + secretName + "=" +
 * secret; the lower-case hex MD5 of that goes into "sign".
 */
public final class SignUtils {
    private SignUtils() {
    }

    public static void sign(JSONObject json, String secretName, String secret) throws JSONException {
        json.remove("sign");
        json.put("sign", signature(json, secretName, secret));
    }

    public static String signature(JSONObject json, String secretName, String secret) {
        // TreeMap orders keys by String's natural order, so upper-case keys sort before
        // lower-case; e.g. {b:2, a:{c:1}} with secretName "key" and secret "s" hashes
        // a.c=1&b=2&key=s.
        TreeMap<String, String> fields = new TreeMap<>();
        flatten("", json, fields);
        fields.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append(secretName).append('=').append(secret);
        return md5(sb.toString());
    }

    private static void flatten(String prefix, JSONObject json, Map<String, String> into) {
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            Object v = json.opt(key);
            if (v instanceof JSONObject) {
                flatten(prefix + key + ".", (JSONObject) v, into);
            } else if (v != null && v != JSONObject.NULL) {
                // Numbers, booleans and arrays go in as their text; an empty nested object adds
                // nothing.
                into.put(prefix + key, String.valueOf(v));
            }
        }
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // %02x keeps leading zeros and treats negative bytes as unsigned, so the 16 digest
                // bytes always give 32 hex characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
