package com.facebook.react.bridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.LinkedHashMap;

/**
 * Stand-in for the native (C++) half of React Native's NativeMap, which can't load on the JVM:
 * the map's entries are kept here, in Java. Registered for every test run in robolectric.properties.
 */
@Implements(NativeMap.class)
public class ShadowNativeMap {
    /** Values as the native map holds them: null, Boolean, Double, String, a native map or array. */
    final LinkedHashMap<String, Object> entries = new LinkedHashMap<>();

    @Implementation
    @Override
    public String toString() {
        return entries.toString();
    }

    static ReadableType typeOf(Object value) {
        if (value == null) return ReadableType.Null;
        if (value instanceof Boolean) return ReadableType.Boolean;
        if (value instanceof Number) return ReadableType.Number;
        if (value instanceof String) return ReadableType.String;
        if (value instanceof ReadableNativeMap) return ReadableType.Map;
        return ReadableType.Array;
    }
}
