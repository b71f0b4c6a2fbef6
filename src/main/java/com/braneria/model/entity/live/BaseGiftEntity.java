package com.braneria.model.entity.live;

import com.braneria.widgets.gift.bean.GiftSendRecord;

/**
 * Base of a gift shown in the room's gift lines: keeps how many were combined into the line, when
 * the line was last refreshed and which line shows it. Subclasses supply the gift and sender.
 */
public abstract class BaseGiftEntity implements GiftSendRecord, Cloneable {

    private int theGiftCount;
    private long theLatestRefreshTime;
    private int theCurrentIndex;

    @Override
    public int getTheGiftCount() {
        return theGiftCount;
    }

    @Override
    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.theLatestRefreshTime = theLatestRefreshTime;
    }

    @Override
    public int getTheCurrentIndex() {
        return theCurrentIndex;
    }

    @Override
    public void setTheCurrentIndex(int theCurrentIndex) {
        this.theCurrentIndex = theCurrentIndex;
    }

    /**
     * The line refreshed longest ago comes first.
     */
    @Override
    public int compareTo(GiftSendRecord o) {
        return Long.compare(theLatestRefreshTime, o.getTheLatestRefreshTime());
    }

    /**
     * A shallow copy, so a gift line can keep its own count apart from the send it came from.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
