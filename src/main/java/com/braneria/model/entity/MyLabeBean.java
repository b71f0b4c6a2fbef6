/*
 * Holds one label record: its name plus creator, updater, owner and ordering data. The only
 * constructor takes the label name, so every other field starts at its default, 0 or null, until
 * its setter runs. There is no no-argument constructor, so a tool that needs one cannot build this
 * class.
 */
package com.braneria.model.entity;

public class MyLabeBean {

    /**
     * Both dates are kept as raw strings; nothing here parses or compares them.
     */
    private String createDate;
    private long createUserId;
    /**
     * Plain int flag; nothing in this class reads or acts on its value.
     */
    private int delFlag;
    /**
     * A long key kept apart from userId, createUserId and lastUpdateUserId; these four ids are not
     * linked here.
     */
    private long kid;
    private String labelName ;
    private String lastUpdateDate;
    private long lastUpdateUserId;
    /**
     * Plain order value; nothing here sorts by it or checks it for duplicates.
     */
    private int orderNum;
    private long userId;

    public MyLabeBean(String labelName) {
        this.labelName = labelName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public long getKid() {
        return kid;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public long getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public long getUserId() {
        return userId;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateUserId(long lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
