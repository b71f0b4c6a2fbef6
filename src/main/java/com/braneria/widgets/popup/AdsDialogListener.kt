package com.braneria.widgets.popup

/**
 * AdsDialogPopupView calls each of these before its own dismiss() call.
 */
interface AdsDialogListener {
    /**
     * 关闭
     */
    fun onClose()

    /**
     * 点击广告
     */
    fun onAdClick()
}
