/*
 * Gift entry for list display, holding eight fields with the same names and types as the matching
 * ones in GiftInfoVO: itemId, itemName, both prices, isFullScreen, the image and source URLs, and
 * playTime. Each accessor reads or writes one field. toString prints all eight.
 */
package com.braneria.model.entity.live;

/**
 * 礼物列表实体
 */
public class GiftItemEntity {

    private int itemId;
    private String itemName;
    private double nowPrice;
    private double itemPrice;
    private int isFullScreen;
    private String imgUrl;
    private String sourceUrl;
    //1000 等于一秒,需转、1000 (20000 = 20秒)
    private long playTime;

    public String getImgUrl() {
        return imgUrl;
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

    public double getItemPrice() {
        return itemPrice;
    }

    public double getNowPrice() {
        return nowPrice;
    }

    public long getPlayTime() {
        return playTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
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

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setPlayTime(long playTime) {
        this.playTime = playTime;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public String toString() {
        // Doubles print in Java's default form, so a nowPrice of 10 appears as 10.0. Strings are
        // quoted, and a null one shows as 'null'.
        return "GiftItemEntity{" +
                "itemId=" + itemId +
                ", itemName='" + itemName + '\'' +
                ", nowPrice=" + nowPrice +
                ", itemPrice=" + itemPrice +
                ", isFullScreen=" + isFullScreen +
                ", imgUrl='" + imgUrl + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", playTime=" + playTime +
                '}';
    }
}
