/*
 * Carries one page of video results: the list of VideoEntity items plus count, pageNo and
 * pageSize, each set and read independently.
 */
package com.braneria.takesingle.entity;

import com.braneria.modulebase.entity.VideoEntity;

import java.util.List;

/**
 * 获取视频列表
 */
public class VideoListEntity {

    /**
     * Stored separately from entities and never recomputed, so it need not equal entities.size();
     * no range checks apply to any of these ints.
     */
    private int count;
    private List<VideoEntity> entities;
    private int pageNo;
    private int pageSize;

    public int getCount() {
        return count;
    }

    public List<VideoEntity> getEntities() {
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

    public void setEntities(List<VideoEntity> entities) {
        this.entities = entities;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
