// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    /** false: an incoming message with this config does not raise its session's unread count. */
    public boolean enableUnreadCount = true;
}
