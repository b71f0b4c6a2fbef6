/*
 * Plain data holder for one charge item, with a time window, a channel type, two prices, a display
 * order, audit fields and a client-side isSelect flag. It has no serialization code or logic of
 * its own, and each accessor reads or writes exactly one field.
 */
package com.braneria.model.entity.live;

/**
 * 开播套餐实体
 */
public class ChargeItemEntity {

    /**
     * beginTime and endTime are kept as Strings. No format is enforced here, so any parsing or
     * comparison of the window happens outside this class.
     */
    private String beginTime;
    /**
     * 0标准情侣
     * 1三生有幸
     */
    private int channelType;
    private String createDate;
    private int createUserId;
    private int delFlag;
    private String endTime;
    /**
     * id is a long while kid, createUserId and lastUpdateUserId are ints, so only id can hold a
     * value above Integer.MAX_VALUE (2147483647).
     */
    private long id;
    /**
     * itemPrice is a double while braneriaPrice is an int, so mixing them in arithmetic widens the
     * int to double.
     */
    private double itemPrice;
    private int kid;
    private String lastUpdateDate;
    private int lastUpdateUserId;
    private int braneriaPrice;
    private int orderNum;
    private String remark;
    private String tenantId;

    /**
     * 默认选中效果
     */
    private boolean isSelect;

    public String getBeginTime() {
        return beginTime;
    }

    public int getChannelType() {
        return channelType;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public double getItemPrice() {
        return itemPrice;
    }

    public int getKid() {
        return kid;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public int getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public int getBraneriaPrice() {
        return braneriaPrice;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public String getRemark() {
        return remark;
    }

    public String getTenantId() {
        return tenantId;
    }

    /**
     * Because the field is named isSelect, the accessor pair is isSelect() and setSelect(boolean).
     * Under the JavaBeans naming rules that makes a boolean property called select, not isSelect.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setItemPrice(double itemPrice) {
        this.itemPrice = itemPrice;
    }

    public void setKid(int kid) {
        this.kid = kid;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateUserId(int lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setBraneriaPrice(int braneriaPrice) {
        this.braneriaPrice = braneriaPrice;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
