// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

/** A system notification, such as a friend request. */
public class SystemMessage implements Serializable {
    private SystemMessageType type;
    private String fromAccount;
    private String content;

    public SystemMessage(SystemMessageType type, String fromAccount, String content) {
        this.type = type;
        this.fromAccount = fromAccount;
        this.content = content;
    }

    public SystemMessageType getType() {
        return type;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getContent() {
        return content;
    }
}
