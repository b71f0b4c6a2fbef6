package com.braneria.modulebase.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State the main screen shares with its tab pages: whether a tab page has a popup showing.
 */
class MainPageViewModel : ViewModel() {

    private val popupShowing = MutableLiveData<Boolean>()

    fun setPopupShowing(showing: Boolean) {
        popupShowing.value = showing
    }
}
