/*
 * Holds the details of a single order as three nested value objects plus the order's number,
 * status and time, exposed through plain getters and setters with no logic or validation. Each
 * nested class is static, so it can be created and filled on its own and then attached with the
 * matching setter. Nothing ties the top-level orderNo, orderStatus and orderTime to the copies
 * inside CustomBlindDateOrderVOBean, so whoever fills the object decides whether they agree.
 * Setters store the reference they are given, so a nested object changed after being set is
 * changed here too.
 */
package com.braneria.model.entity.matchmaker;

public class OrderDetailsEntity {
    /**
     * Null until setCostomBlindDateVO is called, so callers reading its fields should check for
     * null first.
     */
    private CostomBlindDateVOBean costomBlindDateVO;
    private CustomBlindDateOrderVOBean customBlindDateOrderVO;
    private MatchmakerTopInfoVOBean matchmakerTopInfoVO;
    private String orderNo;
    /**
     * Primitive, so an order whose status was never set reads as 0 rather than null; this class
     * does not define what each code means.
     */
    private int orderStatus;
    /**
     * Kept as text exactly as supplied; nothing here parses it or checks its format.
     */
    private String orderTime;

    public CostomBlindDateVOBean getCostomBlindDateVO() {
        return costomBlindDateVO;
    }

    public CustomBlindDateOrderVOBean getCustomBlindDateOrderVO() {
        return customBlindDateOrderVO;
    }

    public MatchmakerTopInfoVOBean getMatchmakerTopInfoVO() {
        return matchmakerTopInfoVO;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setCostomBlindDateVO(CostomBlindDateVOBean costomBlindDateVO) {
        this.costomBlindDateVO = costomBlindDateVO;
    }

    public void setCustomBlindDateOrderVO(CustomBlindDateOrderVOBean customBlindDateOrderVO) {
        this.customBlindDateOrderVO = customBlindDateOrderVO;
    }

    public void setMatchmakerTopInfoVO(MatchmakerTopInfoVOBean matchmakerTopInfoVO) {
        this.matchmakerTopInfoVO = matchmakerTopInfoVO;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Mixes int fields, which read as 0 when unset, with Integer fields, which read as null when
     * unset. Code that unboxes getMaritalStatus, getHasHouse or getMonthlyProfile into an int
     * throws NullPointerException if the value was never set.
     */
    public static class CostomBlindDateVOBean {
        private int ageRange;
        private int educationBackground;
        /**
         * Boxed so that an absent value stays distinguishable from 0.
         */
        private Integer maritalStatus;
        private Integer hasHouse;
        private int heightRange;
        private Integer monthlyProfile;
        private int likeType;
        /**
         * Stored as given, with no normalisation of the text.
         */
        private String userCity;

        public int getAgeRange() {
            return ageRange;
        }

        public int getEducationBackground() {
            return educationBackground;
        }

        public Integer getHasHouse() {
            return hasHouse;
        }

        public int getHeightRange() {
            return heightRange;
        }

        public int getLikeType() {
            return likeType;
        }

        public Integer getMaritalStatus() {
            return maritalStatus;
        }

        public Integer getMonthlyProfile() {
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

        public void setHasHouse(Integer hasHouse) {
            this.hasHouse = hasHouse;
        }

        public void setHeightRange(int heightRange) {
            this.heightRange = heightRange;
        }

        public void setLikeType(int likeType) {
            this.likeType = likeType;
        }

        public void setMaritalStatus(Integer maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMonthlyProfile(Integer monthlyProfile) {
            this.monthlyProfile = monthlyProfile;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }
    }

    /**
     * Repeats the order number, status and time from the outer class alongside the ordering user's
     * profile and the matchmaker id. All numeric fields here are primitives, so missing values
     * read as 0 and not null.
     */
    public static class CustomBlindDateOrderVOBean {
        private String orderNo;
        private String orderTime;
        private int orderStatus;
        private long userId;
        private String nickName;
        private String userImg;
        private String userCity;
        private int userAge;
        /**
         * The spelling heigth is part of the accessor names getHeigth and setHeigth, so renaming
         * the accessors changes the property name they expose.
         */
        private int heigth;
        private int gender;
        /**
         * An int here, while the field of the same name in CostomBlindDateVOBean is an Integer, so
         * copying between the two needs handling for null.
         */
        private int monthlyProfile;
        private int hasHouse;
        private String userPhone;
        /**
         * Held as a long like userId, so ids beyond the int range fit.
         */
        private long matchmakerId;

        public int getGender() {
            return gender;
        }

        public int getHasHouse() {
            return hasHouse;
        }

        public int getHeigth() {
            return heigth;
        }

        public long getMatchmakerId() {
            return matchmakerId;
        }

        public int getMonthlyProfile() {
            return monthlyProfile;
        }

        public String getNickName() {
            return nickName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public int getUserAge() {
            return userAge;
        }

        public String getUserCity() {
            return userCity;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHasHouse(int hasHouse) {
            this.hasHouse = hasHouse;
        }

        public void setHeigth(int heigth) {
            this.heigth = heigth;
        }

        public void setMatchmakerId(long matchmakerId) {
            this.matchmakerId = matchmakerId;
        }

        public void setMonthlyProfile(int monthlyProfile) {
            this.monthlyProfile = monthlyProfile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderTime(String orderTime) {
            this.orderTime = orderTime;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }
    }

    /**
     * Value object for a matchmaker's summary; its numeric fields are primitives and read as 0 or
     * 0.0 when unset.
     */
    public static class MatchmakerTopInfoVOBean {
        private long userId;
        private String name;
        private int exp;
        private int succeed;
        private String coverUrl;
        private String specialty;
        /**
         * A double, so values are binary floating point and may not be exact; the setter enforces
         * no range.
         */
        private double praiseRate;

        public String getCoverUrl() {
            return coverUrl;
        }

        public int getExp() {
            return exp;
        }

        public String getName() {
            return name;
        }

        public double getPraiseRate() {
            return praiseRate;
        }

        public String getSpecialty() {
            return specialty;
        }

        public int getSucceed() {
            return succeed;
        }

        public long getUserId() {
            return userId;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPraiseRate(double praiseRate) {
            this.praiseRate = praiseRate;
        }

        public void setSpecialty(String specialty) {
            this.specialty = specialty;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }
    }
}
