// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Anti-spam option; carried by IMMessage, not checked by the stand-in. */
public class NIMAntiSpamOption implements Serializable {
}
