/*
 * Full record of one gift: ids, name and description, image and source URLs, list and current
 * prices, type and delete flags, a display order, a play time and a begin and end window. It
 * carries no behaviour of its own. Every accessor maps to one field, and the int flags are stored
 * exactly as given, with no range checks.
 */
package com.braneria.model.entity.live;

/**
 * 礼物－－servers 回调实体
 */
public class GiftInfoVO {

    /**
     * beginTime and endTime are Strings with no format enforced here, so any check that a gift is
     * inside its window is done elsewhere.
     */
    private String beginTime;
    //删除(0:正常;1:删除)
    private int delFlag;
    private String endTime;
    private String imgUrl;
    //0-否、1-是，是否全屏
    private int isFullScreen;
    private String itemDescription;
    private int itemId;
    private String itemName;
    /**
     * itemPrice and nowPrice are separate doubles kept side by side. Which one is shown or charged
     * is decided by the caller, not by this class.
     */
    private double itemPrice;
    //(1:免费;2:付费)
    private int itemType;
    private double nowPrice;
    /**
     * orderNum is stored only. No sorting happens here, so ordering a list by it is left to the
     * caller.
     */
    private int orderNum;
    //1000 等于一秒,需转、1000 (20000 = 20秒)
    private long playTime;
    private String remark;
    private String sourceUrl;

    public String getBeginTime() {
        return beginTime;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * Returns the raw int rather than a boolean, so callers compare it against the codes in the
     * field comment.
     */
    public int getIsFullScreen() {
        return isFullScreen;
    }

    public String getItemDescription() {
        return itemDescription;
    }

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public int getItemType() {
        return itemType;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public int getOrderNum() {
        return orderNum;
    }

    /**
     * Returned unchanged in milliseconds. Converting with integer division drops the remainder,
     * for example 2500 / 1000 gives 2 rather than 2.5.
     */
    public long getPlayTime() {
        return playTime;
    }

    public String getRemark() {
        return remark;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setItemDescription(String itemDescription) {
        this.itemDescription = itemDescription;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }
}
