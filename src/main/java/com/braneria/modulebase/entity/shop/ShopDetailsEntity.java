/*
 * Holds one shop or institution record: names, address and region codes, bank and contract
 * details, licence data, counters, status flags and audit values. It has no behaviour beyond
 * storing what its setters receive and returning it from its getters. There is no validation,
 * conversion or cross-field check, so count, videoCount, dynamicCount and serviceNum are
 * independent of one another. Fields that are never set read as null, 0 or false.
 */
package com.braneria.modulebase.entity.shop;

public class ShopDetailsEntity {
	/**
	 * The bank and account Strings are kept as given, with no format check or masking.
	 */
	private String	accountOpeningBank;
	private String	addr;				// 地址
	private String	backgroundImage;
	private String	beneficiaryAccount;
	private String	beneficiaryAccountName;
	/**
	 * businessLicenseExpiry and contractExpiry are Strings, so nothing here parses them or
	 * compares them with the current date.
	 */
	private String	businessLicenseExpiry;
	private String	businessLicenseUrl;		// 营业执照照片地址
	private String	cityCode;			// 市
	private String	companyLogo;		// 公司logo
	private String	contractExpiry;
	private String	contractNo;
	/**
	 * count is an int here but a long in MemberBasicEntity, so copying a value from there into
	 * this field needs an explicit narrowing cast.
	 */
	private int		count;
	private String	createDate;
	private long	createUserId;
	private long	csrId;				// 客户经理用户id
	private int		delFlag;
	private String	districtCode;		// 区
	private int		dynamicCount;		// 动态数量
	/**
	 * Defaults to false, so a newly constructed object reads as not enabled until setEnabled(true)
	 * is called.
	 */
	private boolean	enabled;			// 商户是否启用（该状态控制商户是否可以登陆系统）
	private String	fullName;			// 机构名称（全称）
	private String	intro;				// 机构简介
	/**
	 * kid, csrId and the user-id fields are long and read 0 when never set.
	 */
	private long	kid;
	private String	lastUpdateDate;
	private long	lastUpdateUserId;
	private String	leaderName;			// 领导姓名
	private String	leaderPhone;
	private String	mainAccount;
	private String	name;				// 机构名称（简称）
	private String	provinceCode;		// 省份
	private int		serviceNum;
	/**
	 * top and type are ints rather than booleans or enums; the class stores any number given and
	 * assigns no meaning to it.
	 */
	private int		top;				// 是否置顶
	private int		type;				// 机构类型
	private int		videoCount;			// 视频数量

	public String getAccountOpeningBank() {
		return this.accountOpeningBank;
	}

	public String getAddr() {
		return this.addr;
	}

	public String getBackgroundImage() {
		return this.backgroundImage;
	}

	public String getBeneficiaryAccount() {
		return this.beneficiaryAccount;
	}

	public String getBeneficiaryAccountName() {
		return this.beneficiaryAccountName;
	}

	public String getBusinessLicenseExpiry() {
		return this.businessLicenseExpiry;
	}

	public String getBusinessLicenseUrl() {
		return this.businessLicenseUrl;
	}

	public String getCityCode() {
		return this.cityCode;
	}

	public String getCompanyLogo() {
		return this.companyLogo;
	}

	public String getContractExpiry() {
		return this.contractExpiry;
	}

	public String getContractNo() {
		return this.contractNo;
	}

	public int getCount() {
		return this.count;
	}

	public String getCreateDate() {
		return this.createDate;
	}

	public long getCreateUserId() {
		return this.createUserId;
	}

	public long getCsrId() {
		return this.csrId;
	}

	public int getDelFlag() {
		return this.delFlag;
	}

	public String getDistrictCode() {
		return this.districtCode;
	}

	public int getDynamicCount() {
		return this.dynamicCount;
	}

	public String getFullName() {
		return this.fullName;
	}

	public String getIntro() {
		return this.intro;
	}

	/**
	 * The getter uses the is prefix for a boolean, so under JavaBeans naming the property is
	 * enabled.
	 */
	public boolean isEnabled() {
		return this.enabled;
	}

	public long getKid() {
		return this.kid;
	}

	public String getLastUpdateDate() {
		return this.lastUpdateDate;
	}

	public long getLastUpdateUserId() {
		return this.lastUpdateUserId;
	}

	public String getLeaderName() {
		return this.leaderName;
	}

	public String getLeaderPhone() {
		return this.leaderPhone;
	}

	public String getMainAccount() {
		return this.mainAccount;
	}

	public String getName() {
		return this.name;
	}

	public String getProvinceCode() {
		return this.provinceCode;
	}

	public int getServiceNum() {
		return this.serviceNum;
	}

	public int getTop() {
		return this.top;
	}

	public int getType() {
		return this.type;
	}

	public int getVideoCount() {
		return this.videoCount;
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

	/**
	 * delFlag is stored as given; nothing in this class acts on its value.
	 */
	public void setDelFlag(int delFlag) {
		this.delFlag = delFlag;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public void setDynamicCount(int dynamicCount) {
		this.dynamicCount = dynamicCount;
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

	public void setServiceNum(int serviceNum) {
		this.serviceNum = serviceNum;
	}

	public void setTop(int top) {
		this.top = top;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setVideoCount(int videoCount) {
		this.videoCount = videoCount;
	}
}
