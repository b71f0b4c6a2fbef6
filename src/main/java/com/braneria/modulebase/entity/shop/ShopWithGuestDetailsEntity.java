package com.braneria.modulebase.entity.shop;

/**
 * One single guest of a shop, as listed on the shop's guest tab.
 */
public class ShopWithGuestDetailsEntity {
    private long userId;
    private String userImg;
    private String nickName;
    private String userCity;
    private int userAge;
    private int maritalStatus;          // 1未婚 2离异 3丧偶 4已婚
    private int gender;                 // 1男

    public long getUserId() {
        return userId;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserCity() {
        return userCity;
    }

    public int getUserAge() {
        return userAge;
    }

    public int getMaritalStatus() {
        return maritalStatus;
    }

    public int getGender() {
        return gender;
    }
}
