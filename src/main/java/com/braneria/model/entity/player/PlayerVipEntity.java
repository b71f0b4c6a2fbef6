/*
 * Holds a user's membership details (a description, the merchant name and the end time) through
 * plain getters and setters.
 */
package com.braneria.model.entity.player;

public class PlayerVipEntity {

    private String description;
    /**
     * Kept as text; nothing here parses it or compares it with the current time.
     */
    private String endTime;
    private String merchantName;
    private long userId;

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public long getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
