// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/** Messages of the logged-in account, kept in memory. */
public interface MsgService {
    /** Stores the message as sent and delivers it to the MsgServiceObserve observers. */
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** Stores a message without sending it; notify tells the receive observers about it. */
    InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify);

    /** Up to limit messages of the anchor's session before (QUERY_OLD) or after the anchor's time. */
    InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc);

    /** One entry per session, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /** The session's entry, or null when it has no message. */
    RecentContact queryRecentContact(String contactId, SessionTypeEnum sessionType);

    int getTotalUnreadCount();

    void clearUnreadCount(String account, SessionTypeEnum sessionType);

    void clearAllUnreadCount();

    /** Messages arriving in the session being viewed do not count as unread; null for none. */
    void setChattingAccount(String account, SessionTypeEnum sessionType);

    void registerCustomAttachmentParser(MsgAttachmentParser parser);
}
