package com.braneria.model.entity.base;

import java.util.List;

/**
 * One page of a paged list as the server answers it: the page asked for, its size, the total
 * count of items and this page's items.
 */
public class BaseListEntity<T> {

    private int pageNo;
    private int pageSize;
    private int count;
    private List<T> listData;

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getCount() {
        return count;
    }

    public List<T> getListData() {
        return listData;
    }
}
