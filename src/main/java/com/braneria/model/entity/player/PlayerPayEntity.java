/*
 * Describes one purchasable plan with its name, period and price, plus audit fields for who
 * created and last updated it and a local selection flag. There is no logic beyond getters and
 * setters.
 */
package com.braneria.model.entity.player;

import java.math.BigDecimal;

public class PlayerPayEntity {
    private String createDate;
    private int createUserId;
    /**
     * Exposed through isDelFlag, and false when never set.
     */
    private boolean delFlag;
    /**
     * Typed as Object, so callers must check its runtime type, or null, before using it as a
     * number or string.
     */
    private Object id;
    private int kid;
    private String lastUpdateDate;
    private int lastUpdateUserId;
    private String name;
    private int period;
    /**
     * BigDecimal keeps decimal prices exact. It is null when unset, so arithmetic on it needs a
     * null check.
     */
    private BigDecimal price;
    private String tenantId;
    /**
     * Exposed through isSelect and setSelect, so under the bean naming convention the property is
     * select, not isSelect; it stays false until setSelect is called.
     */
    private boolean isSelect;

    public String getCreateDate() {
        return createDate;
    }

    public int getCreateUserId() {
        return createUserId;
    }

    public Object getId() {
        return id;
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

    public String getName() {
        return name;
    }

    public int getPeriod() {
        return period;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getTenantId() {
        return tenantId;
    }

    public boolean isDelFlag() {
        return delFlag;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserId(int createUserId) {
        this.createUserId = createUserId;
    }

    public void setDelFlag(boolean delFlag) {
        this.delFlag = delFlag;
    }

    public void setId(Object id) {
        this.id = id;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }
}
