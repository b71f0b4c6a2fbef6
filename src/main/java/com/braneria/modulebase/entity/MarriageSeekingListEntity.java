/*
 * Holds one page of MarriageSeekingEntity results together with the counters that describe the
 * paging around it. Every field is written and read only through plain setters and getters, and
 * nothing ties them together. So records may hold any number of entries regardless of size or
 * total, and records stays null until setRecords is called.
 */
package com.braneria.modulebase.entity;

import java.util.List;

public class MarriageSeekingListEntity {

    private int current;
    private int pages;
    private List<MarriageSeekingEntity> records;
    private boolean searchCount;
    private int size;
    private int total;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<MarriageSeekingEntity> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<MarriageSeekingEntity> records) {
        this.records = records;
    }

    public void setSearchCount(boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
