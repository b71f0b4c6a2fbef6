/*
 * Thin org.json wrappers. parse builds a JSONObject, and the getFor extensions return 0, 0L or an
 * empty string for an absent key instead of throwing.
 */
@file:JvmName("JSONHelper")

package com.caldezo.chat.common

import org.json.JSONException
import org.json.JSONObject

@Throws(JSONException::class)
fun parse(json: String): JSONObject {
    return JSONObject(json)
}

@Throws(JSONException::class)
fun JSONObject.getForInt(key: String): Int {
    return if (has(key)) {
        // A value that is present but not numeric still throws JSONException.
        getInt(key)
    } else {
        0
    }
}

@Throws(JSONException::class)
fun JSONObject.getForLong(key: String): Long {
    return if (has(key)) {
        getLong(key)
    } else {
        0L
    }
}

fun JSONObject.getForString(key: String): String {
    return if (has(key)) {
        getString(key)
    } else {
        ""
    }
}
