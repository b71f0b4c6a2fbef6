// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.t;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's internal JSON helper, under the short name its callers import: a parses, b reads a
 * long, e reads a string. Missing keys and unreadable text give 0, null and an empty object.
 */
public class g_2 {

    /** Parses text to a JSONObject; null or unreadable text gives an empty object. */
    public static JSONObject a(String text) {
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** The long under key, or 0. */
    public static long b(JSONObject object, String key) {
        return object == null ? 0 : object.optLong(key);
    }

    /** The string under key, or null. */
    public static String e(JSONObject object, String key) {
        return object == null || object.isNull(key) ? null : object.optString(key, null);
    }
}
