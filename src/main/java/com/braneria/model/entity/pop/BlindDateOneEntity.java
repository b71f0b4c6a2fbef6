/*
 * Plain holder for one user's photo, nickname, age, height and city, plus an inviter's nickname
 * and photo; it has only getters, setters and toString, with no checks or conversion.
 */
package com.braneria.model.entity.pop;

public class BlindDateOneEntity {
    private String userImg;
    private String userNikeName;
    /**
     * Age and height are primitive ints, so a value that was never set reads as 0 and can't be
     * told apart from a real zero.
     */
    private int userAge;
    private int userHeight;
    private String userCity;
    /**
     * The inviter data describes a second person and is set separately from the user fields above.
     */
    private String inviterNikeName;
    private String inviterImg;

    public String getInviterImg() {
        return inviterImg;
    }

    public String getInviterNikeName() {
        return inviterNikeName;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserCity() {
        return userCity;
    }

    public int getUserHeight() {
        return userHeight;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserNikeName() {
        return userNikeName;
    }

    public void setInviterImg(String inviterImg) {
        this.inviterImg = inviterImg;
    }

    public void setInviterNikeName(String inviterNikeName) {
        this.inviterNikeName = inviterNikeName;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserCity(String userCity) {
        this.userCity = userCity;
    }

    public void setUserHeight(int userHeight) {
        this.userHeight = userHeight;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setUserNikeName(String userNikeName) {
        this.userNikeName = userNikeName;
    }

    /**
     * String fields print inside single quotes and numbers print bare; a null string shows as
     * 'null' in quotes, for example userCity='null'.
     */
    @Override
    public String toString() {
        return "BlindDateOneEntity{" +
                "userImg='" + userImg + '\'' +
                ", userNikeName='" + userNikeName + '\'' +
                ", userAge=" + userAge +
                ", userHeight=" + userHeight +
                ", userCity='" + userCity + '\'' +
                ", inviterNikeName='" + inviterNikeName + '\'' +
                ", inviterImg='" + inviterImg + '\'' +
                '}';
    }
}
