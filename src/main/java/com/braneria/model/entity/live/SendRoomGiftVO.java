/*
 * Carries one gift sent in a room: the activity and scene type, the giver's and receiver's id,
 * image and name, the item's id, name, count and full-screen flag, a matchmaker id, and the room
 * as both a numeric roomId and a string imRoomId. Every field goes through a plain accessor with
 * no checks. Unlike SendGiftEntity, num has no default of 1, so it starts at 0, and the class
 * defines no toString.
 */
package com.braneria.model.entity.live;

public class SendRoomGiftVO {
    //活动id
    private long activityId;
    //场景类型 (1：直播间 2：连线场)
    private int scenesType;
    //收礼人用户id
    private long toUserId;
    //收礼人用户头像url
    private String toUserImg;
    //被送礼的人的名字
    private String toUserName;
    //用户id
    private long userId;
    //用户头像
    private String userImg;
    //用户昵称
    private String userName;
    //礼物id
    private int itemId;
    //礼物数量
    private int num;
    //是否是全屏礼物 (0: 不是， 1:是)
    private int isFullScreen;
    //礼物名称
    private String itemName;
    //红娘id
    private long matchmakerId;
    //房间id
    private long roomId;
    //互动房间id
    private String imRoomId;

    public long getActivityId() {
        return activityId;
    }

    /**
     * Null until set; it is separate from roomId, and setting one does not update the other.
     */
    public String getImRoomId() {
        return imRoomId;
    }

    public int getIsFullScreen() {
        return isFullScreen;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public long getMatchmakerId() {
        return matchmakerId;
    }

    /**
     * Reports 0 unless setNum is called, so a single gift needs an explicit setNum(1).
     */
    public int getNum() {
        return num;
    }

    public long getRoomId() {
        return roomId;
    }

    /**
     * 1 means live room and 2 connection scene, per the field comment; the default 0 matches
     * neither.
     */
    public int getScenesType() {
        return scenesType;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getToUserImg() {
        return toUserImg;
    }

    public String getToUserName() {
        return toUserName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setImRoomId(String imRoomId) {
        this.imRoomId = imRoomId;
    }

    /**
     * Stored unchecked; 0 and 1 are the documented values.
     */
    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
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

    public void setToUserImg(String toUserImg) {
        this.toUserImg = toUserImg;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
