/*
 * Declares the contract between the merchant search screen and its presenter. The view asks for
 * hot merchants of a type, and the presenter hands back the merchant list.
 */
package com.braneria.ui.search.merchants;

import com.braneria.model.entity.MerchantsEntity;

import java.util.List;

/**
 * describe: 搜索商家接口
 */
public interface SearchMerchantsContract {

    /**
     * The type passed in is the activity's merchantType.
     */
    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<SearchMerchantsContract.View2> {
        /**
         * 获取商家列表
         *
         * @param type 商家类型
         */
        void loadMerchants(int type);
    }

    /**
     * A reply reaches the view only on success. Failures go through the base view's error methods.
     */
    interface View2 extends com.braneria.modulebase.base.ui.view.MvpView {
        /**
         * showMerchants 商家列表
         *
         * @param results 商家列表
         */
        void showMerchants(List<MerchantsEntity> results);
    }
}
