/*
 * Bundles a sender id and token with an optional GiftNettyEntity that carries the gift itself,
 * while three request descriptors start from fixed defaults. No no-argument constructor is
 * declared, so userId and token must be given at creation, though setters can replace any field
 * later.
 */
package com.braneria.model.entity.base;

/**
 * 送礼物的Netty所需的封装类
 */
public class SendToNettyEntity {

    private long userId;
    private String token;
    /**
     * These three defaults hold until the matching setter is called; devType is a string here,
     * unlike the int in UpgradeEntity.
     */
    private String tenantId = "braneria";
    private String appVersion = "3.8.0";
    private String devType = "2";
    private GiftNettyEntity sendRoomGiftDTO;

    /**
     * Leaves sendRoomGiftDTO null, so toString prints sendRoomGiftDTO=null until
     * setSendRoomGiftDTO is called.
     */
    public SendToNettyEntity(long userId, String token) {
        this.userId = userId;
        this.token = token;
    }

    public SendToNettyEntity(long userId, String token, GiftNettyEntity sendRoomGiftDTO) {
        this.userId = userId;
        this.token = token;
        this.sendRoomGiftDTO = sendRoomGiftDTO;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDevType() {
        return devType;
    }

    public GiftNettyEntity getSendRoomGiftDTO() {
        return sendRoomGiftDTO;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getToken() {
        return token;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setSendRoomGiftDTO(GiftNettyEntity sendRoomGiftDTO) {
        this.sendRoomGiftDTO = sendRoomGiftDTO;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }


    @Override
    public String toString() {
        // The nested gift is appended through its own toString, so the whole request prints as one
        // string.
        return "SendToNettyEntity{" +
                "userId=" + userId +
                ", token='" + token + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", appVersion='" + appVersion + '\'' +
                ", devType='" + devType + '\'' +
                ", sendRoomGiftDTO=" + sendRoomGiftDTO +
                '}';
    }
}
