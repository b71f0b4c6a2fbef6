/*
 * Carries only four member values, the user id, nick name, image and role, stored and returned
 * unchanged, using the same names and types as the matching fields of
 * MemberBasicEntity.EntitiesBean.
 */
package com.braneria.modulebase.entity.guest.search;

public class SampleMemberBasicEntity {
    private long userId;
    private String nickName;
    private String userImg;
    private int userRole;

    public String getNickName() {
        return nickName;
    }

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }
}
