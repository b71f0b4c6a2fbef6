/*
 * Describes one gift being sent or received: gift id, image and effect urls, full-screen flag,
 * count, display time, name, unit price, the giver's and receiver's id and name, the giver's
 * photo, and a matchmaker flag with its user id. It extends BaseGiftEntity, and four accessor
 * pairs (gift id, stay, count and user id) override that base, so code working through a
 * BaseGiftEntity reference reads and writes these fields. All other accessors are plain and
 * unchecked.
 */
package com.braneria.model.entity.live;

/**
 * 送礼物的model(发送以及接收)
 */

public class SendGiftEntity extends BaseGiftEntity {


    /**
     * theGiftId : 1
     * imgUrl :
     * sourceUrl :
     * isFullScreen : 0
     * theGiftStay : 5
     * nikeName : xxxx的哥哥
     * theUserId : 25
     * itemName : 棒棒糖
     */
    //礼物id
    private int theGiftId;
    //礼物图片url
    private String imgUrl;
    //礼物特效url
    private String sourceUrl;
    //是否是全屏礼物 (0: 不是， 1:是)
    private int isFullScreen;
    //礼物数量
    private int theSendGiftSize = 1;
    //礼物停留的秒数
    private long theGiftStay;
    //礼物名称
    private String itemName;
    //单价
    private double nowPrice;
    //送礼物user Id
    private long theUserId;
    //送礼物人昵称
    private String nikeName;
    //头像
    private String userPhoto;
    //收礼人的id
    private long toUserId;
    //收礼人昵称
    private String toNikeName;
    //送礼的人是否是红娘
    private boolean isMatchmaker;
    //红娘的user id
    private long matchmakerUserId;

    public String getImgUrl() {
        return imgUrl;
    }

    /**
     * 0 means not full screen and 1 full screen, per the field comment; being an int, any other
     * value is stored without a check.
     */
    public int getIsFullScreen() {
        return isFullScreen;
    }

    public String getItemName() {
        return itemName;
    }

    public long getMatchmakerUserId() {
        return matchmakerUserId;
    }

    public String getNikeName() {
        return nikeName;
    }

    /**
     * A unit price only; no total is derived here, so for 3 gifts at 2.5 a caller gets 7.5 only by
     * multiplying this by getTheSendGiftSize itself.
     */
    public double getNowPrice() {
        return nowPrice;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    @Override
    public int getTheGiftId() {
        return theGiftId;
    }

    @Override
    public long getTheGiftStay() {
        return theGiftStay;
    }

    /**
     * Starts at 1 from the field initializer, unlike the other numbers, which start at 0, so an
     * entity built without setTheSendGiftSize reports a count of 1.
     */
    @Override
    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    @Override
    public long getTheUserId() {
        return theUserId;
    }

    public String getToNikeName() {
        return toNikeName;
    }

    public long getToUserId() {
        return toUserId;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    /**
     * With the field named isMatchmaker, the getter isMatchmaker and the setter setMatchmaker
     * follow the JavaBeans boolean pattern, so bean tools see a property named matchmaker.
     */
    public boolean isMatchmaker() {
        return isMatchmaker;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsFullScreen(int isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    /**
     * Only the flag changes; matchmakerUserId is neither filled nor cleared by this call.
     */
    public void setMatchmaker(boolean matchmaker) {
        isMatchmaker = matchmaker;
    }

    public void setMatchmakerUserId(long matchmakerUserId) {
        this.matchmakerUserId = matchmakerUserId;
    }

    public void setNikeName(String nikeName) {
        this.nikeName = nikeName;
    }

    public void setNowPrice(double nowPrice) {
        this.nowPrice = nowPrice;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    @Override
    public void setTheGiftId(int theGiftId) {
        this.theGiftId = theGiftId;
    }

    @Override
    public void setTheGiftStay(long theGiftStay) {
        this.theGiftStay = theGiftStay;
    }

    @Override
    public void setTheSendGiftSize(int theSendGiftSize) {
        // Accepts 0 or negative counts without a check, replacing the default of 1.
        this.theSendGiftSize = theSendGiftSize;
    }

    @Override
    public void setTheUserId(long theUserId) {
        this.theUserId = theUserId;
    }

    public void setToNikeName(String toNikeName) {
        this.toNikeName = toNikeName;
    }

    public void setToUserId(long toUserId) {
        this.toUserId = toUserId;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    @Override
    public String toString() {
        // Prints all fifteen fields declared in this class, quoting the String ones;
        // super.toString() is not called, so nothing from BaseGiftEntity appears.
        return "SendGiftEntity{" +
                "theGiftId=" + theGiftId +
                ", imgUrl='" + imgUrl + '\'' +
                ", sourceUrl='" + sourceUrl + '\'' +
                ", isFullScreen=" + isFullScreen +
                ", theSendGiftSize=" + theSendGiftSize +
                ", theGiftStay=" + theGiftStay +
                ", itemName='" + itemName + '\'' +
                ", nowPrice=" + nowPrice +
                ", theUserId=" + theUserId +
                ", nikeName='" + nikeName + '\'' +
                ", userPhoto='" + userPhoto + '\'' +
                ", toUserId=" + toUserId +
                ", toNikeName='" + toNikeName + '\'' +
                ", isMatchmaker=" + isMatchmaker +
                ", matchmakerUserId=" + matchmakerUserId +
                '}';
    }
}
