/*
 * Ints are appended as doubles, so a later read gives a Double, and nested arrays or maps are kept
 * as the objects pushed.
 */
package com.facebook.react.bridge;

import com.facebook.jni.HybridData;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Stand-in for WritableNativeArray's native writes: no native peer; each push goes into the Java list. */
@Implements(WritableNativeArray.class)
public class ShadowWritableNativeArray extends ShadowReadableNativeArray {
    @Implementation
    protected static HybridData initHybrid() {
        return null;
    }

    @Implementation
    protected void pushNull() {
        items.add(null);
    }

    @Implementation
    protected void pushBoolean(boolean value) {
        items.add(value);
    }

    @Implementation
    protected void pushDouble(double value) {
        items.add(value);
    }

    @Implementation
    protected void pushInt(int value) {
        items.add((double) value);
    }

    @Implementation
    protected void pushString(String value) {
        items.add(value);
    }

    @Implementation
    protected void pushNativeArray(WritableNativeArray value) {
        items.add(value);
    }

    @Implementation
    protected void pushNativeMap(WritableNativeMap value) {
        items.add(value);
    }
}
