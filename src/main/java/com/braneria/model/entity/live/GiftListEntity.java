/*
 * One page of gifts. It extends PagerEntity and adds a list of GiftItemEntity items. toString
 * prints only that list, not any inherited state, because it does not call super.toString().
 */
package com.braneria.model.entity.live;

import com.braneria.model.entity.base.PagerEntity;

import java.util.List;

/**
 * 礼物列表实体
 */
public class GiftListEntity extends PagerEntity {

    private List<GiftItemEntity> entities;

    public List<GiftItemEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<GiftItemEntity> entities) {
        this.entities = entities;
    }

    @Override
    public String toString() {
        // The list's own toString prints each element through GiftItemEntity.toString. A null list
        // prints as entities=null.
        return "GiftListEntity{" +
                "entities=" + entities +
                '}';
    }
}
