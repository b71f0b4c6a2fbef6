/*
 * Wraps a list of MerchantsEntity records; records stays null until setRecords is called.
 */
package com.braneria.model.entity;

import java.util.List;

public class MerchantsListEntity {
    private List<MerchantsEntity> records;

    public List<MerchantsEntity> getRecords() {
        return records;
    }

    public void setRecords(List<MerchantsEntity> records) {
        this.records = records;
    }
}
