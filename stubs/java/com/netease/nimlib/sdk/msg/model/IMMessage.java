// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

/** One IM message: the members the app calls and ChatMessageModel implements. */
public interface IMMessage extends Serializable {
    String getUuid();

    boolean isTheSame(IMMessage anotherMessage);

    MsgTypeEnum getMsgType();

    String getSessionId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    void setFromAccount(String account);

    int getFromClientType();

    String getFromNick();

    MsgDirectionEnum getDirect();

    void setDirect(MsgDirectionEnum direct);

    String getContent();

    void setContent(String content);

    void setRemoteExtension(Map<String, Object> remoteExtension);

    Map<String, Object> getRemoteExtension();

    void setLocalExtension(Map<String, Object> localExtension);

    Map<String, Object> getLocalExtension();

    MsgAttachment getAttachment();

    void setAttachment(MsgAttachment attachment);

    long getTime();

    AttachStatusEnum getAttachStatus();

    void setAttachStatus(AttachStatusEnum attachStatus);

    CustomMessageConfig getConfig();

    void setConfig(CustomMessageConfig config);

    void setPushContent(String pushContent);

    String getPushContent();

    void setPushPayload(Map<String, Object> payload);

    Map<String, Object> getPushPayload();

    void setForceUploadFile(boolean forceUploadFile);

    boolean isRemoteRead();

    MsgStatusEnum getStatus();

    void setStatus(MsgStatusEnum status);

    boolean isInBlackList();

    boolean needMsgAck();

    boolean hasSendAck();

    void setMsgAck();

    /** The attachment's JSON as sent. */
    String getAttachStr();

    void setClientAntiSpam(boolean clientAntiSpam);

    MemberPushOption getMemberPushOption();

    void setMemberPushOption(MemberPushOption option);

    NIMAntiSpamOption getNIMAntiSpamOption();

    void setNIMAntiSpamOption(NIMAntiSpamOption option);

    int getTeamMsgAckCount();

    int getTeamMsgUnAckCount();
}
