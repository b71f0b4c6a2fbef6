/*
 * Stores each url's length and mime type as a small JSON string under the url as key, and reads it
 * back into a CacheEntry. A missing key or a value that no longer parses reads as null, so callers
 * see it as not yet known.
 */
package com.braneria.videocache.source;

import android.content.Context;
import android.content.SharedPreferences;

import com.braneria.videocache.CacheEntry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps each url's cache entry on disk (the app's "video_cache_sources" preferences), so it
 * outlives the process.
 */
class DiskSourceCache implements SourceCache {
    private final SharedPreferences preferences;

    DiskSourceCache(Context context) {
        preferences = context.getSharedPreferences("video_cache_sources", Context.MODE_PRIVATE);
    }

    @Override
    public void put(String url, CacheEntry cacheEntry) {
        try {
            JSONObject json = new JSONObject().put("length", cacheEntry.length).put("mime", cacheEntry.mime);
            // A second put for the same url replaces the earlier value; apply writes to disk in
            // the background.
            preferences.edit().putString(url, json.toString()).apply();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    @Override
    public CacheEntry get(String url) {
        String stored = preferences.getString(url, null);
        if (stored == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(stored);
            // A stored value without length fails and reads as null. JSONObject.put drops a null
            // mime, so optString brings it back as null.
            return new CacheEntry(url, json.getLong("length"), json.optString("mime", null));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public void release() {
    }
}
