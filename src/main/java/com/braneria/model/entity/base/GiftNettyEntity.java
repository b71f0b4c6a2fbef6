/*
 * Carries the parameters of one gift send as a mutable bean. SendToNettyEntity nests it as
 * sendRoomGiftDTO and embeds its toString in its own. Every accessor stores or returns its field
 * unchanged, and toString renders all eleven fields in declaration order.
 */
package com.braneria.model.entity.base;

/**
 * 礼物发送的Netty所需要的参数
 */
public class GiftNettyEntity {

    private long userId;//用户ID
    private long toUserId;//收礼人ID
    private long matchmakerId;//媒人ID
    private long itemId;//礼物道具ID
    /**
     * This is the only field with a non-zero default, so a gift built without setNum counts as one
     * item; setNum takes 0 or negative values unchecked.
     */
    private int num = 1;//赠送数量
    private long roomId;//房间ID
    private long activityId;//活动ID
    /**
     * Unlike the numeric ids, this one is a string and can be null, in which case toString prints
     * imRoomId='null'.
     */
    private String imRoomId;//IM房间ID
    private double itemPrice;//道具价格
    private int scenesType;//赠送场景
    private int itemType;//礼物类型

    public long getActivityId() {
        return activityId;
    }

    public String getImRoomId() {
        return imRoomId;
    }

    public long getItemId() {
        return itemId;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public int getItemType() {
        return itemType;
    }

    public long getMatchmakerId() {
        return matchmakerId;
    }

    public int getNum() {
        return num;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getScenesType() {
        return scenesType;
    }

    public long getToUserId() {
        return toUserId;
    }

    public long getUserId() {
        return userId;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setImRoomId(String imRoomId) {
        this.imRoomId = imRoomId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMatchmakerId(long matchmakerId) {
        this.matchmakerId = matchmakerId;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setScenesType(int scenesType) {
        this.scenesType = scenesType;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Only imRoomId is wrapped in single quotes. For a new object with userId 5 and nothing
        // else set, the output begins GiftNettyEntity{userId=5, toUserId=0, matchmakerId=0,
        // itemId=0, num=1, and later shows imRoomId='null' and itemPrice=0.0.
        return "GiftNettyEntity{" +
                "userId=" + userId +
                ", toUserId=" + toUserId +
                ", matchmakerId=" + matchmakerId +
                ", itemId=" + itemId +
                ", num=" + num +
                ", roomId=" + roomId +
                ", activityId=" + activityId +
                ", imRoomId='" + imRoomId + '\'' +
                ", itemPrice=" + itemPrice +
                ", scenesType=" + scenesType +
                ", itemType=" + itemType +
                '}';
    }
}
