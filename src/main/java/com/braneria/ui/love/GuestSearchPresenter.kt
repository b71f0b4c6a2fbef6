/*
 * Drives the guest search: it requests member pages and sample matches from the API, and keeps a
 * local list of recent search names in Hawk storage. Results go to the view on success. On failure
 * the view first gets a search error message, empty for an unsuccessful response or the
 * throwable's message for an error, and then the generic error callback. The history is stored
 * under HISTORY_KEY, newest first and capped at 10. saveSearchHistory writes it and reloads it
 * into the view, and clearSearchHistory deletes it and shows an empty list.
 */
package com.braneria.ui.love

import com.braneria.modulebase.util.RxSchedulers
import com.braneria.takesingle.base.BasePresenter
import com.braneria.ui.love.GuestContract.GuestPresenter
import com.braneria.ui.love.GuestContract.GuestView
import com.orhanobut.hawk.Hawk
import com.valdaren.modulerapi.api.ConfirmMemberApiProvider

/**
 * 搜索嘉宾
 */

class GuestSearchPresenter(view: GuestView) : BasePresenter<GuestView>(view), GuestPresenter {

    companion object {
        /**
         * The same key is used by save, load and clear, so all three work on one stored holder.
         */
        const val HISTORY_KEY = "GuestHistoryEntity"
    }

    /**
     * 删除搜索历史记录
     */
    override fun clearSearchHistory() {
        Hawk.delete(HISTORY_KEY)
        view.showKeywords(arrayListOf())
    }

    /**
     * 根据名称分页加载嘉宾
     */
    override fun loadMemberPage(name: String, pageNo: Int) {
        // Each request asks for 10 members at the given pageNo; the caller tracks the page number
        // itself.
        addDisposable(ConfirmMemberApiProvider.ApiClient
                .getService()
                .getMemberPage(pageNo, 10, name)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                    if (isSuccess(it)) {
                        view.showMemberPage(it.data)
                    } else {
                        view.showMemberPageError("")
                        view.onResponseError(it)
                    }
                }, {
                    view.showMemberPageError(it.message ?: "")
                    view.onError2(it)
                }))
    }

    /**
     * 搜索嘉宾
     */
    override fun searchMembers(name: String) {
        addDisposable(ConfirmMemberApiProvider.ApiClient
                .getService()
                .searchSampleMembers(name)
                .compose(RxSchedulers.applySchedulers())
                .subscribe({
                    if (isSuccess(it)) {
                        view.showSampleMembers(it.data)
                    } else {
                        view.showSearchError("")
                        view.onResponseError(it)
                    }
                }, {
                    view.showSearchError(it.message ?: "")
                    view.onError2(it)
                }))
    }

    /**
     * 保存查询记录
     */
    override fun saveSearchHistory(name: String) {
        // When nothing is stored yet, a new empty SelectedStringHolder is used.
        val entity: SelectedStringHolder = Hawk.get<SelectedStringHolder?>(HISTORY_KEY, null) ?: SelectedStringHolder()
        //已存在的记录不重复添加
        if (entity.items.contains(name)) {
            // A repeated name keeps its old position, and the view is not refreshed.
            return
        }
        entity.items.add(0, name)
        //移除最后项
        if (entity.items.size > 10) {
            // With 10 stored names, a new name goes to index 0 and the oldest one, now at index
            // 10, is dropped.
            entity.items.removeAt(entity.items.lastIndex)
        }

        Hawk.put(HISTORY_KEY, entity)
        loadSearchHistory()
    }

    /**
     * 刷新搜索历史记录详情
     */
    override fun loadSearchHistory() {
        val entity: SelectedStringHolder? = Hawk.get(HISTORY_KEY, null)
        if (entity == null || entity.items.isEmpty()) {
            view.showKeywords(arrayListOf())
        } else {
            val list: List<String> = if (entity.items.size > 10) {
                // Longer lists are trimmed to the first 10 entries, which are the newest.
                entity.items.subList(0, 10)
            } else {
                entity.items
            }
            view.showKeywords(list)
        }
    }
}
