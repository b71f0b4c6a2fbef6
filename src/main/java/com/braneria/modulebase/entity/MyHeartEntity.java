/*
 * Carries one user's set of partner criteria as a plain Serializable bean: age, height and weight
 * bounds, a minimum income, several Integer-coded preferences, free-text extra requirements, the
 * owning userId and a creation date. Values arrive only through setters and getters hand them back
 * unchanged. No method checks that a minimum stays below its maximum or that a code is in range,
 * and toString renders the fields for logging.
 */
package com.braneria.modulebase.entity;

import java.io.Serializable;

/**
 * 心动对象
 */
public class MyHeartEntity implements Serializable {


    /**
     * The Integer fields, here and below, stay null until set, so a caller can tell an unset
     * preference from a stored code, unlike the int bounds, which default to 0.
     */
    private Integer acceptChildren;
    private Integer beforeMarriageCohabitation;

    /**
     * createDate is kept as an unparsed string, so its format is whatever the setter received.
     */
    private String createDate;
    private Integer differentPlace;
    private Integer educationBackground;

    private Integer hasCar;

    private Integer hasHouse;
    private String houseRegister;

    private Integer maritalStatus;

    /**
     * The int bounds default to 0 when never set, so a fresh object reports a range of 0 to 0;
     * nothing enforces minAge <= maxAge, so setMinAge(30) with setMaxAge(25) is stored as is.
     */
    private int maxAge;
    private int maxHeight;
    /**
     * The field and its accessors are spelled maxWeigth, so any mapping by name must use that
     * exact spelling.
     */
    private int maxWeigth;

    private int minAge;
    private int minHeight;

    /**
     * minIncome, unlike the other minimums, is an Integer and so can be null.
     */
    private Integer minIncome;
    private int minWeight;


    private Integer parentsCohabitation;
    private Integer sisterBrother;
    /**
     * 其他条件
     */
    private String specialRequirement;

    /**
     * userId is a String here, whereas the other entities in this package hold it as a long.
     */
    private String userId;

    private String workCity;

    public Integer getAcceptChildren() {
        return acceptChildren;
    }

    public Integer getBeforeMarriageCohabitation() {
        return beforeMarriageCohabitation;
    }

    public String getCreateDate() {
        return createDate;
    }

    public Integer getDifferentPlace() {
        return differentPlace;
    }

    public Integer getEducationBackground() {
        return educationBackground;
    }

    public Integer getHasCar() {
        return hasCar;
    }

    public Integer getHasHouse() {
        return hasHouse;
    }

    public String getHouseRegister() {
        return houseRegister;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMaxHeight() {
        return maxHeight;
    }

    public int getMaxWeigth() {
        return maxWeigth;
    }

    public int getMinAge() {
        return minAge;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public Integer getMinIncome() {
        return minIncome;
    }

    public int getMinWeight() {
        return minWeight;
    }

    public Integer getParentsCohabitation() {
        return parentsCohabitation;
    }

    public Integer getSisterBrother() {
        return sisterBrother;
    }

    public String getSpecialRequirement() {
        return specialRequirement;
    }

    public String getUserId() {
        return userId;
    }

    public String getWorkCity() {
        return workCity;
    }

    public void setAcceptChildren(Integer acceptChildren) {
        this.acceptChildren = acceptChildren;
    }

    public void setBeforeMarriageCohabitation(Integer beforeMarriageCohabitation) {
        this.beforeMarriageCohabitation = beforeMarriageCohabitation;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDifferentPlace(Integer differentPlace) {
        this.differentPlace = differentPlace;
    }

    public void setEducationBackground(Integer educationBackground) {
        this.educationBackground = educationBackground;
    }

    public void setHasCar(Integer hasCar) {
        this.hasCar = hasCar;
    }

    public void setHasHouse(Integer hasHouse) {
        this.hasHouse = hasHouse;
    }

    public void setHouseRegister(String houseRegister) {
        this.houseRegister = houseRegister;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public void setMaxWeigth(int maxWeigth) {
        this.maxWeigth = maxWeigth;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public void setMinIncome(Integer minIncome) {
        this.minIncome = minIncome;
    }

    public void setMinWeight(int minWeight) {
        this.minWeight = minWeight;
    }

    public void setParentsCohabitation(Integer parentsCohabitation) {
        this.parentsCohabitation = parentsCohabitation;
    }

    public void setSisterBrother(Integer sisterBrother) {
        this.sisterBrother = sisterBrother;
    }

    public void setSpecialRequirement(String specialRequirement) {
        this.specialRequirement = specialRequirement;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWorkCity(String workCity) {
        this.workCity = workCity;
    }

    /**
     * Builds the text by plain concatenation: null Integer fields print as null. houseRegister,
     * userId and workCity are wrapped in single quotes, while specialRequirement is not. For
     * example, userId "7" prints as userId='7' and an unset userId as userId='null'.
     */
    @Override
    public String toString() {
        return "MyHeartEntity{" +
                "acceptChildren=" + acceptChildren +
                ", beforeMarriageCohabitation=" + beforeMarriageCohabitation +
                ", differentPlace=" + differentPlace +
                ", educationBackground=" + educationBackground +
                ", hasCar=" + hasCar +
                ", hasHouse=" + hasHouse +
                ", houseRegister='" + houseRegister + '\'' +
                ", maritalStatus=" + maritalStatus +
                ", maxAge=" + maxAge +
                ", maxHeight=" + maxHeight +
                ", maxWeigth=" + maxWeigth +
                ", minAge=" + minAge +
                ", minHeight=" + minHeight +
                ", minWeight=" + minWeight +
                ", parentsCohabitation=" + parentsCohabitation +
                ", sisterBrother=" + sisterBrother +
                ", specialRequirement=" + specialRequirement +
                ", userId='" + userId + '\'' +
                ", workCity='" + workCity + '\'' +
                '}';
    }
}
