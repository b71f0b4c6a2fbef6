/*
 * Wraps one page of ShortVideoEntity records with the same counters used for paging elsewhere in
 * this package: current, pages, size, total and a searchCount flag. The setters store values as
 * given, and nothing keeps them consistent with records, which remains null until setRecords is
 * called. The class is neither Serializable nor Parcelable.
 */
package com.braneria.modulebase.entity;

import java.util.List;

public class ShortVideoListEntity {

    private int current;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    private List<ShortVideoEntity> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<ShortVideoEntity> getRecords() {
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

    public void setRecords(List<ShortVideoEntity> records) {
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
