package com.braneria.modulebase.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the open chat screens that a new chat message has arrived, so they fetch it.
 */
public class ReceiveObserver {
    private static final ReceiveObserver INSTANCE = new ReceiveObserver();

    public interface Listener {
        void onReceiveMessage();
    }

    private final List<Listener> listeners = new ArrayList<>();

    public static ReceiveObserver getInstance() {
        return INSTANCE;
    }

    public void addObserver(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeObserver(Listener listener) {
        listeners.remove(listener);
    }
}
