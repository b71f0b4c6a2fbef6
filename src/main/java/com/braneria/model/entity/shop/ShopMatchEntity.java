/*
 * Holds five counters and flags plus a list of RecordsBean entries, each a flat bundle of profile
 * and company values. Both classes are plain mutable beans with a getter and setter per field. A
 * caller or serializer fills them through the setters and reads the same values back, since no
 * method checks, derives or copies anything. Every int starts at 0, every boolean at false and
 * every reference at null until it is set.
 */
package com.braneria.model.entity.shop;

import java.util.List;

public class ShopMatchEntity {

    /**
     * None of these five values is checked against the others or against records.size(), so an
     * object can report total 50 while holding an empty list.
     */
    private int current;
    private int pages;
    private boolean searchCount;
    private int size;
    private int total;
    /**
     * Stays null until setRecords runs, so getRecords can return null as well as an empty list;
     * the reference is stored and handed back as is.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public int getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public int getSize() {
        return size;
    }

    public int getTotal() {
        return total;
    }

    public boolean isSearchCount() {
        return searchCount;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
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

    /**
     * Static nested class, so a record needs no enclosing ShopMatchEntity and can be built on its
     * own; nothing in it validates its values.
     */
    public static class RecordsBean {

        private String birthday;
        private String companyLogo;
        private String companyName;
        private int gender;
        private int heigth;
        private long id;
        /**
         * isMember is an int while isOfficial below is a boolean, so callers compare the first as
         * a number and test the second directly.
         */
        private int isMember;
        private boolean isOfficial;
        /**
         * Held as a primitive long, so it defaults to 0 and can never be null inside the object,
         * even though its getter and setter use the boxed Long type.
         */
        private long merchantId;
        private int monthlyProfile;
        private String nickName;
        private int onlineStatus;
        private int userAge;
        private String userCity;
        private long userId;
        private String userImg;
        private int userRole;
        private String userSignature;

        public String getBirthday() {
            return birthday;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public String getCompanyName() {
            return companyName;
        }

        public int getGender() {
            return gender;
        }

        public int getHeigth() {
            return heigth;
        }

        public long getId() {
            return id;
        }

        public int getIsMember() {
            return isMember;
        }

        /**
         * Autoboxes the primitive field, so the result is never null; a record whose merchant id
         * was never set returns 0.
         */
        public Long getMerchantId() {
            return merchantId;
        }

        public int getMonthlyProfile() {
            return monthlyProfile;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOnlineStatus() {
            return onlineStatus;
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

        public int getUserRole() {
            return userRole;
        }

        public String getUserSignature() {
            return userSignature;
        }

        /**
         * Boolean getter for isOfficial with a doubled is-prefix, while the setter is
         * setIsOfficial; code that finds the property by method name has to use these exact names.
         */
        public boolean isIsOfficial() {
            return isOfficial;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setCompanyLogo(String companyLogo) {
            this.companyLogo = companyLogo;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeigth(int heigth) {
            this.heigth = heigth;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsMember(int isMember) {
            this.isMember = isMember;
        }

        public void setIsOfficial(boolean isOfficial) {
            this.isOfficial = isOfficial;
        }

        /**
         * Unboxes the argument into the primitive field, so passing null throws
         * NullPointerException rather than clearing the value.
         */
        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public void setMonthlyProfile(int monthlyProfile) {
            this.monthlyProfile = monthlyProfile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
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

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        public void setUserSignature(String userSignature) {
            this.userSignature = userSignature;
        }
    }
}
