/*
 * Search result that pairs one live room, as a RoomEntity, with a list of matching users; both are
 * plain fields that stay null until their setters run.
 */
package com.braneria.model.entity.search;

import com.braneria.model.entity.home.RoomEntity;

import java.util.List;

public class SearchEntity {
    private RoomEntity liveShowActivityInfo;
    private List<SearchUserEntity> memberBasicInfoVOS;

    public RoomEntity getLiveShowActivityInfo() {
        return liveShowActivityInfo;
    }

    public List<SearchUserEntity> getMemberBasicInfoVOS() {
        return memberBasicInfoVOS;
    }

    public void setLiveShowActivityInfo(RoomEntity liveShowActivityInfo) {
        this.liveShowActivityInfo = liveShowActivityInfo;
    }

    public void setMemberBasicInfoVOS(List<SearchUserEntity> memberBasicInfoVOS) {
        this.memberBasicInfoVOS = memberBasicInfoVOS;
    }
}
