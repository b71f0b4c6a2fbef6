/*
 * Bundles two independent lists, demand history records and hot videos, so both can travel in one
 * object; each stays null until its setter runs, and the getters return the same list references.
 */
package com.braneria.takesingle.entity;

import com.braneria.modulebase.entity.VideoEntity;

import java.util.List;

public class ZipDemandHistoryEntity {
    private List<DemandHistoryEntity> demandHistoryList;
    private List<VideoEntity> hotVideos;

    public List<DemandHistoryEntity> getDemandHistoryList() {
        return demandHistoryList;
    }

    public List<VideoEntity> getHotVideos() {
        return hotVideos;
    }

    public void setDemandHistoryList(List<DemandHistoryEntity> demandHistoryList) {
        this.demandHistoryList = demandHistoryList;
    }

    public void setHotVideos(List<VideoEntity> hotVideos) {
        this.hotVideos = hotVideos;
    }
}
