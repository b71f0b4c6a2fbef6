package com.braneria.network;

import java.util.ArrayList;
import java.util.List;

/**
 * Relays one page's state to the views that follow it: while monitoring is on (the marriage list
 * reports it should hide, i.e. it is being scrolled) the listeners get onDisconnected, and when it
 * goes off again they get onConnected.
 */
public class ConnectionMonitor {

    private static final ConnectionMonitor INSTANCE = new ConnectionMonitor();

    private final List<ConnectionListener> listeners = new ArrayList<>();
    private boolean monitoring;

    public static ConnectionMonitor getInstance() {
        return INSTANCE;
    }

    public void addListener(ConnectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(ConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Only a change is passed on.
     */
    public void setMonitoring(boolean monitoring) {
        if (this.monitoring == monitoring) {
            return;
        }
        this.monitoring = monitoring;
        for (ConnectionListener listener : new ArrayList<>(listeners)) {
            if (monitoring) {
                listener.onDisconnected();
            } else {
                listener.onConnected();
            }
        }
    }

    public interface ConnectionListener {
        void onDisconnected();

        void onConnected();
    }
}
