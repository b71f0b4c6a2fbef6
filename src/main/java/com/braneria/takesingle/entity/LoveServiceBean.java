/*
 * Holds one user record as a mutable property bag: each private field has a paired public getter
 * and setter that read or assign it directly, with no validation, conversion or derived values.
 * Fields are independent of each other, so callers must keep related values consistent themselves,
 * such as userAge against birthday or userId against id. Text fields start as null, numeric ones
 * as 0 and expiredFlag as false until a setter runs, so a reader cannot tell an unset number from
 * an explicit zero. Many fields are typed Object, so whatever value was assigned comes back
 * unchanged and callers must check its runtime type before use.
 */
package com.braneria.takesingle.entity;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every value is
 * filled in afterwards through the setters; equals and hashCode are not overridden, so two
 * instances with identical fields still compare unequal.
 */
public class LoveServiceBean {
    /**
     * Object-typed fields like this one carry no type constraint: any object, including a String,
     * a Number, a Map or null, can be stored, and the getter hands back that same reference.
     */
    private Object beforeMarriageCohabitation;
    /**
     * Kept as raw text; nothing parses or checks its format, and nothing here computes userAge or
     * constellation from it.
     */
    private String birthday;
    private Object bloodType;
    private String cityCode;
    private String commonPhone;
    private String constellation;
    /**
     * The date fields createDate, lastUpdateDate and registerDate are plain Strings, so ordering
     * or comparing them depends entirely on the text format the producer used.
     */
    private String createDate;
    /**
     * createUserId, id, kid, lastUpdateUserId, merchantId and userId are primitive longs, so an
     * absent value reads as 0 rather than null.
     */
    private long createUserId;
    /**
     * Stored as a bare int; no constant set or range limits which values are accepted.
     */
    private int delFlag;
    private Object differentPlace;
    private Object educationBackground;
    /**
     * Read through isExpiredFlag rather than a get-prefixed method, which JavaBeans introspection
     * still reports as the boolean property expiredFlag.
     */
    private boolean expiredFlag;
    private Object faceurl;
    private Object finishFlag;
    /**
     * Any int is accepted, and because the default is 0, a record whose gender was never set looks
     * the same as one set to 0.
     */
    private int gender;
    private Object hasCar;
    private Object hasChildren;
    private Object hasHouse;
    /**
     * Spelled heigth in the field, getter and setter alike, so any name-based mapping must use
     * that exact spelling to reach it.
     */
    private Object heigth;
    private Object houseRegister;
    private long id;
    private Object isUploadFace;
    private long kid;
    /**
     * One String rather than separate numeric values; any splitting or parsing is left to the
     * caller.
     */
    private String lanlat;
    private String lastUpdateDate;
    private long lastUpdateUserId;
    private Object maritalStatus;
    private long merchantId;
    private Object monthlyProfile;
    private String nickName;
    private Object occupation;
    private Object parentsCohabitation;
    private String realName;
    private Object registerChannel;
    private String registerDate;
    private Object registerModel;
    private Object registrationId;
    private Object sisterBrother;
    private Object specialRequirement;
    private String tenantId;
    /**
     * Not derived from birthday; setUserAge stores whatever int it is given, including negative
     * numbers.
     */
    private int userAge;
    private String userBgImg;
    private Object userCity;
    private Object userCountry;
    private String userEmail;
    private long userId;
    private String userImg;
    private String userPhone;
    private String userQr;
    private int userRole;
    private String userSignature;
    private int userStatus;
    private Object weight;

    /**
     * Getters return the stored reference itself, so a mutable object placed in an Object-typed
     * field can be altered by anyone holding it.
     */
    public Object getBeforeMarriageCohabitation() {
        return beforeMarriageCohabitation;
    }

    public String getBirthday() {
        return birthday;
    }

    public Object getBloodType() {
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

    public String getCreateDate() {
        return createDate;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public Object getDifferentPlace() {
        return differentPlace;
    }

    public Object getEducationBackground() {
        return educationBackground;
    }

    public Object getFaceurl() {
        return faceurl;
    }

    public Object getFinishFlag() {
        return finishFlag;
    }

    public int getGender() {
        return gender;
    }

    public Object getHasCar() {
        return hasCar;
    }

    public Object getHasChildren() {
        return hasChildren;
    }

    public Object getHasHouse() {
        return hasHouse;
    }

    public Object getHeigth() {
        return heigth;
    }

    public Object getHouseRegister() {
        return houseRegister;
    }

    public long getId() {
        return id;
    }

    public Object getIsUploadFace() {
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

    public Object getMaritalStatus() {
        return maritalStatus;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public Object getMonthlyProfile() {
        return monthlyProfile;
    }

    public String getNickName() {
        return nickName;
    }

    public Object getOccupation() {
        return occupation;
    }

    public Object getParentsCohabitation() {
        return parentsCohabitation;
    }

    public String getRealName() {
        return realName;
    }

    public Object getRegisterChannel() {
        return registerChannel;
    }

    public String getRegisterDate() {
        return registerDate;
    }

    public Object getRegisterModel() {
        return registerModel;
    }

    public Object getRegistrationId() {
        return registrationId;
    }

    public Object getSisterBrother() {
        return sisterBrother;
    }

    public Object getSpecialRequirement() {
        return specialRequirement;
    }

    public String getTenantId() {
        return tenantId;
    }

    public int getUserAge() {
        return userAge;
    }

    public String getUserBgImg() {
        return userBgImg;
    }

    public Object getUserCity() {
        return userCity;
    }

    public Object getUserCountry() {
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

    public Object getWeight() {
        return weight;
    }

    /**
     * Returns false until setExpiredFlag(true) is called, since that is the boolean default.
     */
    public boolean isExpiredFlag() {
        return expiredFlag;
    }

    /**
     * Setters overwrite the field unconditionally and accept null for every reference-typed
     * property, clearing any earlier value.
     */
    public void setBeforeMarriageCohabitation(Object beforeMarriageCohabitation) {
        this.beforeMarriageCohabitation = beforeMarriageCohabitation;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBloodType(Object bloodType) {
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

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDifferentPlace(Object differentPlace) {
        this.differentPlace = differentPlace;
    }

    public void setEducationBackground(Object educationBackground) {
        this.educationBackground = educationBackground;
    }

    public void setExpiredFlag(boolean expiredFlag) {
        this.expiredFlag = expiredFlag;
    }

    public void setFaceurl(Object faceurl) {
        this.faceurl = faceurl;
    }

    public void setFinishFlag(Object finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHasCar(Object hasCar) {
        this.hasCar = hasCar;
    }

    public void setHasChildren(Object hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setHasHouse(Object hasHouse) {
        this.hasHouse = hasHouse;
    }

    /**
     * Accepts any object, so a String and a Number given here are stored as they are, with no
     * normalisation; the same holds for setWeight.
     */
    public void setHeigth(Object heigth) {
        this.heigth = heigth;
    }

    public void setHouseRegister(Object houseRegister) {
        this.houseRegister = houseRegister;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsUploadFace(Object isUploadFace) {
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

    public void setMaritalStatus(Object maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMonthlyProfile(Object monthlyProfile) {
        this.monthlyProfile = monthlyProfile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOccupation(Object occupation) {
        this.occupation = occupation;
    }

    public void setParentsCohabitation(Object parentsCohabitation) {
        this.parentsCohabitation = parentsCohabitation;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegisterChannel(Object registerChannel) {
        this.registerChannel = registerChannel;
    }

    public void setRegisterDate(String registerDate) {
        this.registerDate = registerDate;
    }

    public void setRegisterModel(Object registerModel) {
        this.registerModel = registerModel;
    }

    public void setRegistrationId(Object registrationId) {
        this.registrationId = registrationId;
    }

    public void setSisterBrother(Object sisterBrother) {
        this.sisterBrother = sisterBrother;
    }

    public void setSpecialRequirement(Object specialRequirement) {
        this.specialRequirement = specialRequirement;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    /**
     * For example, calling setUserAge(30) after setBirthday leaves both values exactly as given;
     * neither setter updates the other field.
     */
    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public void setUserBgImg(String userBgImg) {
        this.userBgImg = userBgImg;
    }

    public void setUserCity(Object userCity) {
        this.userCity = userCity;
    }

    public void setUserCountry(Object userCountry) {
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

    /**
     * Like every setter here it returns void, so calls cannot be chained and each assignment must
     * be a separate statement.
     */
    public void setWeight(Object weight) {
        this.weight = weight;
    }
}
