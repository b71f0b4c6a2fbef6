/*
 * Holds one page of shop records plus a list of user profiles, and can merge the two into one list
 * for a multi-type list adapter. PageBean carries the page counters and its records, and each
 * RecordsBean is one row whose getItemType returns showType, so an adapter built on
 * MultiItemEntity can pick a layout per row. getRealPage takes the users list and appends it to
 * the page's records as one extra RecordsBean marked AD, with the users in adList, so the profiles
 * appear as the last row of the page. All nested types are Serializable, so the whole graph,
 * including the appended row, can go through Java serialization.
 */
package com.braneria.modulebase.entity.shop;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * page and users are set separately, and getRealPage is the only method here that combines them;
 * getPage and getUsers hand back the fields untouched.
 */
public class ShopListEntity implements Serializable {
    /**
     * Must be non-null before getRealPage is called, or that method throws NullPointerException
     * when it reads the records.
     */
    private PageBean page;
    /**
     * Profiles shown together as one extra row; null or an empty list means getRealPage adds
     * nothing.
     */
    private List<UsersBeanX> users;

    /**
     * Returns the same page object that getRealPage returns, so after getRealPage has run, this
     * page's records also contain the appended AD row.
     */
    public PageBean getPage() {
        return page;
    }

    //分页数据末尾追加推荐用户数据
    public PageBean getRealPage() {
        // Works on the page's own records list, not a copy, so the add below changes page in
        // place. records must be non-null and must allow add, or this throws. Each call appends
        // again: with 10 shop records and 3 users, the first call leaves 11 records and a second
        // call leaves 12, ending in two AD rows that hold the same list.
        List<PageBean.RecordsBean> records = page.getRecords();
        // With users null or empty the page is returned exactly as it was.
        if (users != null && users.size() != 0) {
            // The new row keeps every shop field at its default (null, 0 or false); only adList
            // and showType carry data, so the shop getters on this row return those defaults.
            PageBean.RecordsBean bean = new PageBean.RecordsBean();
            // Assigns the users list by reference, so later changes made through getUsers also
            // show in this row.
            bean.adList = users;
            // Marks the row as AD, which is 2, so getItemType returns 2 for it and the adapter can
            // give it its own layout.
            bean.showType = PageBean.RecordsBean.AD;
            // Added after the shop rows already in the list, so the AD row comes last on the page.
            records.add(bean);
        }
        return page;
    }

    /**
     * This is the same list object that getRealPage places in the AD row's adList.
     */
    public List<UsersBeanX> getUsers() {
        return users;
    }

    /**
     * Replacing the page after getRealPage drops the AD row, because that row lives only in the
     * old page's records.
     */
    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Setting a new list after getRealPage leaves the AD row already added holding the previous
     * list.
     */
    public void setUsers(List<UsersBeanX> users) {
        this.users = users;
    }

    /**
     * Profile of one user shown in the AD row; getRealPage puts a list of these into adList, which
     * is separate from the shop row's users field, which holds UsersBean.
     */
    public static class UsersBeanX implements Serializable {
        /**
         * Kept as a String; no date parsing happens in this class.
         */
        private String birthday;
        /**
         * gender, heigth, maritalStatus, monthlyProfile and userAge are primitive ints, so a value
         * never set reads as 0 and looks the same as a real 0.
         */
        private int gender;
        /**
         * Spelled heigth in the field, getter and setter alike; mappers that match names exactly
         * fill it only from a key spelled the same way, so a rename has to change all three
         * together.
         */
        private int heigth;
        private int maritalStatus;
        /**
         * merchantId and userId are Long wrappers and may be null; unboxing a null one into a long
         * throws NullPointerException.
         */
        private Long merchantId;
        private String merchantName;
        private int monthlyProfile;
        /**
         * Stored separately from the int monthlyProfile; nothing in this class keeps the two in
         * step.
         */
        private String monthlyProfileValue;
        private String nickName;
        private int userAge;
        private String userCity;
        private Long userId;
        private String userImg;

        public String getBirthday() {
            return birthday;
        }

        public int getGender() {
            return gender;
        }

        public int getHeigth() {
            return heigth;
        }

        public int getMaritalStatus() {
            return maritalStatus;
        }

        public Long getMerchantId() {
            return merchantId;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public int getMonthlyProfile() {
            return monthlyProfile;
        }

        public String getMonthlyProfileValue() {
            return monthlyProfileValue;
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

        /**
         * May return null; compare ids with equals, not ==, because two equal Long values outside
         * the cached range of -128 to 127, such as 1000L, can be different objects.
         */
        public Long getUserId() {
            return userId;
        }

        public String getUserImg() {
            return userImg;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setHeigth(int heigth) {
            this.heigth = heigth;
        }

        public void setMaritalStatus(int maritalStatus) {
            this.maritalStatus = maritalStatus;
        }

        public void setMerchantId(Long merchantId) {
            this.merchantId = merchantId;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public void setMonthlyProfile(int monthlyProfile) {
            this.monthlyProfile = monthlyProfile;
        }

        public void setMonthlyProfileValue(String monthlyProfileValue) {
            this.monthlyProfileValue = monthlyProfileValue;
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

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public void setUserImg(String userImg) {
            this.userImg = userImg;
        }
    }

    /**
     * Page counters plus the rows for that page; the counters are Long wrappers and may be null,
     * while searchCount is a boolean that reads false when unset.
     */
    public static class PageBean implements Serializable {
        private Long current;
        private Long pages;
        /**
         * getRealPage adds to this list directly, so it must be a mutable list whenever
         * getRealPage is used.
         */
        private List<RecordsBean> records;
        private boolean searchCount;
        private Long size;
        private Long total;

        /**
         * May return null; an expression like current < pages unboxes both values and throws
         * NullPointerException if either is null.
         */
        public Long getCurrent() {
            return current;
        }

        public Long getPages() {
            return pages;
        }

        /**
         * Returns the live list, not a copy, so the AD row added by getRealPage and any change
         * made through this list show up in the page.
         */
        public List<RecordsBean> getRecords() {
            return records;
        }

        public Long getSize() {
            return size;
        }

        public Long getTotal() {
            return total;
        }

        public boolean isSearchCount() {
            return searchCount;
        }

        public void setCurrent(Long current) {
            this.current = current;
        }

        public void setPages(Long pages) {
            this.pages = pages;
        }

        /**
         * Stores the caller's list by reference; getRealPage later adds to that same object, so
         * the caller's list gains the AD row too.
         */
        public void setRecords(List<RecordsBean> records) {
            this.records = records;
        }

        public void setSearchCount(boolean searchCount) {
            this.searchCount = searchCount;
        }

        public void setSize(Long size) {
            this.size = size;
        }

        public void setTotal(Long total) {
            this.total = total;
        }

        /**
         * One list row: either a shop row with showType MAIN and the shop fields set, or the AD
         * row built by getRealPage with showType AD and adList set.
         */
        public static class RecordsBean implements MultiItemEntity, Serializable {
            private String accountOpeningBank;
            private String addr;
            private String backgroundImage;
            private String beneficiaryAccount;
            private String beneficiaryAccountName;
            private String businessLicenseExpiry;
            private String businessLicenseUrl;
            private String cityCode;
            private String cityName;
            private String companyLogo;
            private String contractExpiry;
            private String contractNo;
            /**
             * count, delFlag, top, type, highFlag, dynamicCount, videoCount and serviceNum are
             * ints and read 0 when unset.
             */
            private int count;
            private String createDate;
            /**
             * createUserId, csrId, kid and lastUpdateUserId are Long wrappers and stay null when
             * unset, as on the AD row.
             */
            private Long createUserId;
            private Long csrId;
            private int delFlag;
            private String districtCode;
            private boolean enabled;
            private Long kid;
            private String lastUpdateDate;
            private Long lastUpdateUserId;
            private String leaderName;
            private String leaderPhone;
            private String mainAccount;
            private String name;
            private String provinceCode;
            private int top;
            private int type;
            /**
             * users and recommendUsers hold two distinct types with the same four fields, so one
             * list cannot be assigned to the other.
             */
            private List<UsersBean> users;
            private String manifesto;
            private String fullName;
            private String intro;
            private int highFlag;
            private int dynamicCount;
            private int videoCount;
            private int serviceNum;
            private List<RecommendUsersBean> recommendUsers;
            /**
             * Public and mutable per instance; every newly built record starts as MAIN, so rows
             * built from data count as shop rows until something sets AD.
             */
            public int showType = MAIN;
            /**
             * getRealPage fills this on the row it adds; on a row built any other way it stays
             * null unless assigned, so check showType before reading it.
             */
            public List<UsersBeanX> adList;

            /**
             * MAIN and AD are static but not final, so they are not compile-time constants and
             * cannot serve as switch case labels; compare them with == in if statements.
             */
            public static int MAIN = 1;
            public static int AD = 2;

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

            public String getCityName() {
                return cityName;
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

            public Long getCreateUserId() {
                return createUserId;
            }

            public Long getCsrId() {
                return csrId;
            }

            public int getDelFlag() {
                return delFlag;
            }

            public String getDistrictCode() {
                return districtCode;
            }

            public String getFullName() {
                return fullName;
            }

            public String getIntro() {
                return intro;
            }

            public int getHighFlag() {
                return highFlag;
            }

            public int getDynamicCount() {
                return dynamicCount;
            }

            public int getVideoCount() {
                return videoCount;
            }

            public int getServiceNum() {
                return serviceNum;
            }

            public boolean isEnabled() {
                return enabled;
            }

            /**
             * May be null, for example on the AD row, where getRealPage sets no shop fields.
             */
            public Long getKid() {
                return kid;
            }

            public String getLastUpdateDate() {
                return lastUpdateDate;
            }

            public Long getLastUpdateUserId() {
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

            /**
             * Null on the AD row, since getRealPage sets no shop fields.
             */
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

            /**
             * The AD row keeps its profiles in adList instead, so this returns null there.
             */
            public List<UsersBean> getUsers() {
                return users;
            }

            public String getManifesto() {
                return manifesto;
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

            public void setCityName(String cityName) {
                this.cityName = cityName;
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

            public void setCreateUserId(Long createUserId) {
                this.createUserId = createUserId;
            }

            public void setCsrId(Long csrId) {
                this.csrId = csrId;
            }

            public void setDelFlag(int delFlag) {
                this.delFlag = delFlag;
            }

            public void setDistrictCode(String districtCode) {
                this.districtCode = districtCode;
            }

            public void setFullName(String fullName) {
                this.fullName = fullName;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public void setHighFlag(int highFlag) {
                this.highFlag = highFlag;
            }

            public void setDynamicCount(int dynamicCount) {
                this.dynamicCount = dynamicCount;
            }

            public void setVideoCount(int videoCount) {
                this.videoCount = videoCount;
            }

            public void setServiceNum(int serviceNum) {
                this.serviceNum = serviceNum;
            }

            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
            }

            public void setKid(Long kid) {
                this.kid = kid;
            }

            public void setLastUpdateDate(String lastUpdateDate) {
                this.lastUpdateDate = lastUpdateDate;
            }

            public void setLastUpdateUserId(Long lastUpdateUserId) {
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

            /**
             * Separate from users and of a different element type; null on the AD row.
             */
            public List<RecommendUsersBean> getRecommendUsers() {
                return recommendUsers;
            }

            public void setRecommendUsers(List<RecommendUsersBean> recommendUsers) {
                this.recommendUsers = recommendUsers;
            }

            public void setUsers(List<UsersBean> users) {
                this.users = users;
            }

            /**
             * Returns showType as it stands, 1 for MAIN rows and 2 for the AD row; the adapter
             * needs a layout registered for each value this can return.
             */
            @Override
            public int getItemType() {
                return showType;
            }

            /**
             * Short user entry attached to a shop row: nickname, id, image and a role number;
             * userRole is an int and reads 0 when unset.
             */
            public static class UsersBean implements Serializable {
                private String nickName;
                private Long userId;
                private String userImg;
                private int userRole;

                public String getNickName() {
                    return nickName;
                }

                /**
                 * May return null, since userId is a Long wrapper.
                 */
                public Long getUserId() {
                    return userId;
                }

                public String getUserImg() {
                    return userImg;
                }

                public int getUserRole() {
                    return userRole;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setUserId(Long userId) {
                    this.userId = userId;
                }

                public void setUserImg(String userImg) {
                    this.userImg = userImg;
                }

                public void setUserRole(int userRole) {
                    this.userRole = userRole;
                }
            }

            /**
             * Same four fields as UsersBean but a separate type, so a List<UsersBean> cannot be
             * passed where a List<RecommendUsersBean> is expected; converting means copying field
             * by field.
             */
            public static class RecommendUsersBean implements Serializable {
                private String nickName;
                private Long userId;
                private String userImg;
                private int userRole;

                public String getNickName() {
                    return nickName;
                }

                /**
                 * May return null; compare with equals rather than ==.
                 */
                public Long getUserId() {
                    return userId;
                }

                public String getUserImg() {
                    return userImg;
                }

                public int getUserRole() {
                    return userRole;
                }

                public void setNickName(String nickName) {
                    this.nickName = nickName;
                }

                public void setUserId(Long userId) {
                    this.userId = userId;
                }

                public void setUserImg(String userImg) {
                    this.userImg = userImg;
                }

                public void setUserRole(int userRole) {
                    this.userRole = userRole;
                }
            }
        }
    }
}
