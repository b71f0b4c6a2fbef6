package com.braneria.modulebase.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open chat screens that a new message has arrived (the push receiver stores it), so
 * they fetch it.
 */
public class MessageListenerManager {
    private static final MessageListenerManager INSTANCE = new MessageListenerManager();

    public interface MessageListener {
        void onReceiveMessage();
    }

    private final List<MessageListener> listeners = new ArrayList<>();

    public static MessageListenerManager getInstance() {
        return INSTANCE;
    }

    public void addObserver(MessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeObserver(MessageListener listener) {
        listeners.remove(listener);
    }

    /** live true gives the registry's own list; false a copy, which a listener may leave while it is walked. */
    public List<MessageListener> getListeners(boolean live) {
        return live ? listeners : new ArrayList<>(listeners);
    }
}
