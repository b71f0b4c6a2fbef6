/*
 * Base fragment that stores the created view in mView and then calls initView before initData3.
 * findViewById results are cached per id, and the cache is cleared in onDestroyView so views from
 * a destroyed hierarchy are not handed back.
 */
package com.braneria.facilitate_love.base

import android.os.Bundle
import android.view.View
import com.braneria.modulebase.base.presenter.Presenter
import com.braneria.modulebase.base.ui.fragment.lazy.BaseLazyFragment

/**
 * Fragment基类
 */

abstract class BaseFragment<T : Presenter<*>> : BaseLazyFragment<T>() {
    lateinit var mView: View
    private val className = javaClass.simpleName
    private var viewCache: HashMap<Int, View?>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mView = view
        initView()
        initData3()
    }

    fun getClassName(): String? = className

    override fun initData() {}

    abstract fun initView()

    abstract fun initData3()

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * 按id查找View并缓存结果
     */
    open fun findCachedView(resId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null is treated as a miss, so an id that was not found is searched again on
        // each call.
        viewCache?.get(resId).let {
            if (it != null) {
                return it
            }
            // With no view yet, null is returned and nothing is cached.
            val view = view ?: return null
            val found = view.findViewById<View>(resId)
            viewCache?.set(resId, found)
            return found
        }
    }

}
