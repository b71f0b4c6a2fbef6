/*
 * A lazily created singleton holds the listener list, and refreshUnreadCount calls each registered
 * listener on the caller's thread, in the order the listeners were added.
 */
package com.braneria.modulebase.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 未读数变化的通知：收到新消息后调用 refreshUnreadCount，已注册的监听（如桌面角标）重新计算未读数
 */
public class UnreadCountManager {

    public interface Listener {
        void onCountChanged();
    }

    /**
     * volatile, so the double-checked getInstance never hands another thread a half-built
     * instance.
     */
    private static volatile UnreadCountManager instance;

    /**
     * Copy-on-write, so a listener may add or remove listeners inside onCountChanged while
     * refreshUnreadCount loops over the list as it stood when the loop began.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    private UnreadCountManager() {
    }

    public static UnreadCountManager getInstance() {
        if (instance == null) {
            synchronized (UnreadCountManager.class) {
                if (instance == null) {
                    instance = new UnreadCountManager();
                }
            }
        }
        return instance;
    }

    public void addListener(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void refreshUnreadCount() {
        for (Listener listener : listeners) {
            listener.onCountChanged();
        }
    }
}
