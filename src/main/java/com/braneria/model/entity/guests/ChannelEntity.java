/*
 * Item for a list whose rows are told apart by getItemType. One constructor builds a row that
 * carries only an item type. The other builds a row with a kid and a condition name.
 */
package com.braneria.model.entity.guests;

import com.netease.nim.uikit.common.ui.recyclerview.entity.MultiItemEntity;

public class ChannelEntity  implements MultiItemEntity {
    private int kid;
    private String conditionName;
    private int itemType;
    public ChannelEntity(int itemType){
        this.itemType = itemType;
    }
    /**
     * itemType is not assigned here, so rows built this way report type 0 from getItemType.
     */
    public ChannelEntity(int kid, String conditionName) {
        this.conditionName = conditionName;
        this.kid = kid;
    }

    public String getConditionName() {
        return conditionName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public int getKid() {
        return kid;
    }

    public void setConditionName(String conditionName) {
        this.conditionName = conditionName;
    }

    public void setKid(int kid) {
        this.kid = kid;
    }

    @Override
    public String toString() {
        return "ChannelEntity{" +
                "conditionName='" + conditionName + '\'' +
                ", kid=" + kid +
                '}';
    }
}
