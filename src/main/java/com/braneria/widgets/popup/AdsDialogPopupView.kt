package com.braneria.widgets.popup

import android.content.Context

import com.caldezo.chat.common.dp
import com.braneria.R
import com.braneria.modulebase.activity.ImageLoader
import com.lxj.xpopup.core.CenterPopupView

import kotlinx.android.synthetic.main.dialog_home_ads.view.*

/**
 * description：首页广告
 */
class AdsDialogPopupView(context: Context, val url: String, val listener: AdsDialogListener) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_ads
    }

    // Each click handler calls the listener first and dismiss() after, so the listener runs before dismiss()
    // for both the ad and the close button.
    override fun onCreate() {
        super.onCreate()
        ImageLoader.getInstance()
                .loadWithThumbnail(
                    context, url, ivDialogAd,
                    8.dp, R.drawable.bg_round_rect_grey
                )
        ivDialogAd.setOnClickListener {
            listener.onAdClick()
            dismiss()
        }
        ivCloseAd.setOnClickListener {
            listener.onClose()
            dismiss()
        }
    }
}
