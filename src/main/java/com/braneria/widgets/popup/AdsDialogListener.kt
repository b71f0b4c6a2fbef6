package com.braneria.widgets.popup

/**
 * AdsDialogPopupView calls each of these before its own o() call.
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
