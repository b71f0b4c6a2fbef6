/*
 * Holds one user's profile as flat fields with plain getters and setters, and can move two ways:
 * through Java serialization and through an Android Parcel. writeToParcel flattens the fields one
 * at a time, and the protected Parcel constructor, reached through CREATOR, reads them back in
 * exactly the same order. The two lists must always change together. Primitive fields use typed
 * calls, nullable Integer fields use writeValue and readValue so that a null survives, and the
 * boolean travels as a single byte. toString prints every field.
 */
package com.braneria.modulebase.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * ZipUserDetailEntity, which is Serializable, keeps instances of this class in memberBasicInfo and
 * inviteUsers, so serializing that wrapper depends on this class being Serializable as well.
 */
public class UserEntity implements Serializable, Parcelable {

    /**
     * kid and userId are separate long values, and nothing here ties one to the other; both read 0
     * on an instance built with the no-argument constructor.
     */
    private long kid;
    private String createDate;
    private String tenantId;
    private long userId;
    private String userPhone;
    private String realName;
    private String nickName;
    private int gender;
    private String birthday;
    /**
     * userAge is stored separately from birthday; nothing in this class derives one from the
     * other.
     */
    private int userAge;
    private String userCity;
    private String cityCode;
    private String constellation;
    private String userSignature;
    private String userImg;
    private String userBgImg;
    private int userRole;
    private int finishFlag;
    private int loginQuestionFlag;//是否答过题（0 未答题，1 以答过题）

    private String userQr;
    private String commonPhone;
    private int userStatus;
    /**
     * heigth and weight are primitive ints, so an unset value reads 0 rather than null.
     */
    private int heigth;
    private int delFlag;
    /**
     * The Integer-typed fields from here on can hold null, unlike the int fields beside them, and
     * the parcel code keeps that null by using writeValue/readValue for them.
     */
    private Integer educationBackground;
    private Integer occupation;
    private Integer hasHouse;
    /**
     * bloodType sits among the Integer fields but is a primitive int, so it is parceled with
     * writeInt and can never be null.
     */
    private int bloodType;
    private Integer parentsCohabitation;
    private Integer beforeMarriageCohabitation;
    private int weight;
    private Integer monthlyProfile;
    private Integer maritalStatus;
    private Integer hasChildren;
    private String houseRegister;
    private Integer hasCar;
    private Integer sisterBrother;
    private Integer differentPlace;


    /**
     * isUploadFace is an Integer, not a boolean, so it may be null or any int value.
     */
    private Integer isUploadFace;
    private String faceurl;
    private String specialRequirement;
    private int onlineStatus;
    /**
     * 	头像违规状态(0未违规 1违规）
     */
    private int userImgStatus;
    /**
     * Here merchantId is a primitive long, whereas VideoEntity keeps its merchantId as a nullable
     * Long.
     */
    private long merchantId;
    private String inviteDate;
    /**
     * 标识用户资料是否填写完整（true已填写完成 false未填写完成）
     */
    private boolean dataCompleteFlag;

    /**
     * Each getter returns the stored value as is, with no defaults, so a String or Integer getter
     * returns null when nothing was set.
     */
    public Integer getBeforeMarriageCohabitation() {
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

    public String getCreateDate() {
        return createDate;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public Integer getDifferentPlace() {
        return differentPlace;
    }

    public Integer getEducationBackground() {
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

    public Integer getHasCar() {
        return hasCar;
    }

    public Integer getHasChildren() {
        return hasChildren;
    }

    public Integer getHasHouse() {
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

    public Integer getIsUploadFace() {
        return isUploadFace;
    }

    public long getKid() {
        return kid;
    }

    public int getLoginQuestionFlag() {
        return loginQuestionFlag;
    }

    public Integer getMaritalStatus() {
        return maritalStatus;
    }

    public long getMerchantId() {
        return merchantId;
    }

    public Integer getMonthlyProfile() {
        return monthlyProfile;
    }

    public String getNickName() {
        return nickName;
    }

    public Integer getOccupation() {
        return occupation;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }

    public Integer getParentsCohabitation() {
        return parentsCohabitation;
    }

    public String getRealName() {
        return realName;
    }

    public Integer getSisterBrother() {
        return sisterBrother;
    }

    public String getSpecialRequirement() {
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

    public String getUserCity() {
        return userCity;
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
     * Setters store the argument unchanged with no range or null check; for example,
     * setBeforeMarriageCohabitation(null) is accepted and later parcels as a null value.
     */
    public void setBeforeMarriageCohabitation(Integer beforeMarriageCohabitation) {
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

    public void setDataCompleteFlag(boolean dataCompleteFlag) {
        this.dataCompleteFlag = dataCompleteFlag;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDifferentPlace(Integer differentPlace) {
        this.differentPlace = differentPlace;
    }

    public void setEducationBackground(Integer educationBackground) {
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

    public void setHasCar(Integer hasCar) {
        this.hasCar = hasCar;
    }

    public void setHasChildren(Integer hasChildren) {
        this.hasChildren = hasChildren;
    }

    public void setHasHouse(Integer hasHouse) {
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

    public void setIsUploadFace(Integer isUploadFace) {
        this.isUploadFace = isUploadFace;
    }

    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLoginQuestionFlag(int loginQuestionFlag) {
        this.loginQuestionFlag = loginQuestionFlag;
    }

    public void setMaritalStatus(Integer maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public void setMerchantId(long merchantId) {
        this.merchantId = merchantId;
    }

    public void setMonthlyProfile(Integer monthlyProfile) {
        this.monthlyProfile = monthlyProfile;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOccupation(Integer occupation) {
        this.occupation = occupation;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public void setParentsCohabitation(Integer parentsCohabitation) {
        this.parentsCohabitation = parentsCohabitation;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSisterBrother(Integer sisterBrother) {
        this.sisterBrother = sisterBrother;
    }

    public void setSpecialRequirement(String specialRequirement) {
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

    public void setUserCity(String userCity) {
        this.userCity = userCity;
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

    @Override

    public String toString() {
        // String fields are wrapped in single quotes, so a null nickName prints as
        // nickName='null', while a null Integer prints as plain null. userImgStatus comes last, as
        // in the parcel, not in declaration order.
        return "UserEntity{" +
                "kid=" + kid +
                ", createDate='" + createDate + '\'' +
                ", tenantId='" + tenantId + '\'' +
                ", userId=" + userId +
                ", userPhone='" + userPhone + '\'' +
                ", realName='" + realName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", gender=" + gender +
                ", birthday='" + birthday + '\'' +
                ", userAge=" + userAge +
                ", userCity='" + userCity + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", constellation='" + constellation + '\'' +
                ", userSignature='" + userSignature + '\'' +
                ", userImg='" + userImg + '\'' +
                ", userBgImg='" + userBgImg + '\'' +
                ", userRole=" + userRole +
                ", finishFlag=" + finishFlag +
                ", loginQuestionFlag=" + loginQuestionFlag +
                ", userQr='" + userQr + '\'' +
                ", commonPhone='" + commonPhone + '\'' +
                ", userStatus=" + userStatus +
                ", heigth=" + heigth +
                ", delFlag=" + delFlag +
                ", educationBackground=" + educationBackground +
                ", occupation=" + occupation +
                ", hasHouse=" + hasHouse +
                ", bloodType=" + bloodType +
                ", parentsCohabitation=" + parentsCohabitation +
                ", beforeMarriageCohabitation=" + beforeMarriageCohabitation +
                ", weight=" + weight +
                ", monthlyProfile=" + monthlyProfile +
                ", maritalStatus=" + maritalStatus +
                ", hasChildren=" + hasChildren +
                ", houseRegister='" + houseRegister + '\'' +
                ", hasCar=" + hasCar +
                ", sisterBrother=" + sisterBrother +
                ", differentPlace=" + differentPlace +
                ", isUploadFace=" + isUploadFace +
                ", faceurl='" + faceurl + '\'' +
                ", specialRequirement='" + specialRequirement + '\'' +
                ", onlineStatus=" + onlineStatus +
                ", merchantId=" + merchantId +
                ", inviteDate='" + inviteDate + '\'' +
                ", dataCompleteFlag=" + dataCompleteFlag +
                ", userImgStatus=" + userImgStatus +
                '}';
    }

    /**
     * Android reads this public static CREATOR field to rebuild the object. createFromParcel hands
     * the Parcel to the protected constructor, which starts reading at the Parcel's current
     * position.
     */
    public static final Parcelable.Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
        @Override
        public UserEntity createFromParcel(Parcel source) {
            return new UserEntity(source);
        }

        @Override
        public UserEntity[] newArray(int size) {
            // Returns an array of the requested size with every slot null; nothing is read here.
            return new UserEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are flattened.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel carries no field names, so this sequence of types is the whole format. The
        // constructor must read the same types in the same order, and adding, removing or moving a
        // line on only one side shifts every later field.
        dest.writeLong(this.kid);
        dest.writeString(this.createDate);
        dest.writeString(this.tenantId);
        dest.writeLong(this.userId);
        dest.writeString(this.userPhone);
        dest.writeString(this.realName);
        dest.writeString(this.nickName);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeInt(this.userAge);
        dest.writeString(this.userCity);
        dest.writeString(this.cityCode);
        dest.writeString(this.constellation);
        dest.writeString(this.userSignature);
        dest.writeString(this.userImg);
        dest.writeString(this.userBgImg);
        dest.writeInt(this.userRole);
        dest.writeInt(this.finishFlag);
        dest.writeInt(this.loginQuestionFlag);
        dest.writeString(this.userQr);
        dest.writeString(this.commonPhone);
        dest.writeInt(this.userStatus);
        dest.writeInt(this.heigth);
        dest.writeInt(this.delFlag);
        // writeValue stores a type tag before the value, so a null Integer is written as null and
        // readValue returns null. writeInt would instead unbox it and throw NullPointerException.
        dest.writeValue(this.educationBackground);
        dest.writeValue(this.occupation);
        dest.writeValue(this.hasHouse);
        dest.writeInt(this.bloodType);
        dest.writeValue(this.parentsCohabitation);
        dest.writeValue(this.beforeMarriageCohabitation);
        dest.writeInt(this.weight);
        dest.writeValue(this.monthlyProfile);
        dest.writeValue(this.maritalStatus);
        dest.writeValue(this.hasChildren);
        dest.writeString(this.houseRegister);
        dest.writeValue(this.hasCar);
        dest.writeValue(this.sisterBrother);
        dest.writeValue(this.differentPlace);
        dest.writeValue(this.isUploadFace);
        dest.writeString(this.faceurl);
        dest.writeString(this.specialRequirement);
        dest.writeInt(this.onlineStatus);
        dest.writeLong(this.merchantId);
        dest.writeString(this.inviteDate);
        // true writes byte 1 and false writes byte 0; the constructor maps any nonzero byte back
        // to true.
        dest.writeByte(this.dataCompleteFlag ? (byte) 1 : (byte) 0);
        // userImgStatus is written last even though it is declared before merchantId, so the read
        // side must also take it last.
        dest.writeInt(this.userImgStatus);
    }

    /**
     * Leaves every String and Integer field null, every numeric primitive at 0 and
     * dataCompleteFlag false.
     */
    public UserEntity() {
    }

    /**
     * Expects a Parcel positioned at data produced by writeToParcel. Being protected, it is
     * reached from outside this package and its subclasses only through CREATOR.
     */
    protected UserEntity(Parcel in) {
        this.kid = in.readLong();
        this.createDate = in.readString();
        this.tenantId = in.readString();
        this.userId = in.readLong();
        this.userPhone = in.readString();
        this.realName = in.readString();
        this.nickName = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.userAge = in.readInt();
        this.userCity = in.readString();
        this.cityCode = in.readString();
        this.constellation = in.readString();
        this.userSignature = in.readString();
        this.userImg = in.readString();
        this.userBgImg = in.readString();
        this.userRole = in.readInt();
        this.finishFlag = in.readInt();
        this.loginQuestionFlag = in.readInt();
        this.userQr = in.readString();
        this.commonPhone = in.readString();
        this.userStatus = in.readInt();
        this.heigth = in.readInt();
        this.delFlag = in.readInt();
        // readValue returns Object, hence the cast. A value written as null comes back null and
        // stays null through the cast.
        this.educationBackground = (Integer) in.readValue(Integer.class.getClassLoader());
        this.occupation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasHouse = (Integer) in.readValue(Integer.class.getClassLoader());
        this.bloodType = in.readInt();
        this.parentsCohabitation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.beforeMarriageCohabitation = (Integer) in.readValue(Integer.class.getClassLoader());
        this.weight = in.readInt();
        this.monthlyProfile = (Integer) in.readValue(Integer.class.getClassLoader());
        this.maritalStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.hasChildren = (Integer) in.readValue(Integer.class.getClassLoader());
        this.houseRegister = in.readString();
        this.hasCar = (Integer) in.readValue(Integer.class.getClassLoader());
        this.sisterBrother = (Integer) in.readValue(Integer.class.getClassLoader());
        this.differentPlace = (Integer) in.readValue(Integer.class.getClassLoader());
        this.isUploadFace = (Integer) in.readValue(Integer.class.getClassLoader());
        this.faceurl = in.readString();
        this.specialRequirement = in.readString();
        this.onlineStatus = in.readInt();
        this.merchantId = in.readLong();
        this.inviteDate = in.readString();
        // Example: a true flag was written as byte 1, and 1 != 0 gives true; byte 0 gives false.
        this.dataCompleteFlag = in.readByte() != 0;
        // Read last to match the final writeInt in writeToParcel, so the Parcel ends up positioned
        // after this object's data.
        this.userImgStatus = in.readInt();
    }
}
