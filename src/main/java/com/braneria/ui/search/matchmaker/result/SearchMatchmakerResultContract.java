/*
 * Declares the link between the matchmaker search screen and its presenter. The view asks for a
 * search by merchant id and keyword, and the presenter replies with either a result list or an
 * empty signal.
 */
package com.braneria.ui.search.matchmaker.result;

import com.braneria.model.entity.shop.ShopMatchEntity;

import java.util.List;

/**
 * desc: 搜索月老结果
 */
public interface SearchMatchmakerResultContract {

    /**
     * The presenter is given the View2 it reports to through the base Presenter type.
     */
    interface Presenter extends com.braneria.modulebase.base.presenter.Presenter<SearchMatchmakerResultContract.View2> {
        /**
         * 搜索月老
         *
         * @param merchantId    商家Id
         * @param searchContent 关键词
         */
        void searchMatchmakers(
            long merchantId,
            String searchContent
        );
    }

    /**
     * Callbacks the presenter makes when a search response arrives.
     */
    interface View2 extends com.braneria.modulebase.base.ui.view.MvpView {
        /**
         * 搜索显示
         *
         * @param results 搜索结果
         */
        void showResults(List<ShopMatchEntity.RecordsBean> results);

        /**
         * Used when the search response is not a success.
         */
        void showEmpty();
    }
}
