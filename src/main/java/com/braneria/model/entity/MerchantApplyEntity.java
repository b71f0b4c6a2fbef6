package com.braneria.model.entity;

/**
 * Pairs the brand merchant application with the braneria merchant application. Either one is null
 * until set.
 */
public class MerchantApplyEntity {

    private MerchantApplyItemEntity brandMerchant;
    private MerchantApplyItemEntity braneriaMerchant;

    public MerchantApplyItemEntity getBrandMerchant() {
        return brandMerchant;
    }

    public MerchantApplyItemEntity getBraneriaMerchant() {
        return braneriaMerchant;
    }

    public void setBrandMerchant(MerchantApplyItemEntity brandMerchant) {
        this.brandMerchant = brandMerchant;
    }

    public void setBraneriaMerchant(MerchantApplyItemEntity braneriaMerchant) {
        this.braneriaMerchant = braneriaMerchant;
    }
}
