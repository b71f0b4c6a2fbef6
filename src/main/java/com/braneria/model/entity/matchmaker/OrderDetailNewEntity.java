/*
 * Holds the order-detail answer as six beans, one per card of the detail list. Every bean extends
 * OrderDetailItem, and its getItemType returns a fixed number that picks the card layout: 0
 * matchmaker, 1 order, 2 member, 3 blind-date wish, 4 merchant and 5 centre activity.
 * OppositeUserVOBean adds nothing to UserVOBean, so both members share type 2 and one layout.
 * BlindDateLike has a card type but no field in the holder. Apart from CooperationInfoVO's callId
 * and callName, the beans are read-only and have getters only.
 */
package com.braneria.model.entity.matchmaker;

import com.braneria.ui.matchmaker.OrderDetailItem;

/**
 * 相亲订单详情: the order, its two members, the matchmaker, the merchant and the blind-date
 * centre activity, each one a card of the order detail list (its item type picks the card).
 */
public class OrderDetailNewEntity {

    /**
     * The order card; its getItemType returns 1.
     */
    private VipOrderVOBean vipOrderVO;
    private UserVOBean userVO;
    /**
     * Same shape as userVO through inheritance, so one card layout shows either member.
     */
    private OppositeUserVOBean oppositeUserVO;
    private MatchmakerVOBean matchmakerVO;
    private MerchantVOBean merchantVO;
    private CooperationInfoVO cooperationInfoVO;

    public VipOrderVOBean getVipOrderVO() {
        return vipOrderVO;
    }

    public UserVOBean getUserVO() {
        return userVO;
    }

    public OppositeUserVOBean getOppositeUserVO() {
        return oppositeUserVO;
    }

    public MatchmakerVOBean getMatchmakerVO() {
        return matchmakerVO;
    }

    public MerchantVOBean getMerchantVO() {
        return merchantVO;
    }

    public CooperationInfoVO getCooperationInfoVO() {
        return cooperationInfoVO;
    }

    /**
     * 媒人信息
     */
    public static class MatchmakerVOBean extends OrderDetailItem {
        private long userId;
        private String name;
        private String coverUrl;
        private String specialty;
        private int succeed;
        private double praiseRate;
        private int userAge;
        private int heigth;
        private String userCity;

        @Override
        public int getItemType() {
            // Layout key 0. The six constants 0 to 5 must stay distinct across the beans, or two
            // cards would share a layout.
            return 0;
        }

        public long getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getSpecialty() {
            return specialty;
        }

        public int getSucceed() {
            return succeed;
        }

        public double getPraiseRate() {
            return praiseRate;
        }

        public int getUserAge() {
            return userAge;
        }

        public int getHeigth() {
            return heigth;
        }

        public String getUserCity() {
            return userCity;
        }
    }

    /**
     * 订单信息
     */
    public static class VipOrderVOBean extends OrderDetailItem {
        private String orderNo;
        private int orderStatus;
        private String payTime;
        private boolean online;
        private long activityId;
        private String blindDateTime;
        private long matchmakerId;
        /**
         * The order bean carries the matched user's name and image itself, apart from
         * oppositeUserVO.
         */
        private String matchUserName;
        private String matchUserImg;

        @Override
        public int getItemType() {
            // Layout key 1, the order card.
            return 1;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public String getPayTime() {
            return payTime;
        }

        public boolean isOnline() {
            return online;
        }

        public long getActivityId() {
            return activityId;
        }

        public String getBlindDateTime() {
            return blindDateTime;
        }

        public long getMatchmakerId() {
            return matchmakerId;
        }

        public String getMatchUserName() {
            return matchUserName;
        }

        public String getMatchUserImg() {
            return matchUserImg;
        }
    }

    /**
     * 会员信息
     */
    public static class UserVOBean extends OrderDetailItem {
        private String nickName;
        private int gender;
        private int userAge;
        private int heigth;
        private int monthlyProfile;
        private String userCity;
        private String userImg;
        private long userId;
        private String userPhone;
        private String role;

        @Override
        public int getItemType() {
            // Layout key 2, which OppositeUserVOBean inherits without overriding.
            return 2;
        }

        public String getNickName() {
            return nickName;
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

        public String getUserCity() {
            return userCity;
        }

        public String getUserImg() {
            return userImg;
        }

        public long getUserId() {
            return userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getRole() {
            return role;
        }
    }

    /**
     * 对方会员信息
     */
    public static class OppositeUserVOBean extends UserVOBean {
    }

    /**
     * 相亲需求
     */
    public static class BlindDateLike extends OrderDetailItem {
        private String blindDateLike;

        @Override
        public int getItemType() {
            // Layout key 3, the blind-date wish card.
            return 3;
        }

        public String getBlindDateLike() {
            return blindDateLike;
        }
    }

    /**
     * 商家信息
     */
    public static class MerchantVOBean extends OrderDetailItem {
        private long merchantId;
        private String companyName;
        private String companyLogo;
        private int merchantType;
        private int label;
        private int videoNum;
        private int memberNum;
        private int userNum;
        private long matchmakerId;
        private String matchmakerName;

        @Override
        public int getItemType() {
            // Layout key 4, the merchant card.
            return 4;
        }

        public long getMerchantId() {
            return merchantId;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public int getMerchantType() {
            return merchantType;
        }

        public int getLabel() {
            return label;
        }

        public int getVideoNum() {
            return videoNum;
        }

        public int getMemberNum() {
            return memberNum;
        }

        public int getUserNum() {
            return userNum;
        }

        public long getMatchmakerId() {
            return matchmakerId;
        }

        public String getMatchmakerName() {
            return matchmakerName;
        }
    }

    /**
     * 相亲中心活动; callId and callName are the host the order page fills in from the matchmaker.
     */
    public static class CooperationInfoVO extends OrderDetailItem {
        private String name;
        private String intro;
        private int count;
        private String companyLogo;
        /**
         * Has a setter, unlike the server-filled fields, so its value can be replaced after the
         * answer is read.
         */
        private long callId;
        private String callName;

        @Override
        public int getItemType() {
            // Layout key 5, the centre activity card.
            return 5;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public int getCount() {
            return count;
        }

        public String getCompanyLogo() {
            return companyLogo;
        }

        public long getCallId() {
            return callId;
        }

        /**
         * One of the only two setters in the file; changing the value changes what the card shows
         * on its next bind.
         */
        public void setCallId(long callId) {
            this.callId = callId;
        }

        public String getCallName() {
            return callName;
        }

        public void setCallName(String callName) {
            this.callName = callName;
        }
    }
}
