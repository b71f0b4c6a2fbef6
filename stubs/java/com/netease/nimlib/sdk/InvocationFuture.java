// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk;

/** Result of a service call; the stand-in answers at once, so the callback is called when it is set. */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
