/*
 * Page wrapper for a list of people shown under a shop: paging numbers plus a list of the nested
 * RecordsBean type. Each nested item holds a member's profile, online status, merchant data and an
 * item type fixed at construction. It serves a multi-type list adapter through MultiItemEntity and
 * user-status code through UserStatusInfo. Paging fields and items are plain values set by
 * setters, with no checks between them.
 */
package com.braneria.model.entity.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.braneria.i.UserStatusInfo;

import java.util.List;

public class ShopGuestsEntity {
    private int total;
    private int size;
    private int current;
    private boolean searchCount;
    private int pages;
    /**
     * RecordsBean here names the nested class below, which shadows the top-level RecordsBean in
     * this package; the two types are not interchangeable.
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
     * This is a static nested class, so it can be created with new
     * ShopGuestsEntity.RecordsBean(type) without an outer instance.
     */
    public static class RecordsBean implements MultiItemEntity,UserStatusInfo {
        private long userId;//会员ID
        private int userRole;//会员等级
        private String userImg;//会员头像
        private String nickName;//会员昵称
        private int userAge;//会员年龄
        private String birthday;//出生日期
        private int gender;//会员性别
        private String userCity;//会员所在城市
        /**
         * An Integer rather than an int, so an unset status stays null, and unboxing it throws
         * NullPointerException.
         */
        private Integer maritalStatus;//婚姻状况
        private String companyLogo;//会员直播间广告logo
        private String companyName;//会员直播间
        private int onlineStatus;//在线状态
        private long id;//唯一标识
        private String userSignature;//签名
        /**
         * This field has both a getter and the interface's setter, so a value set through
         * UserStatusInfo can be read back.
         */
        private int onclickView;
        private int type;//列表项类型
        private long merchantId;//商家ID
        /**
         * isMerchant is kept separately from merchantId; nothing here ties the flag to the id
         * being nonzero.
         */
        private boolean isMerchant;//是否为商家

        /**
         * This is the only constructor, so every instance gets an explicit type: new
         * RecordsBean(3) makes getItemType return 3 until setType changes it.
         */
        public RecordsBean(int type) {
            this.type = type;
        }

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

        public long getId() {
            return id;
        }

        /**
         * Returns type, so the adapter chooses each row's layout from the value passed to the
         * constructor or to setType.
         */
        @Override
        public int getItemType() {
            return type;
        }

        public Integer getMaritalStatus() {
            return maritalStatus;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOnclickView() {
            return onclickView;
        }

        public int getOnlineStatus() {
            return onlineStatus;
        }

        /**
         * Returns the same userRole as getUserRole, under the interface's name.
         */
        @Override
        public int getStatuUserRole() {
            return userRole;
        }

        /**
         * merchantId is a long, so an item that was never given one reports 0.
         */
        @Override
        public long getStatusMerchantId() {
            return merchantId;
        }

        @Override
        public String getStatusNickName() {
            return nickName;
        }

        /**
         * Returns userId rather than id, which is a separate unique-id field.
         */
        @Override
        public long getStatusUserId() {
            return userId;
        }

        public int getType() {
            return type;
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

        public boolean isMerchant() {
            return isMerchant;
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

        public void setId(long id) {
            this.id = id;
        }

        public void setMaritalStatus(Integer maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        /**
         * Sets isMerchant only and leaves merchantId unchanged.
         */
        public void setMerchant(boolean merchant) {
            isMerchant = merchant;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        @Override
        public void setOnclickView(int onclickView) {
            this.onclickView = onclickView;
        }

        public void setOnlineStatus(int onlineStatus) {
            this.onlineStatus = onlineStatus;
        }

        public void setType(int type) {
            this.type = type;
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
