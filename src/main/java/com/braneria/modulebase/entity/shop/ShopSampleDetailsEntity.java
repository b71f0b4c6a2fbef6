/*
 * Carries the detail fields of one shop and implements Android's Parcelable so it can be rebuilt
 * from a Parcel. The protected constructor reads every field from the Parcel in one fixed order,
 * and CREATOR calls that constructor for single objects and makes sized arrays for lists of them.
 * Ids are primitive long and counters int, so unset values read as 0 rather than null, unlike the
 * Long ids of the list rows in this package. Getters and setters read and assign the fields with
 * no checks.
 */
package com.braneria.modulebase.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopSampleDetailsEntity implements Parcelable {
    private String accountOpeningBank;
    private String addr;
    private String backgroundImage;
    private String beneficiaryAccount;
    private String beneficiaryAccountName;
    private String businessLicenseExpiry;
    private String businessLicenseUrl;
    private String cityCode;
    private String companyLogo;
    private String contractExpiry;
    private String contractNo;
    private int count;
    private String createDate;
    /**
     * createUserId, csrId, kid and lastUpdateUserId are primitive long, so a missing id and an id
     * of 0 look the same.
     */
    private long createUserId;
    private long csrId;
    private int delFlag;
    private String districtCode;
    /**
     * Travels through the Parcel as a single byte rather than a boolean.
     */
    private boolean enabled;
    private String fullName;
    private String intro;
    private long kid;
    private String lastUpdateDate;
    private long lastUpdateUserId;
    private String leaderName;
    private String leaderPhone;
    private String mainAccount;
    private String name;
    private String provinceCode;
    private int top;
    private int type;

    /**
     * Leaves every String null, every number 0 and enabled false, for code that fills the object
     * through the setters.
     */
    public ShopSampleDetailsEntity() {
    }

    /**
     * A Parcel carries no field names, so the data must have been written with the same types in
     * exactly this order; one String too many or too few shifts every later field, so for example
     * count would be read from bytes that belonged to a String.
     */
    protected ShopSampleDetailsEntity(Parcel in) {
        accountOpeningBank = in.readString();
        addr = in.readString();
        backgroundImage = in.readString();
        beneficiaryAccount = in.readString();
        beneficiaryAccountName = in.readString();
        businessLicenseExpiry = in.readString();
        businessLicenseUrl = in.readString();
        cityCode = in.readString();
        companyLogo = in.readString();
        contractExpiry = in.readString();
        contractNo = in.readString();
        count = in.readInt();
        createDate = in.readString();
        createUserId = in.readLong();
        csrId = in.readLong();
        delFlag = in.readInt();
        districtCode = in.readString();
        // Any nonzero byte, not only 1, reads as true.
        enabled = in.readByte() != 0;
        fullName = in.readString();
        intro = in.readString();
        kid = in.readLong();
        lastUpdateDate = in.readString();
        lastUpdateUserId = in.readLong();
        leaderName = in.readString();
        leaderPhone = in.readString();
        mainAccount = in.readString();
        name = in.readString();
        provinceCode = in.readString();
        top = in.readInt();
        type = in.readInt();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling, so it must stay
     * public static final and keep that name.
     */
    public static final Creator<ShopSampleDetailsEntity> CREATOR = new Creator<ShopSampleDetailsEntity>() {
        @Override
        public ShopSampleDetailsEntity createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes this object's fields starting at
            // the Parcel's current read position.
            return new ShopSampleDetailsEntity(in);
        }

        @Override
        public ShopSampleDetailsEntity[] newArray(int size) {
            // Returns an array of the requested size holding only nulls, for the caller to fill.
            return new ShopSampleDetailsEntity[size];
        }
    };

    public String getAccountOpeningBank() {
        return accountOpeningBank;
    }

    public String getAddr() {
        return addr;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public String getBeneficiaryAccountName() {
        return beneficiaryAccountName;
    }

    public String getBusinessLicenseExpiry() {
        return businessLicenseExpiry;
    }

    public String getBusinessLicenseUrl() {
        return businessLicenseUrl;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCompanyLogo() {
        return companyLogo;
    }

    public String getContractExpiry() {
        return contractExpiry;
    }

    public String getContractNo() {
        return contractNo;
    }

    public int getCount() {
        return count;
    }

    public String getCreateDate() {
        return createDate;
    }

    public long getCreateUserId() {
        return createUserId;
    }

    public long getCsrId() {
        return csrId;
    }

    public int getDelFlag() {
        return delFlag;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIntro() {
        return intro;
    }

    /**
     * Returns 0 when no id was set, since kid is a primitive long.
     */
    public long getKid() {
        return kid;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    public long getLastUpdateUserId() {
        return lastUpdateUserId;
    }

    public String getLeaderName() {
        return leaderName;
    }

    public String getLeaderPhone() {
        return leaderPhone;
    }

    public String getMainAccount() {
        return mainAccount;
    }

    public String getName() {
        return name;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public int getTop() {
        return top;
    }

    public int getType() {
        return type;
    }

    public void setAccountOpeningBank(String accountOpeningBank) {
        this.accountOpeningBank = accountOpeningBank;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBeneficiaryAccount(String beneficiaryAccount) {
        this.beneficiaryAccount = beneficiaryAccount;
    }

    public void setBeneficiaryAccountName(String beneficiaryAccountName) {
        this.beneficiaryAccountName = beneficiaryAccountName;
    }

    public void setBusinessLicenseExpiry(String businessLicenseExpiry) {
        this.businessLicenseExpiry = businessLicenseExpiry;
    }

    public void setBusinessLicenseUrl(String businessLicenseUrl) {
        this.businessLicenseUrl = businessLicenseUrl;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCompanyLogo(String companyLogo) {
        this.companyLogo = companyLogo;
    }

    public void setContractExpiry(String contractExpiry) {
        this.contractExpiry = contractExpiry;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCreateUserId(long createUserId) {
        this.createUserId = createUserId;
    }

    public void setCsrId(long csrId) {
        this.csrId = csrId;
    }

    public void setDelFlag(int delFlag) {
        this.delFlag = delFlag;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Takes a primitive long, so a nullable Long from elsewhere must be checked first or unboxing
     * it here throws NullPointerException.
     */
    public void setKid(long kid) {
        this.kid = kid;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setLastUpdateUserId(long lastUpdateUserId) {
        this.lastUpdateUserId = lastUpdateUserId;
    }

    public void setLeaderName(String leaderName) {
        this.leaderName = leaderName;
    }

    public void setLeaderPhone(String leaderPhone) {
        this.leaderPhone = leaderPhone;
    }

    public void setMainAccount(String mainAccount) {
        this.mainAccount = mainAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the object holds no file descriptors; the CONTENTS_FILE_DESCRIPTOR bit
        // is only for objects that do.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
