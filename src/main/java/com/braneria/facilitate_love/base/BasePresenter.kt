/*
 * Base presenter that fetches the user, common, cache and account API clients once, when the
 * presenter is constructed, and hands those same references to subclasses through protected
 * getters instead of asking the factories again on each use.
 */
package com.braneria.facilitate_love.base

import com.braneria.modulebase.base.presenter.AbstractPresenter
import com.braneria.modulebase.base.ui.view.MvpView
import com.valdaren.modulerapi.provider.AccountApiProvider
import com.valdaren.modulerapi.provider.ApiFactory
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider

abstract class BasePresenter<T : MvpView>(view: T) : AbstractPresenter<T>(view) {
    private val userApi = ApiFactory.provideUserApi()
    private val commonApi = ConfirmMemberApiProvider.ApiClient.provideCommonApi()
    private val cacheApi = ApiFactory.provideCacheApi()
    private val accountApi = AccountApiProvider.provideAccountApi()

    protected fun getUserApi() = userApi

    protected fun getCacheApi() = cacheApi

    protected fun getCommonApi() = commonApi

    protected fun getAccountApi() = accountApi

}
