/*
 * A lazily built singleton whose enableOnlineStatus passes its flag to NimOnlineStatus, which adds
 * or removes the IM online-status observer.
 */
package com.braneria.im;

public class NimManager {
    private static final String TAG = "NIMInitManager";

    public static NimManager getInstance() {
        return SingletonHolder.instance;
    }

    public void enableOnlineStatus(boolean enable) {
        NimOnlineStatus.startObserving(enable);
    }

    private static class SingletonHolder {
        private static NimManager instance = new NimManager();
    }

    private NimManager() {
    }


}
