/*
 * Fetches banner, shop detail and service info data for one shop ID and hands each result to the
 * view. Each loader subscribes through observe, registers its subscription with addDisposable,
 * passes a non-null result to its matching show method and routes errors to onError2. The three
 * loaders share no state and can be called in any order.
 */
package com.braneria.facilitate_love.presenter

import com.braneria.facilitate_love.base.BasePresenter
import com.braneria.facilitate_love.contract.ShopDetailContract
import com.braneria.modulebase.entity.expand.observe
import com.braneria.modulebase.util.GrowingTracker

class ShopDetailsPresenter(view: ShopDetailContract.ShopDetailView) :
    BasePresenter<ShopDetailContract.ShopDetailView>(view), ShopDetailContract.ShopDetailPresenter {
    override fun loadBanners(shopId: Long) {
        observe(getUserApi().getBannerList(8, shopId)) {
            onNext {
                // The !! throws if the emitted value is null, so the view never receives null.
                view.showBanners(it!!)
            }
            onError {
                view.onError2(it)
            }
            onSubscribe {
                addDisposable(it)
            }
        }
    }

    override fun loadShopDetails(shopId: Long) {
        observe(getCommonApi().shopDetails(shopId)) {
            onNext {
                view.showShopDetails(it!!)
            }
            onError {
                view.onError2(it)
            }
            onSubscribe {
                addDisposable(it)
            }
        }
    }

    override fun loadServiceInfo(shopId: Long) {
        // The event is tracked on every call, before the request and whatever its outcome.
        GrowingTracker.trackEvent("imClick")
        observe(getCommonApi().serviceInfo(shopId)) {
            onNext {
                view.showServiceInfo(it!!)
            }
            onError {
                view.onError2(it)
            }
            onSubscribe {
                addDisposable(it)
            }
        }
    }

}
