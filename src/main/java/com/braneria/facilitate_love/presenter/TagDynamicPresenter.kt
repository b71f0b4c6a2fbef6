/*
 * Loads a shop's dynamic samples page by page from the common API and sends each page to the view,
 * registering the subscription with addDisposable.
 */
package com.braneria.facilitate_love.presenter

import com.braneria.facilitate_love.base.BasePresenter
import com.braneria.facilitate_love.contract.ShopDynamicContract
import com.braneria.modulebase.entity.expand.observe

class TagDynamicPresenter(view: ShopDynamicContract.ShopDynamicView) :
    BasePresenter<ShopDynamicContract.ShopDynamicView>(view),
    ShopDynamicContract.ShopDynamicPresenter {

    override fun loadDynamicSamples(page: Int, shopId: Long) {
        // Pages hold 8 items, and shopId is sent along with the page number.
        getCommonApi().getDynamicSampleList(page, 8, shopId).observe {
            onNext { view.showDynamicSamples(it) }
            // Every failure reaches the view twice, first as showDynamicError and then as the
            // shared onError2.
            onError {
                view.showDynamicError(it)
                view.onError2(it)
            }
            onSubscribe { addDisposable(it) }
        }
    }

}
