/*
 * Base class for receivers of decoded socket messages; dispatchMessage forwards each wrapper to
 * handleMessage under the fixed tag "SocketModule".
 */
package com.valdaren.netty.client;

@SuppressWarnings("ALL")
public abstract class NettyProcessorHandler {

    public abstract void handleMessage(String tag, NettyReqWrapper wrapper);

    public abstract void handleError(Throwable e);

    public void dispatchMessage(NettyReqWrapper wrapper) {
        handleMessage("SocketModule", wrapper);
    }

}
