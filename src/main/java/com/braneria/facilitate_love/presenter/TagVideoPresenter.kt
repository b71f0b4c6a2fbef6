/*
 * Requests a page of a shop's videos through getCacheApi().getVideos and hands the result straight
 * to showVideos. Errors are reported through showVideoError and then onError2. The subscription is
 * passed to addDisposable.
 */
package com.braneria.facilitate_love.presenter

import com.braneria.facilitate_love.base.BasePresenter
import com.braneria.facilitate_love.contract.ShopVideoContract
import com.braneria.modulebase.entity.expand.observe

/**
 * @desc 店铺视频Presenter
 */
class TagVideoPresenter(view: ShopVideoContract.ShopVideoView)
    : BasePresenter<ShopVideoContract.ShopVideoView>(view), ShopVideoContract.ShopVideoPresenter {


    override fun loadVideos(page: Int, shopId: Long) {
        // The page and shopId are passed on unchanged, with a fixed 8 as the middle argument.
        getCacheApi().getVideos(page, 8, shopId).observe {
            onNext {
                view.showVideos(it)
            }
            onError {
                view.showVideoError(it)
                view.onError2(it)
            }
            onSubscribe {
                addDisposable(it)
            }
        }
    }

}
