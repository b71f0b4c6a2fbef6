package com.braneria.videocache.headers;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers provider that does not have any headers.
 *
 */
public class EmptyHeadersProvider implements HeadersProvider {

    @Override
    public Map<String, String> getHeaders(String url) {
        // Returns a new mutable map on each call, never null.
        return new HashMap<>();
    }
}
