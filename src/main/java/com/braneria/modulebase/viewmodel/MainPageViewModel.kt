/*
 * Tab selection and reselection pass straight through as LiveData values set with setValue, so the
 * setters belong on the main thread. Two private flags track a filter and any other popup
 * separately, and popupShowing publishes their OR.
 */
package com.braneria.modulebase.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 主页面（MainActivity）与各个 tab 页共享的状态：当前 tab、再次点击的 tab，以及 tab 页里是否有弹窗正在显示
 */
class MainPageViewModel : ViewModel() {

    private val currentTab = MutableLiveData<Int>()
    private val refreshTab = MutableLiveData<Int>()
    /**
     * One LiveData serves both blockingState and newbieState.
     */
    private val popupShowing = MutableLiveData<Boolean>()
    private var filterOpen = false
    private var popupOpen = false

    fun onTabSelected(index: Int) {
        currentTab.value = index
    }

    /**
     * 再次点击当前 tab：对应的页面回到顶部并刷新
     */
    fun onTabReselected(index: Int) {
        refreshTab.value = index
    }

    fun currentTab(): LiveData<Int> = currentTab

    fun tabReselected(): LiveData<Int> = refreshTab

    fun getRefreshTab(): LiveData<Int> = refreshTab

    fun setFilterShowing(showing: Boolean) {
        filterOpen = showing
        // Example: the filter opens (true), then a popup opens (true), then the filter closes.
        // filterOpen is now false but popupOpen is true, so popupShowing stays true.
        popupShowing.value = filterOpen || popupOpen
    }

    fun setPopupShowing(showing: Boolean) {
        popupOpen = showing
        popupShowing.value = filterOpen || popupOpen
    }

    /**
     * true 时 tab 页有弹窗在显示：返回键交给弹窗处理
     */
    fun blockingState(): LiveData<Boolean> = popupShowing

    /**
     * tab 页的弹窗关闭（false）后，主页面再显示自己排队的弹窗
     */
    fun newbieState(): LiveData<Boolean> = popupShowing
}
