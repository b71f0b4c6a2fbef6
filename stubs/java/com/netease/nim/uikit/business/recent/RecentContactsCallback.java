// Stand-in for the NetEase IM UIKit (com.netease.nim.uikit), written from the app's calls.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/** What the recent-contacts list asks of its host. */
public interface RecentContactsCallback {
    void onRecentContactsLoaded();

    void onUnreadCountChange(int unreadCount);

    void onItemClick(RecentContact recent);

    /** The row's avatar was clicked. */
    void onItemChildClick(RecentContact recent);

    /** Text shown for an attachment message, or null for the default digest. */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** Text shown for a tip message, or null for the default. */
    String getDigestOfTipMsg(RecentContact recent);
}
