// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Payload of a non-text message. */
public interface MsgAttachment extends Serializable {
    /** JSON of the payload; send is true when it is built for sending. */
    String toJson(boolean send);
}
