/*
 * Describes one user profile in the list that TakeSingleApi.fetchMatchList returns. Fields carry
 * profile, contact, registration and audit data with plain getters and setters and no logic.
 * Fields typed Object take whatever untyped value the JSON mapper produces, so a caller must check
 * the runtime type before casting. Primitive fields read 0 or false when the response omits them,
 * and String or Object fields read null.
 */
package com.braneria.takesingle.entity;

/**
 * Has only the implicit no-argument constructor, so every field starts at its default until a
 * mapper or the setters fill it.
 */
public class LoveMatchBean {

    /**
     * Typed Object: a number, string or nested structure could land here depending on the
     * response, so test with instanceof rather than a fixed cast.
     */
    private Object beforeMarriageCohabitation;
    private String birthday;
    private Object bloodType;
    private String cityCode;
    /**
     * commonPhone and userPhone are two separate String fields; neither setter touches the other.
     */
    private String commonPhone;
    private String constellation;
    private String createDate;
    /**
     * Long ids default to 0 when absent, which cannot be told apart from a real id of 0.
     */
    private long createUserId;
    /**
     * Int flag with no named values defined here; an absent delFlag reads as 0.
     */
    private int delFlag;
    private Object differentPlace;
    private Object educationBackground;
    /**
     * Primitive boolean exposed as isExpiredFlag(); a missing key reads as false.
     */
    private boolean expiredFlag;
    /**
     * Object-typed and null when absent; any URL string in it must be read through toString or a
     * cast.
     */
    private Object faceurl;
    private Object finishFlag;
    private int gender;
    /**
     * hasCar, hasChildren and hasHouse are Object rather than boolean, so they can be null and a
     * caller cannot assume true or false.
     */
    private Object hasCar;
    private Object hasChildren;
    private Object hasHouse;
    /**
     * Bound by the name heigth as spelled, matching getHeigth and setHeigth; renaming the field
     * would change the key a field-based mapper reads.
     */
    private Object heigth;
    private Object houseRegister;
    /**
     * id, kid and userId are three independent longs; nothing in this class derives one from
     * another or checks that they differ.
     */
    private long id;
    private Object isUploadFace;
    private long kid;
    /**
     * A single string; this class does not split it into separate coordinates.
     */
    private String lanlat;
    /**
     * Dates are held as strings and are not parsed here.
     */
    private String lastUpdateDate;
    private long lastUpdateUserId;
    /**
     * Object here, whereas FeelDemandDetailEntity.IntentionUser holds maritalStatus as Integer, so
     * values cannot be copied across without a check and cast.
     */
    private Object maritalStatus;
    private long merchantId;
    private Object monthlyProfile;
    private String nickName;
    private Object occupation;
    private Object parentsCohabitation;
    private String realName;
    /**
     * registerChannel, registerModel and registrationId are Object-typed, while registerDate
     * beside them is a String.
     */
    private Object registerChannel;
    private String registerDate;
    private Object registerModel;
    private Object registrationId;
    private Object sisterBrother;
    private Object specialRequirement;
    /**
     * tenantId is a String while merchantId is a long, so the two are not interchangeable keys.
     */
    private String tenantId;
    /**
     * Age is stored as given; nothing here computes it from birthday.
     */
    private int userAge;
    private String userBgImg;
    /**
     * userCity is Object here but String in FeelDemandDetailEntity.IntentionUser.
     */
    private Object userCity;
    private Object userCountry;
    private String userEmail;
    private long userId;
    /**
     * userImg, userBgImg and userQr are Strings stored as given; this class does not build or
     * check them.
     */
    private String userImg;
    private String userPhone;
    private String userQr;
    /**
     * userRole and userStatus are bare int codes with no named values in this class; both read 0
     * when absent.
     */
    private int userRole;
    private String userSignature;
    private int userStatus;
    /**
     * Object-typed like heigth, so weight may hold a boxed number of any type, a string, or null.
     */
    private Object weight;

    /**
     * Returns the stored Object as is; no getter converts to a typed value.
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
     * The boolean getter uses the is prefix, so bean-based mappers see the property as
     * expiredFlag.
     */
    public boolean isExpiredFlag() {
        return expiredFlag;
    }

    /**
     * Setters accept any Object and store the reference without validation.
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

    /**
     * gender is a primitive int here, as in FeelDemandDetailEntity, so 0 stands both for an absent
     * value and for any real code of 0.
     */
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

    /**
     * Plain assignment; setting kid leaves id and userId untouched.
     */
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

    public void setWeight(Object weight) {
        this.weight = weight;
    }
}
