package com.facebook.react.bridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for ReadableNativeArray's native reads: its items and their types from the Java list. */
@Implements(ReadableNativeArray.class)
public class ShadowReadableNativeArray extends ShadowNativeArray {
    @Implementation
    protected Object[] importArray() {
        return items.toArray();
    }

    @Implementation
    protected Object[] importTypeArray() {
        return items.stream().map(ShadowNativeMap::typeOf).toArray();
    }
}
