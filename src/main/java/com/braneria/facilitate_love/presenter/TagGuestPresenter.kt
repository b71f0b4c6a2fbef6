/*
 * Loads a shop's guest list page by page from the common API and hands each page to the view,
 * registering the subscription with addDisposable.
 */
package com.braneria.facilitate_love.presenter

import com.braneria.facilitate_love.base.BasePresenter
import com.braneria.facilitate_love.contract.ShopGuestContract
import com.braneria.modulebase.entity.expand.observe

class TagGuestPresenter(view: ShopGuestContract.ShopGuestView) :
    BasePresenter<ShopGuestContract.ShopGuestView>(view), ShopGuestContract.ShopGuestPresenter {

    override fun loadGuestDetails(page: Int, shopId: Long) {
        // Pages hold 10 items, and shopId is sent along with the page number.
        getCommonApi().getGuestList(page, 10, shopId).observe {
            onNext { view.showGuestDetails(it) }
            // Every failure is reported twice, first to showGuestError and then to the shared
            // onError2.
            onError {
                view.showGuestError(it)
                view.onError2(it)
            }
            onSubscribe { addDisposable(it) }
        }

    }

}
