// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk;

import java.io.Serializable;

/** Receiver of events registered with the *Observer/*Observe services. */
public interface Observer<T> extends Serializable {
    void onEvent(T t);
}
