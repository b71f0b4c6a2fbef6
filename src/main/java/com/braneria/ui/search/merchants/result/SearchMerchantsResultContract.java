/*
 * Pairs the merchant search request with its two view callbacks; the request type given to
 * loadMerchants comes back unchanged in showMerchants or onRequestError, so the view can tell a
 * refresh from an appended page.
 */
package com.braneria.ui.search.merchants.result;

import com.braneria.model.entity.MerchantsEntity;

import java.util.List;

public interface SearchMerchantsResultContract {
    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<View2> {

        /**
         * 请求搜索商家接口
         * @param requestType 请求类型的分类。
         */
        void loadMerchants(int requestType,int pageNo,String merchantName,int merchantType);
    }

    interface View2 extends com.braneria.modulebase.base.ui.view.MvpView {
        void showMerchants(int type,List<MerchantsEntity> data);

        /**
         * 请求商家接口已经响应异常了。
         */
        void onRequestError(int type);
    }
}
