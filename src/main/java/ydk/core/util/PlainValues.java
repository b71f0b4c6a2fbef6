package ydk.core.util;

import com.google.gson.Gson;

/**
 * Plain values (null, strings, numbers, booleans) and the conversion of anything else to lists and
 * maps of plain values.
 */
public class PlainValues {

    private static final Gson gson = new Gson();

    public static boolean isPlain(Object value) {
        return value == null || value instanceof String || value instanceof Number
                || value instanceof Boolean || value instanceof Character;
    }

    /**
     * A collection or array becomes a List, any other object a Map of its fields, nested values
     * likewise.
     */
    public static Object convert(Object value) {
        return gson.fromJson(gson.toJsonTree(value), Object.class);
    }
}
