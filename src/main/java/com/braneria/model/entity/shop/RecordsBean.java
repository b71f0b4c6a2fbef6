/*
 * Page wrapper for merchant lists: total, page size, current page, page count, a searchCount flag
 * and the Records on this page, all as plain fields.
 */
package com.braneria.model.entity.shop;

import java.util.List;

public class RecordsBean {
    private int total;
    private int size;
    private int current;
    private boolean searchCount;
    private int pages;
    /**
     * Stays null until setRecords runs, and the wrapper does not check it against size or total.
     */
    private List<Records> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<Records> getRecords() {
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

    public void setRecords(List<Records> records) {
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

    /**
     * Item type codes 3 and 2; the value 2 equals what every Records returns from getItemType, so
     * items can be compared against it.
     */
    public static final int EMOTIONAL_ENTERPRISE_LIST = 3;
    public static final int EMOTIONAL_INSTITUTION_LIST = 2;


}
