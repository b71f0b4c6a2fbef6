/*
 * Models one page of order results with the same paging fields as MatchmakerEntity, where each
 * EntitiesBean groups four nested records: a matchmaker user, an opposite user, a user and an
 * order. The only EntitiesBean constructor takes one int and passes it to three nested
 * constructors, each of which derives its fields from that number by addition or string
 * concatenation. matchmakerUserVO is not built and stays null until its setter is called. All
 * nested classes are static, so any of them can be created on its own.
 */
package com.braneria.model.entity.matchmaker;

import java.util.List;

public class MyorderEntity {

    private int count;
    private Object excludeFields;
    private int pageNo;
    private int pageSize;
    /**
     * Null until set; the getter returns the stored list itself, so edits made through it affect
     * this page.
     */
    private List<EntitiesBean> entities;

    public int getCount() {
        return count;
    }

    public Object getExcludeFields() {
        return excludeFields;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<EntitiesBean> getEntities() {
        return entities;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExcludeFields(Object excludeFields) {
        this.excludeFields = excludeFields;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setEntities(List<EntitiesBean> entities) {
        this.entities = entities;
    }

    /**
     * Has no no-arg constructor, so every instance needs an int up front.
     */
    public static class EntitiesBean {
        /**
         * Builds placeholder order, user and opposite-user data from the given value.
         */
        public EntitiesBean(int orderStatus) {
            // One value seeds all three records: with 2, the order status is 2 and both the user
            // and the opposite user get userId 2.
            this.vipOrderVO = new EntitiesBean.VipOrderVOBean(orderStatus);
            this.userVO = new EntitiesBean.UserVOBean(orderStatus);
            this.oppositeUserVO = new VipOrderUserVO(orderStatus);
        }
        /**
         * The constructor does not assign this field, so it is null until setMatchmakerUserVO is
         * called, and readers must check for null.
         */
        private MatchmakerUserVO matchmakerUserVO;
        private VipOrderUserVO oppositeUserVO;
        private UserVOBean userVO;
        private VipOrderVOBean vipOrderVO;

        public MatchmakerUserVO getMatchmakerUserVO() {
            return matchmakerUserVO;
        }

        public VipOrderUserVO getOppositeUserVO() {
            return oppositeUserVO;
        }

        public UserVOBean getUserVO() {
            return userVO;
        }

        public VipOrderVOBean getVipOrderVO() {
            return vipOrderVO;
        }

        public void setMatchmakerUserVO(MatchmakerUserVO matchmakerUserVO) {
            this.matchmakerUserVO = matchmakerUserVO;
        }

        public void setOppositeUserVO(VipOrderUserVO oppositeUserVO) {
            this.oppositeUserVO = oppositeUserVO;
        }

        public void setUserVO(UserVOBean userVO) {
            this.userVO = userVO;
        }

        public void setVipOrderVO(VipOrderVOBean vipOrderVO) {
            this.vipOrderVO = vipOrderVO;
        }

        /**
         * The only nested class here without an explicit constructor, so Java's default one
         * applies and every field starts at 0 or null.
         */
        public static class MatchmakerUserVO {

            private int gender;
            /**
             * The field name is spelled heigth, and so are its getter and setter, so bean-based
             * mapping uses a property named heigth.
             */
            private int heigth;
            private int monthlyProfile;
            private String nickName;
            /**
             * Typed Object, unlike the boolean online in VipOrderVOBean, so readers must check its
             * runtime type before use.
             */
            private Object online;
            private int userAge;
            private String userCity;
            private long userId;
            private String userImg;
            private String userPhone;

            public int getGender() {
                return gender;
            }

            public int getHeigth() {
                return heigth;
            }

            public int getMonthlyProfile() {
                return monthlyProfile;
            }

            public String getNickName() {
                return nickName;
            }

            public Object getOnline() {
                return online;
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

            public void setHeigth(int heigth) {
                this.heigth = heigth;
            }

            public void setMonthlyProfile(int monthlyProfile) {
                this.monthlyProfile = monthlyProfile;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setOnline(Object online) {
                this.online = online;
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

        public static class VipOrderUserVO {

            private long userId;
            private String nickName;
            private int gender;
            private int userAge;
            private int heigth;
            private String userCity;
            private String userImg;

            /**
             * Derives every field from seed. With 5, userId is 5, nickName is "right5", gender is
             * 2, userAge is 25 and heigth is 185. userCity and userImg are fixed text with the
             * seed appended.
             */
            public VipOrderUserVO(int seed) {
                // The int seed widens to long without loss, so a negative seed gives a negative
                // userId.
                userId=seed;
                nickName="right"+seed;
                // Integer division drops the remainder: seed 1 gives 0, seed 3 gives 1, and Java
                // truncates toward zero, so -3 gives -1.
                gender=seed/2;
                // The additions are int arithmetic, so a seed near Integer.MAX_VALUE wraps to a
                // negative age or height.
                userAge=seed+20;
                heigth=seed+180;
                userCity="天门"+seed;
                userImg=" 2019-11-11 11:11:"+seed;
            }

            public int getGender() {
                return gender;
            }

            public int getHeigth() {
                return heigth;
            }

            public String getNickName() {
                return nickName;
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

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setHeigth(int heigth) {
                this.heigth = heigth;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
        }

        public static class UserVOBean {

            private long userId;
            private String nickName;
            private int gender;
            private int userAge;
            private String userCity;
            private String userImg;
            private int heigth;

            /**
             * With seed 5, userId is 5, nickName is "left5", userAge is 15 and heigth is 175.
             * gender is always 1 and userImg is a fixed address, both regardless of seed.
             */
            public UserVOBean(int seed) {
                userId=seed;
                nickName="left"+seed;
                gender=1;
                // userAge is seed+10 here but seed+20 in VipOrderUserVO, so for the same seed the
                // two users differ by ten in age and heigth differs by ten as well.
                userAge=seed+10;
                userCity="武汉市"+seed;
                userImg="https://cdn-qa.example/platform-support/image/default/201910/479574431965184.jpg?w=750&h=750";
                heigth=seed+170;
            }

            public int getGender() {
                return gender;
            }

            public int getHeigth() {
                return heigth;
            }

            public String getNickName() {
                return nickName;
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

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setHeigth(int heigth) {
                this.heigth = heigth;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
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
        }

        /**
         * Only orderStatus, orderNo and payTime are set by the constructor. activityId, merchantId
         * and chance stay 0, blindDateTime stays null, online stays false, and expiredFlag keeps
         * its initializer value.
         */
        public static class VipOrderVOBean {

            private long activityId;
            private String blindDateTime;
            private int chance;
            /**
             * The field initializer runs before the constructor body, so every new order reads as
             * expired until setExpiredFlag(false) is called.
             */
            private boolean expiredFlag=true;
            private long merchantId;
            private boolean online;
            private String orderNo;
            private int orderStatus;
            private String payTime;

            public VipOrderVOBean(int orderStatus){
                this.orderStatus=orderStatus;
                // String concatenation appends the status to a fixed digit prefix. Status 3 makes
                // the number end in 3, status 12 makes it one character longer and end in 12, and
                // a negative status inserts a minus sign.
                orderNo="49750000000"+orderStatus;
                // Like orderNo, payTime is fixed text with the status appended, so it is not a
                // parsed time.
                payTime=" 2019-00-00 00:00:"+orderStatus;
            }

            public long getActivityId() {
                return activityId;
            }

            public String getBlindDateTime() {
                return blindDateTime;
            }

            public int getChance() {
                return chance;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public int getOrderStatus() {
                return orderStatus;
            }

            public String getPayTime() {
                return payTime;
            }

            public boolean isExpiredFlag() {
                return expiredFlag;
            }

            public boolean isOnline() {
                return online;
            }

            public void setActivityId(long activityId) {
                this.activityId = activityId;
            }

            public void setBlindDateTime(String blindDateTime) {
                this.blindDateTime = blindDateTime;
            }

            public void setChance(int chance) {
                this.chance = chance;
            }

            public void setExpiredFlag(boolean expiredFlag) {
                this.expiredFlag = expiredFlag;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public void setOnline(boolean online) {
                this.online = online;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public void setOrderStatus(int orderStatus) {
                this.orderStatus = orderStatus;
            }

            public void setPayTime(String payTime) {
                this.payTime = payTime;
            }
        }
    }
}
