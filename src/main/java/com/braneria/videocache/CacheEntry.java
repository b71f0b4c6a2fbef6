package com.braneria.videocache;

/**
 * What the cache knows of one source url: its length in bytes and its mime type.
 */
public class CacheEntry {
    public final String url;
    public final long length;
    public final String mime;

    public CacheEntry(String url, long length, String mime) {
        this.url = url;
        this.length = length;
        this.mime = mime;
    }
}
