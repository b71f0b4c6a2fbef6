/*
 * Holds one order record as a plain mutable bean: twelve private fields, each read and written
 * only through its own getter and setter, with no validation, no derived values and no defaults
 * beyond Java's zero, false and null.
 */
package com.braneria.model.entity.matchmaker;

import com.braneria.model.entity.live.ExtEntity;

/**
 * A customized order record. amount and braneriaCurrencyNum are whole numbers, while orderAmount
 * is a double, unlike the text amount in Cusromizedparm.
 */
public class CusromizedEntity{

    private int amount;
    /**
     * The date is kept as text and never parsed here, so any format is accepted, and any
     * comparison of two records by this value is a text comparison.
     */
    private String createDate;
    /**
     * The getter returns this same ExtEntity reference and the setter stores the caller's object,
     * so changes made through either are seen by every holder of this record.
     */
    private ExtEntity ext;
    private int braneriaCurrencyNum;
    private double orderAmount;
    private String orderNo;
    /**
     * orderType and payChannel take any int with no range check; a record that was never set reads
     * 0 for both.
     */
    private int orderType;
    private int payChannel;
    private String payNo;
    /**
     * productId and userId are long and read 0 until set, so 0 cannot be told apart from an absent
     * id.
     */
    private long productId;
    private String remark;
    private long userId;

    public int getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ExtEntity getExt() {
        return ext;
    }

    public int getBraneriaCurrencyNum() {
        return braneriaCurrencyNum;
    }

    public double getOrderAmount() {
        return orderAmount;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public String getPayNo() {
        return payNo;
    }

    public long getProductId() {
        return productId;
    }

    public String getRemark() {
        return remark;
    }

    public long getUserId() {
        return userId;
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

    public void setBraneriaCurrencyNum(int braneriaCurrencyNum) {
        this.braneriaCurrencyNum = braneriaCurrencyNum;
    }

    public void setOrderAmount(double orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
