/*
 * Holds three parts, a BannerList, a shop RecordsBean and a GuestBean, and each stays null until
 * set. The four int constants are item-type codes; BannerList declares its own TYPE_BANNER with
 * the same value 1.
 */
package com.braneria.model.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class EmotionalInstitutionEntity {
    public static final int TYPE_BANNER = 1;
    public static final int EMOTIONAL_INSTITUTION_LIST = 2;
    public static final int GUESS_LIST = 3;
    public static final int AD_LIST = 4;

    private BannerList mBannerEntity ;
    /**
     * Uses the RecordsBean from the shop package, not the one in this package, hence the fully
     * qualified name.
     */
    private com.braneria.model.entity.shop.RecordsBean mRecordsBeanList;
    private GuestBean mGuestBean ;

    public BannerList getmBannerEntity() {
        return mBannerEntity;
    }

    public GuestBean getmGuestBean() {
        return mGuestBean;
    }

    public com.braneria.model.entity.shop.RecordsBean getmRecordsBeanList() {
        return mRecordsBeanList;
    }

    public void setmBannerEntity(BannerList mBannerEntity) {
        this.mBannerEntity = mBannerEntity;
    }

    public void setmGuestBean(GuestBean mGuestBean) {
        this.mGuestBean = mGuestBean;
    }

    public void setmRecordsBeanList(com.braneria.model.entity.shop.RecordsBean mRecordsBeanList) {
        this.mRecordsBeanList = mRecordsBeanList;
    }

    /**
     * Carries no data; its one job is to report GUESS_LIST (3) as its item type.
     */
    public static class GuestBean implements MultiItemEntity {

        @Override
        public int getItemType() {
            return GUESS_LIST;
        }
    }
}
