package com.braneria.videocache.headers;

import java.util.Map;

/**
 * A {@link HeadersProvider} that provides headers for an url
 * 为url提供Header的HeadersProvider
 *
 */
public interface HeadersProvider {
    /**
     * Headers to use for this url. The empty provider returns an empty map.
     */
    Map<String, String> getHeaders(String url);
}
