/*
 * Holds one merchant application's link and numeric status; status reads 0 and applyUrl null until
 * set.
 */
package com.braneria.model.entity;

public class MerchantApplyItemEntity {

    private String applyUrl;
    private int status;

    public String getApplyUrl() {
        return applyUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setApplyUrl(String applyUrl) {
        this.applyUrl = applyUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
