package com.facebook.react.bridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;

/**
 * Stand-in for the native (C++) half of React Native's NativeArray, which can't load on the JVM:
 * the items are kept here, in Java. Registered for every test run in robolectric.properties.
 */
@Implements(NativeArray.class)
public class ShadowNativeArray {
    /** Items as the native array holds them: null, Boolean, Double, String, a native map or array. */
    final ArrayList<Object> items = new ArrayList<>();

    @Implementation
    @Override
    public String toString() {
        return items.toString();
    }
}
