package com.braneria.modulebase.navigation;

import android.os.Bundle;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;

/**
 * Turns the props a React Native page passes into intent extras for a native page.
 */
public class BundleHelper {

    /**
     * The props as a Bundle (numbers as doubles, maps as nested Bundles, as React Native converts
     * them); null when there are no props.
     */
    public static Bundle toBundle(ReadableMap readableMap) {
        if (readableMap == null) {
            return null;
        }
        return Arguments.toBundle(readableMap);
    }
}
