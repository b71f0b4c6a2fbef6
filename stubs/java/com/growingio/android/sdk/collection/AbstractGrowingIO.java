// Stand-in for the GrowingIO SDK 2.x (com.growingio.android:vds-android-agent), written from the app's calls.
package com.growingio.android.sdk.collection;

import org.json.JSONObject;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The GrowingIO singleton. Custom events are kept in a bounded in-memory list instead of being
 * sent to GrowingIO's servers; nothing leaves the process.
 */
public abstract class AbstractGrowingIO<T extends AbstractGrowingIO> {
    static final int MAX_EVENTS = 200;
    static volatile GrowingIO instance;

    final Deque<String> events = new ArrayDeque<>();
    Configuration configuration;

    /** The started instance, or a no-op one before startWithConfiguration, as the real SDK gives. */
    public static GrowingIO getInstance() {
        GrowingIO current = instance;
        return current != null ? current : GrowingIO.EMPTY;
    }

    public T track(String eventName) {
        return track(eventName, null);
    }

    @SuppressWarnings("unchecked")
    public T track(String eventName, JSONObject variable) {
        if (configuration != null && eventName != null) {
            record(variable == null ? eventName : eventName + " " + variable);
        }
        return (T) this;
    }

    synchronized void record(String event) {
        if (events.size() == MAX_EVENTS) {
            events.removeFirst();
        }
        events.addLast(event);
    }
}
