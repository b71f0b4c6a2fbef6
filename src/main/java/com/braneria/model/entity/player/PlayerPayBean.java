/*
 * Holds one payment record: an integer amount, a creation date kept as text, a payment number and
 * an attached ExtEntity, with plain getters and setters.
 */
package com.braneria.model.entity.player;

import com.braneria.model.entity.live.ExtEntity;

public class PlayerPayBean {
    private int amount;
    private String createDate;
    /**
     * Null until setExt is called; the setter stores the reference as given.
     */
    private ExtEntity ext;
    private String payNo;

    public int getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ExtEntity getExt() {
        return ext;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExt(ExtEntity ext) {
        this.ext = ext;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}
