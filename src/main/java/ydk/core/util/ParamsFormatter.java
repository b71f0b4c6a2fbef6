package ydk.core.util;

import java.util.Map;

/**
 * Request parameters as one line of text for the log.
 */
public class ParamsFormatter {

    /**
     * "key=value" pairs in the map's order, joined by "&".
     */
    public static String format(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
