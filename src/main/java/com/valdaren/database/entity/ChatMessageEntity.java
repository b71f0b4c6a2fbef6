/*
 * Holds one stored chat message as a plain mutable record, with public fields plus matching
 * getters and setters, which ChatMessageServer reads and writes through its DAO. ChatMessageServer
 * groups rows by needOrderId and orders and pages them by kid. It picks out rows by msgType and,
 * for NOTICE messages, rewrites attach as JSON.
 */
package com.valdaren.database.entity;

public class ChatMessageEntity {
	/**
	 * Boxed, so unlike the other numeric fields it is null after the no-arg constructor.
	 * ChatMessageServer sorts by this value and uses it as the paging anchor, calling equals on it
	 * for each row it reads back.
	 */
	public Long kid;// 消息记录的唯一值kid
	/**
	 * For NOTICE rows, ChatMessageServer parses this as a JSON object and may overwrite its doFlag
	 * entry.
	 */
	public String attach;// 与body一起描述消息的内容
	public String createDate;// 创建日期
	public long createUserId;// 创建用户ID
	public int delFlag;// 删除标记
	public int eventType;// 事件类型
	public String ext;// 扩展字段
	public String fromAccount;// 消息FROM端Account
	public String fromClientIp;// 消息FROM端Client IP
	public String fromClientPort;// 消息FROM端Client端口
	public String fromClientType;// 消息FROM端Client类型
	public String fromDeviceId;// 消息FROM端Client的DeviceId
	public String fromNick;// 消息FROM端Account昵称
	public String lastUpdateDate;// 最新更新日期
	public long lastUpdateUserId;// 最新更新用户ID
	public String msgTimestamp;// 消息时间戳
	/**
	 * Compared by exact string equality; the value "NOTICE" is singled out by updateNoticeDisable.
	 */
	public String msgType;// 消息类型
	public String msgidClient;// 消息ClientId
	public String body;// 消息描述
	public String toAccount;// 消息TO端Account

	/**
	 * All ChatMessageServer reads except queryMessageAllList and the NOTICE update match this by
	 * equality, so rows with a different value never show up in paging results.
	 */
	public long needOrderId;// 查询消息时用于筛选的分组ID

	/**
	 * Parameter order differs from field order: body comes right after attach, and needOrderId
	 * comes just before toAccount. Positional callers must follow this list, not the field
	 * declarations.
	 */
	public ChatMessageEntity(Long kid, String attach, String body,
			String createDate, long createUserId, int delFlag, int eventType,
			String ext, String fromAccount, String fromClientIp,
			String fromClientPort, String fromClientType, String fromDeviceId,
			String fromNick, String lastUpdateDate, long lastUpdateUserId,
			String msgTimestamp, String msgType, String msgidClient,
			long needOrderId, String toAccount) {
		this.kid = kid;
		this.attach = attach;
		this.body = body;
		this.createDate = createDate;
		this.createUserId = createUserId;
		this.delFlag = delFlag;
		this.eventType = eventType;
		this.ext = ext;
		this.fromAccount = fromAccount;
		this.fromClientIp = fromClientIp;
		this.fromClientPort = fromClientPort;
		this.fromClientType = fromClientType;
		this.fromDeviceId = fromDeviceId;
		this.fromNick = fromNick;
		this.lastUpdateDate = lastUpdateDate;
		this.lastUpdateUserId = lastUpdateUserId;
		this.msgTimestamp = msgTimestamp;
		this.msgType = msgType;
		this.msgidClient = msgidClient;
		this.needOrderId = needOrderId;
		this.toAccount = toAccount;
	}

	/**
	 * Leaves kid and every String null and every numeric field 0; fill it through the setters
	 * before storing it.
	 */
	public ChatMessageEntity() {
	}

	public String getAttach() {
		return this.attach;
	}

	public String getBody() {
		return this.body;
	}

	public String getCreateDate() {
		return this.createDate;
	}

	public long getCreateUserId() {
		return this.createUserId;
	}

	public int getDelFlag() {
		return this.delFlag;
	}

	public int getEventType() {
		return this.eventType;
	}

	public String getExt() {
		return this.ext;
	}

	public String getFromAccount() {
		return this.fromAccount;
	}

	public String getFromClientIp() {
		return this.fromClientIp;
	}

	public String getFromClientPort() {
		return this.fromClientPort;
	}

	public String getFromClientType() {
		return this.fromClientType;
	}

	public String getFromDeviceId() {
		return this.fromDeviceId;
	}

	public String getFromNick() {
		return this.fromNick;
	}

	/**
	 * May return null on an entity built with the no-arg constructor whose kid was never set.
	 */
	public Long getKid() {
		return this.kid;
	}

	public String getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public long getLastUpdateUserId() {
		return this.lastUpdateUserId;
	}

	public String getMsgTimestamp() {
		return this.msgTimestamp;
	}

	public String getMsgType() {
		return this.msgType;
	}

	public String getMsgidClient() {
		return this.msgidClient;
	}

	public long getNeedOrderId() {
		return this.needOrderId;
	}

	public String getToAccount() {
		return this.toAccount;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setCreateUserId(long createUserId) {
		this.createUserId = createUserId;
	}

	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public void setEventType(int eventType) {
		this.eventType = eventType;
	}

	public void setExt(String ext) {
		this.ext = ext;
	}

	public void setFromAccount(String fromAccount) {
		this.fromAccount = fromAccount;
	}

	public void setFromClientIp(String fromClientIp) {
		this.fromClientIp = fromClientIp;
	}

	public void setFromClientPort(String fromClientPort) {
		this.fromClientPort = fromClientPort;
	}

	public void setFromClientType(String fromClientType) {
		this.fromClientType = fromClientType;
	}

	public void setFromDeviceId(String fromDeviceId) {
		this.fromDeviceId = fromDeviceId;
	}

	public void setFromNick(String fromNick) {
		this.fromNick = fromNick;
	}

	public void setKid(Long kid) {
		this.kid = kid;
	}

	public void setLastUpdateDate(String lastUpdateDate) {
		this.lastUpdateDate = lastUpdateDate;
	}

	public void setLastUpdateUserId(long lastUpdateUserId) {
		this.lastUpdateUserId = lastUpdateUserId;
	}

	public void setMsgTimestamp(String msgTimestamp) {
		this.msgTimestamp = msgTimestamp;
	}

	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	public void setMsgidClient(String msgidClient) {
		this.msgidClient = msgidClient;
	}

	public void setNeedOrderId(long needOrderId) {
		this.needOrderId = needOrderId;
	}

	public void setToAccount(String toAccount) {
		this.toAccount = toAccount;
	}

}
