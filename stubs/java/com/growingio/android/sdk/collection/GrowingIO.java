// Stand-in for the GrowingIO SDK 2.x (com.growingio.android:vds-android-agent), written from the app's calls.
package com.growingio.android.sdk.collection;

import android.app.Application;

/** Starts the singleton with the app's configuration; sends nothing anywhere. */
public class GrowingIO extends AbstractGrowingIO<GrowingIO> {
    static final GrowingIO EMPTY = new GrowingIO();

    public static synchronized GrowingIO startWithConfiguration(Application application, Configuration configuration) {
        if (instance == null) {
            GrowingIO growingIO = new GrowingIO();
            growingIO.configuration = configuration;
            instance = growingIO;
        }
        return instance;
    }
}
