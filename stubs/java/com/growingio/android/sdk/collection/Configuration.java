// Stand-in for the GrowingIO SDK 2.x (com.growingio.android:vds-android-agent), written from the app's calls.
package com.growingio.android.sdk.collection;

/** The settings GrowingIO is started with; each setter returns this for chaining. */
public class Configuration {
    String channel;
    boolean debugMode;
    boolean testMode;
    boolean trackAllFragments;

    public Configuration setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public Configuration setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
        return this;
    }

    public Configuration setTestMode(boolean testMode) {
        this.testMode = testMode;
        return this;
    }

    public Configuration trackAllFragments() {
        this.trackAllFragments = true;
        return this;
    }
}
