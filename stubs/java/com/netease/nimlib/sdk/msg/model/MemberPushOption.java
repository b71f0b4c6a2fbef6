// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

/** Team push option; carried by IMMessage, unused for P2P. */
public class MemberPushOption implements Serializable {
}
