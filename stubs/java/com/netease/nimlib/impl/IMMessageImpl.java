// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;
import java.util.UUID;

/** The SDK's own message: built by MessageBuilder as an outgoing message of the logged-in account. */
public class IMMessageImpl implements IMMessage, Cloneable {
    private final String uuid = UUID.randomUUID().toString();
    private String sessionId;
    private final SessionTypeEnum sessionType;
    private final MsgTypeEnum msgType;
    private String fromAccount;
    private String fromNick;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private Map<String, Object> remoteExtension;
    private Map<String, Object> localExtension;
    private MsgAttachment attachment;
    private long time = System.currentTimeMillis();
    private AttachStatusEnum attachStatus = AttachStatusEnum.def;
    private CustomMessageConfig config;
    private String pushContent;
    private Map<String, Object> pushPayload;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MemberPushOption memberPushOption;
    private NIMAntiSpamOption antiSpamOption;
    private boolean msgAck;

    public IMMessageImpl(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
        this.fromAccount = NimCore.get().account();
        this.fromNick = NimCore.get().nick(fromAccount);
    }

    /** The same message as its receiver gets it: the attachment rebuilt from its JSON by the parser. */
    IMMessageImpl received(com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser parser) {
        try {
            IMMessageImpl copy = (IMMessageImpl) clone();
            if (parser != null && msgType == MsgTypeEnum.custom && attachment != null) {
                MsgAttachment parsed = parser.parse(getAttachStr());
                copy.attachment = parsed != null ? parsed : attachment;
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** The same message as the other account of a one-to-one session has it: from the sender, coming in. */
    IMMessageImpl deliveredTo(com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser parser) {
        IMMessageImpl copy = received(parser);
        copy.sessionId = fromAccount;
        copy.direct = MsgDirectionEnum.In;
        copy.status = MsgStatusEnum.success;
        return copy;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage anotherMessage) {
        return anotherMessage != null && uuid.equals(anotherMessage.getUuid());
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
        this.fromNick = NimCore.get().nick(account);
    }

    /**
     * Fixed for every message, including copies delivered to another account, where the SDK
     * reports the type of the client that actually sent it.
     */
    @Override
    public int getFromClientType() {
        // Android client
        return 1;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {
        this.pushPayload = payload;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setForceUploadFile(boolean forceUploadFile) {
        // Files are not uploaded by the in-memory client.
    }

    /**
     * Always false here; in the SDK it turns true once the peer's read receipt for this message
     * arrives.
     */
    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public boolean isInBlackList() {
        return NimCore.get().isInBlackList(sessionId);
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public boolean hasSendAck() {
        return msgAck;
    }

    @Override
    public void setMsgAck() {
        msgAck = true;
    }

    @Override
    public String getAttachStr() {
        return attachment == null ? null : attachment.toJson(false);
    }

    @Override
    public void setClientAntiSpam(boolean clientAntiSpam) {
        // No anti-spam check in the stand-in.
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return memberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {
        this.memberPushOption = option;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {
        this.antiSpamOption = option;
    }

    /**
     * Both team ack counts stay 0 here, where the SDK reports how many team members have and have
     * not read the message.
     */
    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }
}
