/*
 * Holds a guest list response. The outer object keeps an isRead value and a description next to
 * one page object, the page object keeps paging numbers and a list of records, and each
 * RecordsBean is one guest row. Records serve two roles. Through MultiItemEntity a multi-type list
 * adapter reads getItemType, which returns the type given to the constructor. Through
 * UserStatusInfo other code reads the user id, merchant id, nick name and role via the getStatus
 * methods, which return the same fields as the plain getters.
 */
package com.braneria.model.entity.guests;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braneria.i.UserStatusInfo;

import java.util.List;

/**
 * 嘉宾列表实体类
 */

public class GuestsEntity {

    /**
     * Null until setMemberBasicInfoIPage is called, so code reaching into the page or its records
     * must check it first.
     */
    private MemberBasicInfoIPageBean memberBasicInfoIPage;
    /**
     * Stored as an int rather than a boolean, so any value the source sends is kept, and 0 is also
     * the unset value.
     */
    private int isRead;
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public MemberBasicInfoIPageBean getMemberBasicInfoIPage() {
        return memberBasicInfoIPage;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setMemberBasicInfoIPage(MemberBasicInfoIPageBean memberBasicInfoIPage) {
        this.memberBasicInfoIPage = memberBasicInfoIPage;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public static class MemberBasicInfoIPageBean {

        /**
         * Current page, page count, search flag, page size and total are all stored as given, with
         * no check that they agree with each other or with the size of records.
         */
        private int current;
        private int pages;
        private boolean searchCount;
        private int size;
        private int total;
        /**
         * Null until setRecords is called, and getRecords returns that same list, so items added
         * to it change this page.
         */
        private List<RecordsBean> records;

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public int getSize() {
            return size;
        }

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        /**
         * Has only the constructor that takes a row type, so every instance is built with the
         * value getItemType will return.
         */
        public static class RecordsBean implements MultiItemEntity, UserStatusInfo {

            private long id;
            /**
             * id and userId are separate fields, and getStatusUserId returns userId, not id.
             */
            private long userId;
            private String nickName;
            private String userImg;
            private String userSignature;
            private String userCity;
            private int gender;
            /**
             * Age, height and monthly profile are plain ints, so an unset value reads as 0 and
             * cannot be told apart from a real 0.
             */
            private int userAge;
            private int heigth;
            private int monthlyProfile;
            /**
             * maritalStatus and the matchmaker age and height are Integer rather than int, so they
             * can be null when never set, and unboxing one of them into an int would then throw
             * NullPointerException.
             */
            private Integer maritalStatus;
            private String companyName;
            /**
             * The getter for this flag is isOfficial and the setter is setOfficial, so bean-style
             * property naming sees the property as official, not isOfficial.
             */
            private boolean isOfficial;
            private int onlineStatus;
            private String matchmakerNickName;
            private String matchmakerUserImg;
            private Integer matchmakerUserAge;
            private String matchmakerUserCity;
            private Integer matchmakerUserHeight;
            /**
             * Unlike gender, which is an int, matchmakerGender is a String, so the two values
             * cannot be compared directly.
             */
            private String matchmakerGender;
            /**
             * merchantId and merchantType are set independently of each other, and
             * getStatusMerchantId returns merchantId.
             */
            private long merchantId;
            private long imGroupId;
            /**
             * roomId is a primitive long here, so a row with no room set reads as 0.
             */
            private long roomId;
            private String roomName;
            private String roomCode;
            private long activityId;
            private int userRole;
            private int onclickView;
            private int merchantType;

            /**
             * Row type fixed at construction and returned by getItemType; with no setter, it never
             * changes after the object is built.
             */
            private int type;

            public RecordsBean(int type) {
                this.type = type;
            }

            @Override
            public void setOnclickView(int onclickView) {
                this.onclickView = onclickView;
            }

            public int getUserRole() {
                return userRole;
            }

            public void setUserRole(int userRole) {
                this.userRole = userRole;
            }

            public long getId() {
                return id;
            }

            public long getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserImg() {
                return userImg;
            }

            public String getUserSignature() {
                return userSignature;
            }

            public String getUserCity() {
                return userCity;
            }

            public int getGender() {
                return gender;
            }

            public int getUserAge() {
                return userAge;
            }

            public int getHeigth() {
                return heigth;
            }

            public int getMonthlyProfile() {
                return monthlyProfile;
            }

            public Integer getMaritalStatus() {
                return maritalStatus;
            }

            public String getCompanyName() {
                return companyName;
            }

            public boolean isOfficial() {
                return isOfficial;
            }



            public int getOnlineStatus() {
                return onlineStatus;
            }

            public String getMatchmakerNickName() {
                return matchmakerNickName;
            }

            public String getMatchmakerUserImg() {
                return matchmakerUserImg;
            }

            public Integer getMatchmakerUserAge() {
                return matchmakerUserAge;
            }

            public String getMatchmakerUserCity() {
                return matchmakerUserCity;
            }

            public Integer getMatchmakerUserHeight() {
                return matchmakerUserHeight;
            }

            public String getMatchmakerGender() {
                return matchmakerGender;
            }

            public long getMerchantId() {
                return merchantId;
            }

            public long getImGroupId() {
                return imGroupId;
            }

            public long getRoomId() {
                return roomId;
            }

            public String getRoomName() {
                return roomName;
            }

            public String getRoomCode() {
                return roomCode;
            }

            public long getActivityId() {
                return activityId;
            }

            /**
             * Returns the constructor's type unchanged, so for a multi-type adapter this value
             * alone selects the row's view type.
             */
            @Override
            public int getItemType() {
                return type;
            }

            public int getOnclickView() {
                return onclickView;
            }

            public void setId(long id) {
                this.id = id;
            }

            public void setUserId(long userId) {
                this.userId = userId;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserImg(String userImg) {
                this.userImg = userImg;
            }

            public void setUserSignature(String userSignature) {
                this.userSignature = userSignature;
            }

            public void setUserCity(String userCity) {
                this.userCity = userCity;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public void setUserAge(int userAge) {
                this.userAge = userAge;
            }

            public void setHeigth(int heigth) {
                this.heigth = heigth;
            }

            public void setMonthlyProfile(int monthlyProfile) {
                this.monthlyProfile = monthlyProfile;
            }

            public void setMaritalStatus(Integer maritalStatus) {
                this.maritalStatus = maritalStatus;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public void setOfficial(boolean official) {
                isOfficial = official;
            }


            public void setOnlineStatus(int onlineStatus) {
                this.onlineStatus = onlineStatus;
            }

            public void setMatchmakerNickName(String matchmakerNickName) {
                this.matchmakerNickName = matchmakerNickName;
            }

            public void setMatchmakerUserImg(String matchmakerUserImg) {
                this.matchmakerUserImg = matchmakerUserImg;
            }

            public void setMatchmakerUserAge(Integer matchmakerUserAge) {
                this.matchmakerUserAge = matchmakerUserAge;
            }

            public void setMatchmakerUserCity(String matchmakerUserCity) {
                this.matchmakerUserCity = matchmakerUserCity;
            }

            public void setMatchmakerUserHeight(Integer matchmakerUserHeight) {
                this.matchmakerUserHeight = matchmakerUserHeight;
            }

            public void setMatchmakerGender(String matchmakerGender) {
                this.matchmakerGender = matchmakerGender;
            }

            public void setMerchantId(long merchantId) {
                this.merchantId = merchantId;
            }

            public void setImGroupId(long imGroupId) {
                this.imGroupId = imGroupId;
            }

            public void setRoomId(long roomId) {
                this.roomId = roomId;
            }

            public void setRoomName(String roomName) {
                this.roomName = roomName;
            }

            public void setRoomCode(String roomCode) {
                this.roomCode = roomCode;
            }

            public void setActivityId(long activityId) {
                this.activityId = activityId;
            }

            public int getMerchantType() {
                return merchantType;
            }

            public void setMerchantType(int merchantType) {
                this.merchantType = merchantType;
            }

            /**
             * The four getStatus methods answer UserStatusInfo with the same userId, merchantId,
             * nickName and userRole fields as the plain getters, so a value set through the
             * ordinary setters shows up through both.
             */
            @Override
            public long getStatusUserId() {
                return userId;
            }

            @Override
            public long getStatusMerchantId() {
                return merchantId;
            }

            @Override
            public String getStatusNickName() {
                return nickName;
            }

            @Override
            public int getStatuUserRole() {
                return userRole;
            }
        }
    }
}
