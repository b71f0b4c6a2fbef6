/*
 * Supplies the tab titles of a MagicIndicator CommonNavigator, one for each string in the title
 * list, and links them to a ViewPager. Each title is an inflated custom view. A
 * TitleChangeListener switches its styling as the page is selected or deselected, and tapping a
 * title moves the pager to that index.
 */
package com.braneria.facilitate_love.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewpager.widget.ViewPager
import com.braneria.facilitate_love.R
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

/**
 * @Description: 导航适配器
 */
class IndicatorTitleAdapter(private val mContext: Context, private val mTitle: ArrayList<String>,
                            private val mViewPager: ViewPager)
    : CommonNavigatorAdapter() {

    override fun getCount() = mTitle.size

    /**
     * Inflates with mContext rather than the context argument. The layout must contain
     * tv_indicator_text and view_indicator, because the non-null assertions throw if either is
     * missing.
     */
    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val commonPagerTitleView = CommonPagerTitleView(mContext)
        val view = LayoutInflater.from(mContext)
                .inflate(R.layout.indicator_user_info_item, commonPagerTitleView, false)
        commonPagerTitleView.setContentView(view)

        val textView = commonPagerTitleView.findViewById<AppCompatTextView>(R.id.tv_indicator_text)!!
        val viewIndicator = commonPagerTitleView.findViewById<View>(R.id.view_indicator)!!
        textView.text = mTitle[index]
        commonPagerTitleView.onPagerTitleChangeListener = TitleChangeListener(viewIndicator, textView)
        // Each view captures its own index, so tapping the third title sets page 2.
        commonPagerTitleView.setOnClickListener {
            mViewPager.currentItem = index
        }
        return commonPagerTitleView
    }

    /**
     * Returning null draws no shared indicator. Instead, each title marks its selection with its
     * own view_indicator, which TitleChangeListener toggles.
     */
    override fun getIndicator(context: Context): IPagerIndicator? {
        return null
    }
}
