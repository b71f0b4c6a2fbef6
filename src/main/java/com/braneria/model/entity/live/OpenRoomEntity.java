/*
 * Holds the open state of a room's four seats, two on the female side and two on the male side, as
 * one int flag per seat, one helper-user record per seat, the room's activity info and a seat
 * price. Each of the ten fields is read and written only through its own plain getter and setter,
 * with no checks between them, and toString prints all ten.
 */
package com.braneria.model.entity.live;

/**
 * 開啟麥位信息bean
 *
 */
public class OpenRoomEntity {
    // 女方第一麥位(1個男方嘉賓)
    private int hasFemaleFrist;
    // 女方第二麥位(1個男方嘉賓)
    private int hasFemaleSecond;
    // 男方第一麥位(1個女方麥位)
    private int hasMaleFrist;
    // 男方第二麥位(1個女方麥位)
    private int hasMaleSecond;
    //房間的紅娘活動信息：
    private LiveShowActivityEntity liveShowActivityInfo;
    //房間所在男方麥位上紅娘信息
    private HelpUserEntity maleFristHelpUserInfo;
    //房間所在男方麥位上紅娘信息
    private HelpUserEntity maleSecondHelpUserInfo;
    //房間所在女方麥位上紅娘信息
    private HelpUserEntity femaleFristHelpUserInfo;
    //房間所在女方麥位上紅娘信息
    private HelpUserEntity femaleSecondHelpUserInfo;
    //变更房间价格
    private double seatPrice;

    /**
     * Returns null until setFemaleFristHelpUserInfo is called; this record and the hasFemaleFrist
     * flag are set separately, and nothing here keeps them in step.
     */
    public HelpUserEntity getFemaleFristHelpUserInfo() {
        return femaleFristHelpUserInfo;
    }

    public HelpUserEntity getFemaleSecondHelpUserInfo() {
        return femaleSecondHelpUserInfo;
    }

    /**
     * Defaults to 0 when never set; the setter takes any int, so which values are meaningful is
     * left to callers.
     */
    public int getHasFemaleFrist() {
        return hasFemaleFrist;
    }

    public int getHasFemaleSecond() {
        return hasFemaleSecond;
    }

    public int getHasMaleFrist() {
        return hasMaleFrist;
    }

    public int getHasMaleSecond() {
        return hasMaleSecond;
    }

    /**
     * Null until set; no default activity object is created.
     */
    public LiveShowActivityEntity getLiveShowActivityInfo() {
        return liveShowActivityInfo;
    }

    public HelpUserEntity getMaleFristHelpUserInfo() {
        return maleFristHelpUserInfo;
    }

    public HelpUserEntity getMaleSecondHelpUserInfo() {
        return maleSecondHelpUserInfo;
    }

    /**
     * Defaults to 0.0; as a double, a price such as 0.1 is held as the nearest binary value, not
     * exactly.
     */
    public double getSeatPrice() {
        return seatPrice;
    }

    public void setFemaleFristHelpUserInfo(HelpUserEntity femaleFristHelpUserInfo) {
        this.femaleFristHelpUserInfo = femaleFristHelpUserInfo;
    }

    public void setFemaleSecondHelpUserInfo(HelpUserEntity femaleSecondHelpUserInfo) {
        this.femaleSecondHelpUserInfo = femaleSecondHelpUserInfo;
    }

    /**
     * Stores the value as given; nothing here limits it to 0 or 1.
     */
    public void setHasFemaleFrist(int hasFemaleFrist) {
        this.hasFemaleFrist = hasFemaleFrist;
    }

    public void setHasFemaleSecond(int hasFemaleSecond) {
        this.hasFemaleSecond = hasFemaleSecond;
    }

    public void setHasMaleFrist(int hasMaleFrist) {
        this.hasMaleFrist = hasMaleFrist;
    }

    public void setHasMaleSecond(int hasMaleSecond) {
        this.hasMaleSecond = hasMaleSecond;
    }

    public void setLiveShowActivityInfo(LiveShowActivityEntity liveShowActivityInfo) {
        this.liveShowActivityInfo = liveShowActivityInfo;
    }

    public void setMaleFristHelpUserInfo(HelpUserEntity maleFristHelpUserInfo) {
        this.maleFristHelpUserInfo = maleFristHelpUserInfo;
    }

    public void setMaleSecondHelpUserInfo(HelpUserEntity maleSecondHelpUserInfo) {
        this.maleSecondHelpUserInfo = maleSecondHelpUserInfo;
    }

    /**
     * No rounding or sign check is applied, so a negative price is stored unchanged.
     */
    public void setSeatPrice(double seatPrice) {
        this.seatPrice = seatPrice;
    }

    @Override
    public String toString() {
        // Nested objects print through their own toString, and an unset reference prints as the
        // text null rather than throwing.
        return "OpenRoomEntity{" +
                "hasFemaleFrist=" + hasFemaleFrist +
                ", hasFemaleSecond=" + hasFemaleSecond +
                ", hasMaleFrist=" + hasMaleFrist +
                ", hasMaleSecond=" + hasMaleSecond +
                ", liveShowActivityInfo=" + liveShowActivityInfo +
                ", maleFristHelpUserInfo=" + maleFristHelpUserInfo +
                ", maleSecondHelpUserInfo=" + maleSecondHelpUserInfo +
                ", femaleFristHelpUserInfo=" + femaleFristHelpUserInfo +
                ", femaleSecondHelpUserInfo=" + femaleSecondHelpUserInfo +
                ", seatPrice=" + seatPrice +
                '}';
    }
}
