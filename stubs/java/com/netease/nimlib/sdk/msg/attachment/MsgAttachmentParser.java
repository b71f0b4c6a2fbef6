// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

/** Turns a custom message's attachment JSON back into an attachment on the receiving side. */
public interface MsgAttachmentParser extends Serializable {
    MsgAttachment parse(String attach);
}
