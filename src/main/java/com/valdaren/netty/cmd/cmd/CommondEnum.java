/*
 * Names the long-connection command codes; getCmd gives the int a NettyReqWrapper carries.
 */
package com.valdaren.netty.cmd.cmd;

/**
 * 长连接命令：1000 登录，3000 直播间送礼，4000 服务端推送的自定义消息
 */
public enum CommondEnum {
    LOGIN(1000),
    SEND_GIFT(3000),
    MESSAGE(4000);

    private final int cmd;

    CommondEnum(int cmd) {
        this.cmd = cmd;
    }

    public int getCmd() {
        return cmd;
    }
}
