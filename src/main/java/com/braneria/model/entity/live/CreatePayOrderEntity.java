/*
 * Plain holder for the result of creating an order: an amount, a creation date, order and pay
 * numbers, a needPay flag and a nested ExtEntity, all reached through direct getters and setters.
 */
package com.braneria.model.entity.live;

/**
 * 订单信息实体
 */
public class CreatePayOrderEntity {

    private double amount;
    private String createDate;
    /**
     * ext stays null until setExt is called, so code that calls getExt must handle null.
     */
    private ExtEntity ext;
    /**
     * Defaults to false, so an instance never given a value reports that no payment is needed.
     */
    private boolean needPay;
    private String orderNo;
    private String payNo;

    public double getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public ExtEntity getExt() {
        return ext;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPayNo() {
        return payNo;
    }

    public boolean isNeedPay() {
        return needPay;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExt(ExtEntity ext) {
        this.ext = ext;
    }

    public void setNeedPay(boolean needPay) {
        this.needPay = needPay;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }
}
