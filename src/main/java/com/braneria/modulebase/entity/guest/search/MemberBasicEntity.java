/*
 * Holds one page of member search results: a total count, a page number, a page size and a list of
 * EntitiesBean records. Each record is a flat set of profile, contact and audit values. Neither
 * class does any work beyond storing what its setters receive and returning it from the matching
 * getters. Values are never checked or converted, and an unset field keeps Java's default of 0,
 * false or null. Callers can fill an instance by calling the setters in any order.
 */
package com.braneria.modulebase.entity.guest.search;

import java.util.List;

/**
 * The page object and its records share no state. Because EntitiesBean is a static nested class, a
 * record can be built and filled on its own and then added to the list.
 */
public class MemberBasicEntity {
    /**
     * count is a long while pageNo and pageSize are int, so the total can exceed the int range
     * even though the paging values cannot. Nothing ties count to the size of entities.
     */
    private long count;
    /**
     * Stays null until setEntities is called, so a caller walking the list must handle null as
     * well as an empty list.
     */
    private List<EntitiesBean> entities;
    private int pageNo;
    private int pageSize;

    public long getCount() {
        return this.count;
    }

    /**
     * Returns the stored list object itself, so adding or removing elements through the returned
     * list changes this page's contents.
     */
    public List<EntitiesBean> getEntities() {
        return this.entities;
    }

    public int getPageNo() {
        return this.pageNo;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setCount(long count) {
        this.count = count;
    }

    /**
     * The list is kept by reference, not copied, so later changes to the caller's list show up
     * here. Passing null clears the field.
     */
    public void setEntities(List<EntitiesBean> entities) {
        this.entities = entities;
    }

    /**
     * No range check is made, so a zero or negative page number is stored as given. The class does
     * not define whether numbering starts at 0 or 1.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     * pageSize is stored independently of entities, so the list may hold fewer records than
     * pageSize. For example, a last page with pageSize 10 might carry 3 records.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Can be created with new MemberBasicEntity.EntitiesBean() without an outer instance. Each
     * record mixes profile values, contact values and the audit fields declared at the end of the
     * class.
     */
    public static class EntitiesBean {

        private long kid;            // 主键
        private long userId;
        private String nickName;
        private String userBgImg;
        private String userImg;
        private String userSignature;
        private int userRole;        // C端角色
        private int userAge;
        /**
         * birthday, inviteDate, registerDate and the other date fields are Strings stored without
         * parsing, so their format is whatever the caller supplied.
         */
        private String birthday;
        private String cityCode;
        private String inviteDate;
        private String userQr;
        /**
         * maritalStatus and the other int fields hold numbers that this class passes through
         * without giving them any meaning. An unset one reads 0, which cannot be told apart from
         * an explicit 0.
         */
        private int maritalStatus;
        private int gender;
        private String realName;
        private String userPhone;
        private String commonPhone;
        /**
         * The field and its accessors are spelled heigth, so any code or property mapping that
         * refers to it must use that exact spelling.
         */
        private int heigth;
        private int weight;
        private int bloodType;
        private int hasCar;
        private int differentPlace;
        /**
         * merchantId and userId are long and read 0 when never set.
         */
        private long merchantId;
        private int userCountry;
        private String houseRegister;
        private String registrationId;
        private String specialRequirement;
        /**
         * lanlat is a single String. The class neither splits it into parts nor validates it.
         */
        private String lanlat;
        private String userCity;
        private int loginQuestionFlag;
        private String registerDate;
        /**
         * dataCompleteFlag is the only boolean and its getter uses the is prefix, so under
         * JavaBeans naming the property is dataCompleteFlag. It defaults to false.
         */
        private boolean dataCompleteFlag;
        private int finishFlag;
        private String userEmail;
        /**
         * isUploadFace is an int whose accessors are getIsUploadFace and setIsUploadFace, so the
         * bean property name keeps the is prefix, unlike dataCompleteFlag.
         */
        private int isUploadFace;
        private int monthlyProfile;
        private int educationBackground;
        private int hasHouse;
        private int beforeMarriageCohabitation;
        private int hasChildren;
        private int userStatus;
        private String registerChannel;
        private String registerModel;
        private String faceurl;
        private String constellation;
        private int occupation;
        private int parentsCohabitation;
        private int sisterBrother;
        private int userImgStatus;
        public int getBeforeMarriageCohabitation() {
            return beforeMarriageCohabitation;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getBloodType() {
            return bloodType;
        }

        public String getCityCode() {
            return cityCode;
        }

        public String getCommonPhone() {
            return commonPhone;
        }

        public String getConstellation() {
            return constellation;
        }

        /**
         * createDate is declared at the bottom of the class. Java allows a method body to use a
         * field declared later.
         */
        public String getCreateDate() {
            return createDate;
        }

        public long getCreateUserId() {
            return createUserId;
        }

        /**
         * delFlag is returned exactly as stored; nothing in this class filters or hides records
         * because of it.
         */
        public int getDelFlag() {
            return delFlag;
        }

        public int getDifferentPlace() {
            return differentPlace;
        }

        public int getEducationBackground() {
            return educationBackground;
        }

        public String getFaceurl() {
            return faceurl;
        }

        public int getFinishFlag() {
            return finishFlag;
        }

        public int getGender() {
            return gender;
        }

        public int getHasCar() {
            return hasCar;
        }

        public int getHasChildren() {
            return hasChildren;
        }

        public int getHasHouse() {
            return hasHouse;
        }

        public int getHeigth() {
            return heigth;
        }

        public String getHouseRegister() {
            return houseRegister;
        }

        public String getInviteDate() {
            return inviteDate;
        }

        public int getIsUploadFace() {
            return isUploadFace;
        }

        public long getKid() {
            return kid;
        }

        public String getLanlat() {
            return lanlat;
        }

        public String getLastUpdateDate() {
            return lastUpdateDate;
        }

        public long getLastUpdateUserId() {
            return lastUpdateUserId;
        }

        public int getLoginQuestionFlag() {
            return loginQuestionFlag;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public int getMonthlyProfile() {
            return monthlyProfile;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOccupation() {
            return occupation;
        }

        public int getParentsCohabitation() {
            return parentsCohabitation;
        }

        public String getRealName() {
            return realName;
        }

        public String getRegisterChannel() {
            return registerChannel;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public String getRegisterModel() {
            return registerModel;
        }

        public String getRegistrationId() {
            return registrationId;
        }

        public int getSisterBrother() {
            return sisterBrother;
        }

        public String getSpecialRequirement() {
            return specialRequirement;
        }

        public int getUserAge() {
            return userAge;
        }

        public String getUserBgImg() {
            return userBgImg;
        }

        public String getUserCity() {
            return userCity;
        }

        public int getUserCountry() {
            return userCountry;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public int getUserImgStatus() {
            return userImgStatus;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserQr() {
            return userQr;
        }

        public int getUserRole() {
            return userRole;
        }

        public String getUserSignature() {
            return userSignature;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public int getWeight() {
            return weight;
        }

        public boolean isDataCompleteFlag() {
            return dataCompleteFlag;
        }

        /**
         * Like every setter here, this only assigns. None validates, trims or rejects null, so for
         * example setNickName(null) leaves the field null.
         */
        public void setBeforeMarriageCohabitation(int beforeMarriageCohabitation) {
            this.beforeMarriageCohabitation = beforeMarriageCohabitation;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setBloodType(int bloodType) {
            this.bloodType = bloodType;
        }

        public void setCityCode(String cityCode) {
            this.cityCode = cityCode;
        }

        public void setCommonPhone(String commonPhone) {
            this.commonPhone = commonPhone;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public void setCreateUserId(long createUserId) {
            this.createUserId = createUserId;
        }

        public void setDataCompleteFlag(boolean dataCompleteFlag) {
            this.dataCompleteFlag = dataCompleteFlag;
        }

        public void setDelFlag(int delFlag) {
            this.delFlag = delFlag;
        }

        public void setDifferentPlace(int differentPlace) {
            this.differentPlace = differentPlace;
        }

        public void setEducationBackground(int educationBackground) {
            this.educationBackground = educationBackground;
        }

        public void setFaceurl(String faceurl) {
            this.faceurl = faceurl;
        }

        public void setFinishFlag(int finishFlag) {
            this.finishFlag = finishFlag;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHasCar(int hasCar) {
            this.hasCar = hasCar;
        }

        public void setHasChildren(int hasChildren) {
            this.hasChildren = hasChildren;
        }

        public void setHasHouse(int hasHouse) {
            this.hasHouse = hasHouse;
        }

        public void setHeigth(int heigth) {
            this.heigth = heigth;
        }

        public void setHouseRegister(String houseRegister) {
            this.houseRegister = houseRegister;
        }

        public void setInviteDate(String inviteDate) {
            this.inviteDate = inviteDate;
        }

        public void setIsUploadFace(int isUploadFace) {
            this.isUploadFace = isUploadFace;
        }

        public void setKid(long kid) {
            this.kid = kid;
        }

        public void setLanlat(String lanlat) {
            this.lanlat = lanlat;
        }

        public void setLastUpdateDate(String lastUpdateDate) {
            this.lastUpdateDate = lastUpdateDate;
        }

        public void setLastUpdateUserId(long lastUpdateUserId) {
            this.lastUpdateUserId = lastUpdateUserId;
        }

        public void setLoginQuestionFlag(int loginQuestionFlag) {
            this.loginQuestionFlag = loginQuestionFlag;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMerchantId(long merchantId) {
            this.merchantId = merchantId;
        }

        public void setMonthlyProfile(int monthlyProfile) {
            this.monthlyProfile = monthlyProfile;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOccupation(int occupation) {
            this.occupation = occupation;
        }

        public void setParentsCohabitation(int parentsCohabitation) {
            this.parentsCohabitation = parentsCohabitation;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public void setRegisterChannel(String registerChannel) {
            this.registerChannel = registerChannel;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }

        public void setRegisterModel(String registerModel) {
            this.registerModel = registerModel;
        }

        public void setRegistrationId(String registrationId) {
            this.registrationId = registrationId;
        }

        public void setSisterBrother(int sisterBrother) {
            this.sisterBrother = sisterBrother;
        }

        public void setSpecialRequirement(String specialRequirement) {
            this.specialRequirement = specialRequirement;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public void setUserBgImg(String userBgImg) {
            this.userBgImg = userBgImg;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public void setUserCountry(int userCountry) {
            this.userCountry = userCountry;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }

        public void setUserImgStatus(int userImgStatus) {
            this.userImgStatus = userImgStatus;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public void setUserQr(String userQr) {
            this.userQr = userQr;
        }

        public void setUserRole(int userRole) {
            this.userRole = userRole;
        }

        public void setUserSignature(String userSignature) {
            this.userSignature = userSignature;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }

        public void setWeight(int weight) {
            this.weight = weight;
        }

        /**
         * These audit fields sit after the accessors but belong to each record like the fields
         * above; their getters and setters appear in the alphabetical run earlier in the class.
         */
        private String createDate;
        private long createUserId;
        private int delFlag;
        private String lastUpdateDate;
        private long lastUpdateUserId;
    }
}
