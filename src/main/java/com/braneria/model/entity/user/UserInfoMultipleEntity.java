/*
 * One entry of a mixed-type list. type picks which payload applies (userEntity, labelEntities or
 * authEntity), and gender is carried alongside.
 */
package com.braneria.model.entity.user;

import com.braneria.modulebase.entity.MemberLabelEntity;

import java.util.List;

public class UserInfoMultipleEntity {
    /**
     * Type codes start at 2, and no code 1 is defined here. The constructor accepts any int, so a
     * caller can pass a value outside these three.
     */
    public static final int TYPE_LABEL = 2;
    public static final int TYPE_USER = 3;
    public static final int TYPE_AUTH = 4;

    private List<FormEntity> userEntity;
    private List<MemberLabelEntity> labelEntities;
    private List<FormAuthEntity> authEntity;
    private int type;
    private int gender;

    /**
     * Only type is set at construction. The three lists stay null until their setters are called,
     * so readers must check for null.
     */
    public UserInfoMultipleEntity(int type) {
        this.type = type;
    }

    public List<FormAuthEntity> getAuthEntity() {
        return authEntity;
    }

    public int getGender() {
        return gender;
    }

    public List<MemberLabelEntity> getLabelEntities() {
        return labelEntities;
    }

    public int getType() {
        return type;
    }

    public List<FormEntity> getUserEntity() {
        return userEntity;
    }

    public void setAuthEntity(List<FormAuthEntity> authEntity) {
        this.authEntity = authEntity;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLabelEntities(List<MemberLabelEntity> labelEntities) {
        this.labelEntities = labelEntities;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserEntity(List<FormEntity> userEntity) {
        this.userEntity = userEntity;
    }
}
