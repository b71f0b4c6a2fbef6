/*
 * Plain message holding an int command and a string payload, the form NettyReqEncoder writes and
 * NettyReqDecoder produces; toString shows both fields for logging.
 */
package com.valdaren.netty.client;

import java.io.Serializable;

/**
 * 消息格式
 */
@SuppressWarnings("ALL")
public class NettyReqWrapper implements Serializable {
    private int cmd;
    /**
     * May be null; the encoder then sends only the four-byte command.
     */
    private String data;


    public NettyReqWrapper() {
    }

    public NettyReqWrapper(int cmd, String data) {
        this.cmd = cmd;
        this.data = data;
    }

    public int getCmd() {
        return cmd;
    }

    public String getData() {
        return data;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "NettyReqWrapper{" +
                "cmd=" + cmd +
                ", data='" + data + '\'' +
                '}';
    }
}
