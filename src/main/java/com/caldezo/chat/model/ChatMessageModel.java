/*
 * Holds a chat message in public fields, mostly strings, and presents it through the SDK's
 * IMMessage interface. Every setter from that interface does nothing, and many getters return
 * fixed values such as null, 0, false, success or transferred. Callers therefore fill the public
 * fields directly and read them back through the interface. The msgType string decides what
 * getMsgType reports, and getAttachment uses that result to choose how the attach string is
 * parsed. Custom kinds are handed to CustomAttachParser. getDirect compares the sender with the
 * current user id held in ChatCache.
 */
package com.caldezo.chat.model;

import com.caldezo.chat.attachment.ChatVideoAttachment;
import com.caldezo.chat.chatMsgParser.CustomAttachParser;
import com.caldezo.chat.common.ChatCache;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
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

public class ChatMessageModel implements IMMessage {

    /**
     * 主键
     */
    public Long kid;

    /**
     * 创建用户id
     */
    public long createUserId;

    /**
     * 创建日期
     */
    public String createDate;

    /**
     * 消息内容
     */
    public String body;

    /**
     * 消息接收方id
     */
    public String toAccount;

    /**
     * 最后更新时间
     */
    public String lastUpdateDate;

    /**
     * 最后更新用户id
     */
    public long lastUpdateUserId;

    /**
     * 附加属性
     */
    public String ext;

    /**
     * 消息发送方昵称
     */
    public String fromNick;

    /**
     * 需求id 附加字段
     */
    public long needOrderId;

    /**
     * 本地消息id
     */
    public String msgidClient;

    /**
     * 消息发送方id
     */
    public String fromAccount;

    /**
     * 发送设备ip
     */
    public String fromClientIp;

    /**
     * 发送设备id
     */
    public String fromDeviceId;

    /**
     * 发送设备类型
     */
    public String fromClientType;

    /**
     * 发送设备端口
     */
    public String fromClientPort;

    /**
     * 消息类型
     */
    public String msgType;

    /**
     * 消息实体
     */
    public String attach;


    /**
     * 发送时间
     */
    public String msgTimestamp;

    /**
     * 公司id
     */
    public String merchantId;

    /**
     * 系统对象类型
     */
    public int eventType;

    /**
     * The sender and receiver profiles start as null. No IMMessage method here reads them; they
     * change only through their accessors or direct assignment.
     */
    public User toUser = null;

    public User fromUser = null;


    /**
     * String.valueOf on a null kid yields the text "null", so every model without a kid reports
     * that same uuid.
     */
    @Override
    public String getUuid() {
        return String.valueOf(this.kid);
    }

    /**
     * Identity rests only on the uuid, which is kid here. anotherMessage must be non-null and must
     * return a non-null uuid, or this throws NullPointerException.
     */
    @Override
    public boolean isTheSame(IMMessage anotherMessage) {
        return anotherMessage.getUuid().equals(this.getUuid());
    }

    /**
     * msgType must be non-null, because switching on a null String throws NullPointerException.
     * Unrecognised names give undef. For example, "PICTURE" maps to image, while "NOTICE" and
     * "CUSTOM" both map to custom.
     */
    @Override
    public MsgTypeEnum getMsgType() {
        MsgTypeEnum typeEnum = MsgTypeEnum.undef;
        switch (this.msgType) {
            case "TEXT":
                typeEnum = MsgTypeEnum.text;
                break;
            case "PICTURE":
                typeEnum = MsgTypeEnum.image;
                break;
            case "AUDIO":
                typeEnum = MsgTypeEnum.audio;
                break;
            case "FILE":
                typeEnum = MsgTypeEnum.file;
                break;
            case "VIDEO":
                typeEnum = MsgTypeEnum.video;
                break;
            case "MEMBER":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "TUTOR":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "SERVICEPLAN":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "NOTICE":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "MARRIAGE_GUEST":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "HELP-WRITE":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "BOUGHT-PLAN":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "USER_CARD":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "REQUISITION_CARD":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "CUSTOM":
                typeEnum = MsgTypeEnum.custom;
                break;
            case "REQUISITION_USER_CARD":
                typeEnum = MsgTypeEnum.custom;
                break;
            default:
                break;
        }
        return typeEnum;
    }


    /**
     * No session is recorded, so the session id and session type are both null.
     */
    @Override
    public String getSessionId() {
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    /**
     * Always 0; the fromClientType string field is not consulted.
     */
    @Override
    public int getFromClientType() {
        return 0;
    }

    @Override
    public String getFromNick() {
        return this.fromNick;
    }

    /**
     * fromAccount must be non-null. If it equals the user id in ChatCache, the message counts as
     * sent (Out); otherwise it counts as received (In).
     */
    @Override
    public MsgDirectionEnum getDirect() {
        return this.fromAccount.equals(ChatCache.INSTANCE.getUserId())? MsgDirectionEnum.Out : MsgDirectionEnum.In;
    }

    /**
     * Direction is always derived from fromAccount, so a value set here is discarded.
     */
    @Override
    public void setDirect(MsgDirectionEnum direct) {

    }

    @Override
    public String getContent() {
        return this.body;
    }

    @Override
    public void setContent(String content) {

    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {

    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {

    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return null;
    }

    /**
     * A new attachment is built from the attach string on every call, with nothing cached. Text
     * and undef messages return null. For custom kinds, the parser picks the subclass from the
     * "msgType" inside attach, not from this model's msgType, and returns null on any failure.
     * Video uses the app's own attachment class.
     */
    @Override
    public MsgAttachment getAttachment() {
        MsgAttachment attachment;
        switch (getMsgType()) {
            case image:
                attachment = new ImageAttachment(this.attach);
                break;
            case audio:
                attachment = new AudioAttachment(this.attach);
                break;
            case video:
                attachment = new ChatVideoAttachment(this.attach);
                break;
            case custom:
                CustomAttachParser parser = new CustomAttachParser();
                attachment = parser.parse(this.attach);
                break;
            case file:
                attachment = new FileAttachment(this.attach);
                break;
            default:
                attachment = null;
                break;
        }
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {

    }

    /**
     * msgTimestamp must be non-null. An empty string gives 0. Otherwise it is parsed as a decimal
     * long, so "12345" becomes 12345L, and non-numeric text throws NumberFormatException.
     */
    @Override
    public long getTime() {
        if (this.msgTimestamp.isEmpty()) {
            return 0L;
        } else {
            return Long.valueOf(this.msgTimestamp);
        }
    }

    /**
     * Attachments are always reported as already transferred, so no download state is tracked
     * here.
     */
    @Override
    public AttachStatusEnum getAttachStatus() {
        return AttachStatusEnum.transferred;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {

    }

    @Override
    public CustomMessageConfig getConfig() {
        return null;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {

    }

    @Override
    public void setPushContent(String pushContent) {

    }

    @Override
    public String getPushContent() {
        return null;
    }

    @Override
    public void setPushPayload(Map<String, Object> payload) {

    }

    @Override
    public Map<String, Object> getPushPayload() {
        return null;
    }

    @Override
    public void setForceUploadFile(boolean forceUploadFile) {

    }

    /**
     * Read receipts and blacklist state are not tracked, so these checks report false.
     */
    @Override
    public boolean isRemoteRead() {
        return false;
    }

    /**
     * Every message reports success, and setStatus ignores its argument.
     */
    @Override
    public MsgStatusEnum getStatus() {
        return MsgStatusEnum.success;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {

    }

    @Override
    public boolean isInBlackList() {
        return false;
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public void setMsgAck() {

    }

    /**
     * Returns the same raw string that getAttachment parses.
     */
    @Override
    public String getAttachStr() {
        return this.attach;
    }

    @Override
    public void setClientAntiSpam(boolean clientAntiSpam) {

    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return null;
    }

    @Override
    public void setMemberPushOption(MemberPushOption option) {

    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption option) {

    }

    /**
     * Team read-acknowledgement counts are not tracked, so both counts return 0.
     */
    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public User getToUser() {
        return toUser;
    }

    public void setToUser(User toUser) {
        this.toUser = toUser;
    }

    public User getFromUser() {
        return fromUser;
    }

    public void setFromUser(User fromUser) {
        this.fromUser = fromUser;
    }
}
