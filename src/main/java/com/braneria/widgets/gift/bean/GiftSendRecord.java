/*
 * Declares the accessors a record of gifts sent to one user must offer, with a getter and setter
 * for each property. Records are comparable with one another, and each implementation defines the
 * ordering.
 */
package com.braneria.widgets.gift.bean;

/**
 * 礼物送给谁的数据类
 */
public interface GiftSendRecord extends Comparable<GiftSendRecord> {

    void setTheUserId(long id);

    long getTheUserId();

    int getTheGiftCount();

    void setTheGiftCount(int count);


    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long time);


    void setTheCurrentIndex(int index);

    int getTheCurrentIndex();


    void setTheGiftId(int id);

    int getTheGiftId();


    long getTheGiftStay();

    void setTheGiftStay(long stay);


    void setTheSendGiftSize(int size);

    int getTheSendGiftSize();
}
