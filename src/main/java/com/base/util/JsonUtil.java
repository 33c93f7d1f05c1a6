/*
 * Converts one level of a JSON object into a string map; nested objects and arrays stay as their
 * JSON text.
 */
package com.base.util;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonUtil {
    private JsonUtil() {
    }

    /** The object's entries with each value as text. */
    public static Map<String, String> toMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            String key = it.next();
            // A JSON null becomes a Java null value, not the text "null".
            map.put(key, json.isNull(key) ? null : String.valueOf(json.opt(key)));
        }
        return map;
    }
}
