/*
 * One page of GuestsItemEntity rows. The paging fields come from PagerEntity, and this class adds
 * only the record list, which stays null until setRecords is called.
 */
package com.braneria.model.entity.guests;

import com.braneria.model.entity.base.PagerEntity;

import java.util.List;

public class GuestsListEntity extends PagerEntity {
    private List<GuestsItemEntity> records;

    public List<GuestsItemEntity> getRecords() {
        return records;
    }

    public void setRecords(List<GuestsItemEntity> records) {
        this.records = records;
    }

    @Override
    public String toString() {
        return "GuestsListEntity{" +
                "records=" + records +
                '}';
    }
}
