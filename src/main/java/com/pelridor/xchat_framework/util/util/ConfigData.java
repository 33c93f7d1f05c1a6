/*
 * Wraps one org.json object and reads every key through opt, so a missing or mistyped value gives
 * null, 0, false or an empty list instead of an exception. put converts maps, collections and
 * other ConfigData into JSON before storing them. Reading a nested object that is stored as JSON
 * text replaces that text in the parent with the parsed object, so even a getter can change the
 * underlying JSON. Many methods are extra names that forward to the same logic.
 */
package com.pelridor.xchat_framework.util.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A JSON object with lenient typed getters: server answers, socket messages and settings are
 * read and built with it. Nested objects come back as ConfigData views of the same data (a change
 * made through them is seen by the parent); nested arrays as lists.
 */
public class ConfigData {

    /**
     * Never null, because the constructors substitute an empty object, and getJsonObject hands out
     * this same instance.
     */
    private final JSONObject json;

    public ConfigData() {
        this(new JSONObject());
    }

    public ConfigData(JSONObject json) {
        // The given object is wrapped without copying, so two ConfigData built on one JSONObject
        // share their contents.
        this.json = json == null ? new JSONObject() : json;
    }

    /** Parses JSON object text given whole or in consecutive parts; no text gives an empty object. */
    public static ConfigData parse(String... parts) {
        // Null parts are skipped and the rest are joined before parsing, so parse("{\"a\":", "1}")
        // gives {"a":1}.
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (String p : parts) {
                if (p != null) {
                    sb.append(p);
                }
            }
        }
        // Absent or whitespace-only text gives an empty object; text that is not a JSON object,
        // including an array such as "[1]", throws IllegalArgumentException carrying the text.
        String text = sb.toString().trim();
        if (text.isEmpty()) {
            return new ConfigData();
        }
        try {
            return new ConfigData(new JSONObject(text));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a JSON object: " + text, e);
        }
    }

    public static ConfigData create(String... parts) {
        return parse(parts);
    }

    /**
     * Goes through parse, so it accepts object text only, exactly as parse does.
     */
    public static ConfigData fromArray(String... parts) {
        return parse(parts);
    }

    public static ConfigData of() {
        return new ConfigData();
    }

    public boolean has(String key) {
        return json.has(key);
    }

    public int size() {
        return json.length();
    }

    public boolean isEmpty() {
        return json.length() == 0;
    }

    public String[] keys() {
        List<String> keys = new ArrayList<>();
        for (Iterator<String> it = json.keys(); it.hasNext(); ) {
            keys.add(it.next());
        }
        return keys.toArray(new String[0]);
    }

    public String[] getKeys() {
        return keys();
    }

    /** The values of this object, in order, as strings. */
    public List<String> getItems() {
        List<String> items = new ArrayList<>();
        for (String key : keys()) {
            // Values go through getString, so nested objects and arrays appear as their JSON text
            // and JSON null appears as null.
            items.add(getString(key));
        }
        return items;
    }

    public ConfigData put(String key, Object value) {
        try {
            // Converting the value first stores null as JSON null, so the key stays present; an
            // org.json JSONException, for example on NaN, is rethrown unchecked.
            json.put(key, toJson(value));
        } catch (JSONException e) {
            throw new IllegalArgumentException("cannot store " + key, e);
        }
        // Returning this lets calls chain, as IMModelFactory does with
        // room(...).put(...).put(...).
        return this;
    }

    public ConfigData putValue(String key, Object value) {
        return put(key, value);
    }

    public ConfigData putString(String key, String value) {
        return put(key, value);
    }

    public ConfigData putBoolean(String key, boolean value) {
        return put(key, value);
    }

    public Object remove(String key) {
        return json.remove(key);
    }

    public Object get(String key) {
        Object v = json.opt(key);
        // Nested objects come back as linked views and JSON null as null; arrays are returned raw,
        // and unlike getObject, object text is not parsed here.
        return v instanceof JSONObject ? new ConfigData((JSONObject) v) : v == JSONObject.NULL ? null : v;
    }

    public String getString(String key) {
        Object v = json.opt(key);
        // Any type becomes text: 5 gives "5", true gives "true" and a nested object gives its JSON
        // text; only a missing key or JSON null gives null.
        return v == null || v == JSONObject.NULL ? null : v.toString();
    }

    public String getValue(String key) {
        return getString(key);
    }

    public String getStringValue(String key) {
        String s = getString(key);
        return s == null ? "" : s;
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        Object v = json.opt(key);
        // Numbers are truncated toward zero, so 3.9 gives 3.
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof String) {
            try {
                // Text is parsed as a double and then cast, so "12", " 12.7 " and "3e2" give 12,
                // 12 and 300, and "abc" gives defaultValue.
                return (int) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        // Missing keys, JSON null, nested objects and arrays all give defaultValue.
        return defaultValue;
    }

    public int optInt(String key) {
        return getInt(key, 0);
    }

    public int getIntValue(String key) {
        return getInt(key, 0);
    }

    /**
     * Unlike getInt, booleans are not converted and every fallback is 0.
     */
    public long getLong(String key) {
        Object v = json.opt(key);
        if (v instanceof Number) {
            return ((Number) v).longValue();
        }
        if (v instanceof String) {
            try {
                // Parsing through a double loses precision above 2^53, so "9007199254740993" comes
                // back as 9007199254740992.
                return (long) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        return 0L;
    }

    public long getLongValue(String key) {
        return getLong(key);
    }

    public double getDouble(String key) {
        Object v = json.opt(key);
        if (v instanceof Number) {
            return ((Number) v).doubleValue();
        }
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return 0d;
            }
        }
        return 0d;
    }

    public boolean getBoolean(String key) {
        Object v = json.opt(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            // Any number whose int part is nonzero counts as true; 0.5 truncates to 0 and gives
            // false.
            return ((Number) v).intValue() != 0;
        }
        // Text is true only for "true" in any case or exactly "1", so "yes", "2" and " true" give
        // false.
        return v instanceof String && ("true".equalsIgnoreCase((String) v) || "1".equals(v));
    }

    /** The nested object under key (an object stored as JSON text is read too), or null. */
    public ConfigData getObject(String key) {
        JSONObject o = nested(key);
        return o == null ? null : new ConfigData(o);
    }

    public ConfigData getJson(String key) {
        return getObject(key);
    }

    public ConfigData optJson(String key) {
        return getObject(key);
    }

    public ConfigData getConfigData(String key) {
        return getObject(key);
    }

    /** The nested object under key itself, as org.json reads it; missing or not an object throws. */
    public JSONObject getJSONObject(String key) throws JSONException {
        JSONObject o = nested(key);
        if (o == null) {
            throw new JSONException("no object at " + key);
        }
        return o;
    }

    /**
     * Object text stored under the key is parsed and written back in place of the string, so later
     * reads skip the parsing and a returned view stays linked to the parent; text that fails to
     * parse gives null and is left as it is.
     */
    private JSONObject nested(String key) {
        Object v = json.opt(key);
        if (v instanceof JSONObject) {
            return (JSONObject) v;
        }
        if (v instanceof String && ((String) v).trim().startsWith("{")) {
            try {
                JSONObject o = new JSONObject((String) v);
                json.put(key, o);
                return o;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    private JSONArray array(String key) {
        Object v = json.opt(key);
        if (v instanceof JSONArray) {
            return (JSONArray) v;
        }
        // Unlike nested, parsed array text is not written back, so each call parses again and the
        // objects in the list are detached from this one.
        if (v instanceof String && ((String) v).trim().startsWith("[")) {
            try {
                Object parsed = new JSONTokener((String) v).nextValue();
                return parsed instanceof JSONArray ? (JSONArray) parsed : null;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    /** The objects in the array under key (or empty). */
    public List<ConfigData> getList(String key) {
        List<ConfigData> list = new ArrayList<>();
        JSONArray a = array(key);
        if (a != null) {
            for (int i = 0; i < a.length(); i++) {
                Object o = a.opt(i);
                // Elements that are not objects, such as numbers, strings, nulls and arrays, are
                // skipped, so the list can be shorter than the array.
                if (o instanceof JSONObject) {
                    list.add(new ConfigData((JSONObject) o));
                }
            }
        }
        return list;
    }

    /** The array under key as strings (or empty). */
    public List<String> getStringList(String key) {
        List<String> list = new ArrayList<>();
        JSONArray a = array(key);
        if (a != null) {
            for (int i = 0; i < a.length(); i++) {
                Object o = a.opt(i);
                // Every element is kept, so [1,"a",null] gives ["1","a",null].
                list.add(o == null || o == JSONObject.NULL ? null : o.toString());
            }
        }
        return list;
    }

    public JSONObject getJsonObject() {
        return json;
    }

    /**
     * Converts recursively: map keys go through String.valueOf, collections become arrays, a
     * ConfigData contributes its own JSONObject instance, and any other value is passed on to
     * org.json unchanged.
     */
    private static Object toJson(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof ConfigData) {
            return ((ConfigData) value).json;
        }
        if (value instanceof Map) {
            JSONObject o = new JSONObject();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                try {
                    o.put(String.valueOf(e.getKey()), toJson(e.getValue()));
                } catch (JSONException ex) {
                    throw new IllegalArgumentException(ex);
                }
            }
            return o;
        }
        if (value instanceof Collection) {
            JSONArray a = new JSONArray();
            for (Object o : (Collection<?>) value) {
                a.put(toJson(o));
            }
            return a;
        }
        return value;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
