/*
 * Carries the input for a customized order: top-level order fields, with orderAmount kept as text,
 * plus a nested CostomBlindDateVOBean of seven int codes and a city name. Order fields start at
 * Java defaults and change only through setters. The nested bean can only be created through its
 * eight-argument constructor, so every criterion is supplied up front. Nothing in either class
 * converts or range-checks a value, so any parsing or validation must happen before or after these
 * objects are used.
 */
package com.braneria.model.entity.matchmaker;

public class Cusromizedparm {

    /**
     * Null until setCostomBlindDateVO is called; the getter hands back the stored reference
     * unchanged, so callers must handle null.
     */
    private CostomBlindDateVOBean costomBlindDateVO;
    /**
     * Stored as text with no parsing here, so a value that is not a number is kept as given;
     * converting it to a numeric amount is left to whoever reads it.
     */
    private String orderAmount;
    private int orderType;
    private int payChannel;
    /**
     * paySource, like orderType and payChannel, is a plain int code with no range check and reads
     * 0 until set.
     */
    private int paySource;
    private String remark;
    private long userId;

    {
        costomBlindDateVO=costomBlindDateVO;
        orderAmount=orderAmount;
        orderType=orderType;
        payChannel=payChannel;
        paySource=paySource;
        remark=remark;
        userId=userId;
    }

    public CostomBlindDateVOBean getCostomBlindDateVO() {
        return costomBlindDateVO;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getPaySource() {
        return paySource;
    }

    public String getRemark() {
        return remark;
    }

    public long getUserId() {
        return userId;
    }

    public void setCostomBlindDateVO(CostomBlindDateVOBean costomBlindDateVO) {
        this.costomBlindDateVO = costomBlindDateVO;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setPaySource(int paySource) {
        this.paySource = paySource;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Static, so it can be built without a Cusromizedparm instance and then attached with
     * setCostomBlindDateVO.
     */
    public static class CostomBlindDateVOBean {

        /**
         * Each criterion is an int code taken as given; no range is enforced, so 0 or a negative
         * number is stored as is.
         */
        private int ageRange;
        private int educationBackground;
        private int heightRange;
        private int likeType;
        private int maritalStatus;
        private int monthlyProfile;
        private int hasHouse;

        private String userCity;

        /**
         * userCity is the sixth argument, placed between maritalStatus and monthlyProfile, which
         * differs from the field order. Swapping two neighbouring int arguments still compiles, so
         * callers must match this exact order. For example, passing hasHouse where monthlyProfile
         * belongs silently stores each value in the other field.
         */
        public CostomBlindDateVOBean(int ageRange, int educationBackground, int heightRange, int likeType, int maritalStatus, String userCity, int monthlyProfile, int hasHouse) {
            this.ageRange = ageRange;
            this.educationBackground = educationBackground;
            this.heightRange = heightRange;
            this.likeType = likeType;
            this.maritalStatus = maritalStatus;
            this.userCity = userCity;
            this.monthlyProfile=monthlyProfile;
            this.hasHouse=hasHouse;

        }

        public void checkParm(){
        }

        public int getAgeRange() {
            return ageRange;
        }

        public int getEducationBackground() {
            return educationBackground;
        }

        public int getHeightRange() {
            return heightRange;
        }

        public int getLikeType() {
            return likeType;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public int getMonthlyProfile() {
            return monthlyProfile;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setAgeRange(int ageRange) {
            this.ageRange = ageRange;
        }

        public void setEducationBackground(int educationBackground) {
            this.educationBackground = educationBackground;
        }

        public void setHeightRange(int heightRange) {
            this.heightRange = heightRange;
        }

        public void setLikeType(int likeType) {
            this.likeType = likeType;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMonthlyProfile(int monthlyProfile) {
            this.monthlyProfile = monthlyProfile;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }
    }
}
