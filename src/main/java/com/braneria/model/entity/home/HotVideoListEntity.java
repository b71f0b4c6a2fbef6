/*
 * Carries one page of hot videos together with its paging values. All fields are set
 * independently, and nothing here keeps count, pageSize or the list size consistent.
 */
package com.braneria.model.entity.home;

import java.util.List;

public class HotVideoListEntity {
    /**
     * 分页参数
     */
    private int pageSize;
    private int pageNo;
    /**
     * Stored separately from the list, so it may differ from entities.size().
     */
    private int count;
    /**
     * Null until setEntities is called; the given list is stored without copying.
     */
    private List<HotVideoEntity> entities;

    public int getCount() {
        return count;
    }

    public List<HotVideoEntity> getEntities() {
        return entities;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEntities(List<HotVideoEntity> entities) {
        this.entities = entities;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
