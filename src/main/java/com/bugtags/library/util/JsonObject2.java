/*
 * Wraps one JSONObject or one JSONArray, with the other field left null, and every method first
 * checks which is set. Key reads work only on an object wrapper and index reads only on an array
 * wrapper; the wrong kind gives the same defaults as a missing value. Nested values come back
 * through wrap, so a chain of getJson calls never yields null.
 */
package com.bugtags.library.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

/**
 * Lenient wrapper around an org.json object or array. Reads never throw: a missing key gives "",
 * 0, false or an empty JsonObject2.
 */
public final class JsonObject2 {

    /**
     * Exactly one of these is non-null when the wrapper is built with a non-null argument.
     */
    private final JSONObject object;
    private final JSONArray array;

    public JsonObject2() {
        this(new JSONObject());
    }

    public JsonObject2(JSONObject object) {
        this.object = object;
        this.array = null;
    }

    public JsonObject2(JSONArray array) {
        this.object = null;
        this.array = array;
    }

    /**
     * Text starting with "[" gives an array, anything else an object; null or bad text gives an
     * empty object.
     */
    public static JsonObject2 parse(String json) {
        // Whitespace is trimmed first, so "  [1,2]" is read as an array; blank text gives an empty
        // object without parsing.
        if (json != null) {
            String text = json.trim();
            try {
                if (text.startsWith("[")) {
                    return new JsonObject2(new JSONArray(text));
                }
                if (text.length() > 0) {
                    return new JsonObject2(new JSONObject(text));
                }
            } catch (JSONException e) {
                // bad text falls through to the empty object
            }
        }
        return new JsonObject2();
    }

    public static JsonObject2 parse(HashMap map) {
        // The map's entries become the keys of a new JSONObject; a null map gives an empty object.
        return map == null ? new JsonObject2() : new JsonObject2(new JSONObject(map));
    }

    /**
     * The wrapped object; an array wrapper gives an empty object.
     */
    public JSONObject getJsonObject() {
        // Returns the wrapped object itself, so changes to it show through this wrapper; the empty
        // one for an array wrapper is new on each call.
        return object != null ? object : new JSONObject();
    }

    public boolean has(String key) {
        return object != null && object.has(key);
    }

    public String getString(String key) {
        // optString with a fallback of "" covers a missing key; other value types come back in
        // string form, e.g. 5 as "5".
        return object != null ? object.optString(key, "") : "";
    }

    public int getInt(String key) {
        // optInt parses numeric strings and truncates fractions, e.g. 3.9 gives 3; anything else
        // gives 0.
        return object != null ? object.optInt(key, 0) : 0;
    }

    public long getLong(String key) {
        return object != null ? object.optLong(key, 0L) : 0L;
    }

    public double getDouble(String key) {
        return object != null ? object.optDouble(key, 0d) : 0d;
    }

    public boolean getBoolean(String key) {
        return object != null && object.optBoolean(key, false);
    }

    /**
     * The object or array under key, or an empty object when it is missing or of another type.
     */
    public JsonObject2 getJson(String key) {
        // A plain value under key, such as a string or number, also gives an empty object.
        return wrap(object != null ? object.opt(key) : null);
    }

    /**
     * Same result as getJson.
     */
    public JsonObject2 getObject(String key) {
        return getJson(key);
    }

    public JsonObject2 getJsonObject(String key) {
        return getJson(key);
    }

    /**
     * The array element at index, or an empty object when out of range or not an object/array.
     */
    public JsonObject2 get(int index) {
        return wrap(array != null ? array.opt(index) : null);
    }

    public JsonObject2 getObjectAt(int index) {
        return get(index);
    }

    /**
     * Ignored on an array wrapper, and for a value org.json refuses (a NaN or infinite number).
     */
    public JsonObject2 put(String key, Object value) {
        if (object != null) {
            try {
                object.put(key, value);
            } catch (JSONException e) {
                // the value is dropped
            }
        }
        return this;
    }

    /**
     * Key count of an object, element count of an array.
     */
    public int length() {
        // On an array wrapper this counts elements.
        return object != null ? object.length() : array.length();
    }

    public int size() {
        return length();
    }

    @Override
    public String toString() {
        // Compact JSON text of the wrapped value; an empty wrapper gives {}.
        return object != null ? object.toString() : array.toString();
    }

    /**
     * Any other value, including null and JSONObject.NULL, becomes a new empty object so reads can
     * keep chaining.
     */
    private static JsonObject2 wrap(Object value) {
        if (value instanceof JSONObject) {
            return new JsonObject2((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            return new JsonObject2((JSONArray) value);
        }
        return new JsonObject2();
    }
}
