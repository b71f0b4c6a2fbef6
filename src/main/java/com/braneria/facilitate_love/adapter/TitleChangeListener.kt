/*
 * Restyles one navigator title as its page is selected or deselected. The selected title shows its
 * indicator view and bold black text; the others hide it and use regular dark grey text. The
 * scroll-progress callbacks are empty, so the style switches at selection instead of fading during
 * a swipe.
 */
package com.braneria.facilitate_love.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * @Description: 切换监听
 */
class TitleChangeListener(private val viewIndicator: View,
                          private val textView: AppCompatTextView) : CommonPagerTitleView.OnPagerTitleChangeListener {

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {

    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {

    }

    /**
     * Each title has its own listener instance, so only that title's views change.
     */
    override fun onSelected(index: Int, totalCount: Int) {
        viewIndicator.visibility = View.VISIBLE
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.setTextColor(Color.parseColor("#000000"))
    }

    override fun onDeselected(index: Int, totalCount: Int) {
        viewIndicator.visibility = View.GONE
        textView.typeface = Typeface.DEFAULT
        textView.setTextColor(Color.parseColor("#333333"))
    }
}
