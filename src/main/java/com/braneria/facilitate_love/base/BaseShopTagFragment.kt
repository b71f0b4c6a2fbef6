/*
 * Base for shop tab fragments. It reads the shop id kid from the arguments, exposes the presenter
 * as mShopTagPresenter, and lets a tab tell its host activity about a tag change through
 * Observable. It overrides the parent's view cache so lookups and clearing use shopViewCache
 * instead of viewCache.
 */
package com.braneria.facilitate_love.base

import android.view.View
import com.braneria.modulebase.base.presenter.Presenter

/**
 * 商店标签界面基类
 */

abstract class BaseShopTagFragment<T : Presenter<*>> : BaseFragment<T>() {
    /**
     * Read once, on first use of kid. It is -1 only when arguments are null; a bundle without
     * "kid" gives 0 from getLong.
     */
    private val kidDelegate = lazy { arguments?.getLong("kid") ?: -1L }
    val kid: Long by kidDelegate

    val mShopTagPresenter: T get() = presenter

    /**
     * 通知Activity
     */
    fun notifyActivity() {
        // A host that does not implement Observable, or no host before attach, is skipped without
        // error.
        val activity = getActivity()
        if (activity is Observable) {
            activity.onTagChanged()
        }
    }

    abstract fun initTags()

    interface Observable {
        fun onTagChanged()
    }

    private var shopViewCache: HashMap<Int, View?>? = null

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        shopViewCache?.clear()
    }

    override fun findCachedView(resId: Int): View? {
        if (shopViewCache == null) {
            shopViewCache = HashMap()
        }
        shopViewCache?.get(resId).let {
            if (it != null) {
                return it
            }
            val view = view ?: return null
            val found = view.findViewById<View>(resId)
            shopViewCache?.set(resId, found)
            return found
        }
    }

}
