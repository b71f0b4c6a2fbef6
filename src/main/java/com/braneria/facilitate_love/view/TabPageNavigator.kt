/*
 * Builds a row of tabs for a ViewPager from a PageAdapter and keeps the tab selection in step with
 * the pager. setAdapter passes the adapter to buildTabs, which inflates one view per title and
 * chains the views horizontally. Each tab switches the pager on click, and a page listener calls
 * onTabSelected and onTabUnselected. An id-keyed cache serves findCachedView.
 */
package com.braneria.facilitate_love.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager

class TabPageNavigator : ConstraintLayout {
    private var adapter: PageAdapter? = null
    private var viewCache : HashMap<Int, View?>? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * adopt PageAdapter by viewpager,add tabs automatic
     */
    fun setAdapter(adapter: PageAdapter?) {
        // Tabs are built before the reference is stored, and a null adapter only replaces the
        // reference and builds nothing.
        if (adapter != null) {
            buildTabs(adapter)
        }
        this.adapter = adapter
    }

    fun getAdapter(): PageAdapter? {
        return adapter
    }


    private fun buildTabs(pageAdapter: PageAdapter) {
        val pager = pageAdapter.viewPager
        val list = pageAdapter.getTabTitles()
        val layoutRes = pageAdapter.getItemLayoutRes()

        var previousTabItem: View? = null
        // With no titles, nothing is inflated, and no initial selection or page listener is set
        // up.
        if (list.isEmpty()) {
            return
        } else {
            for (indexedTitle in list.withIndex()) {
                val layoutView = LayoutInflater.from(context).inflate(layoutRes, this, false)
                // tab item ids start at 978
                layoutView.id = indexedTitle.index + 978
                // Ids come from the title index, so index 2 gets 980. The constraints below use
                // these ids to link neighbouring tabs.
                pageAdapter.onTabBound(layoutView, indexedTitle.index)
                addView(layoutView)
                //set layout params
                val lpsCurrent = layoutView.layoutParams as ConstraintLayout.LayoutParams
                // Only the last tab is pinned to the parent's right edge, which closes the chain.
                if (indexedTitle.index == list.size - 1) {
                    lpsCurrent.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                }
                val lpsPrevious: ConstraintLayout.LayoutParams
                if (previousTabItem == null) {
                    lpsCurrent.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                } else {
                    // Each tab links both ways with the one before it, the previous tab's right to
                    // this tab's left and the reverse, which forms a horizontal chain.
                    lpsPrevious = previousTabItem.layoutParams as ConstraintLayout.LayoutParams
                    lpsPrevious.rightToLeft = layoutView.id
                    previousTabItem.layoutParams = lpsPrevious
                    lpsCurrent.leftToRight = previousTabItem.id
                }
                lpsCurrent.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lpsCurrent.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                layoutView.layoutParams = lpsCurrent
                previousTabItem = layoutView
                //set click listener
                layoutView.setOnClickListener {
                    // Clicking the tab of the page already shown does nothing.
                    if (pager.currentItem == indexedTitle.index) {
                        return@setOnClickListener
                    }
                    pager.currentItem = indexedTitle.index
                }
            }
        }
        //set tab item to selected
        var mLastViewPageCurrentIndex = 0
        // Child 0 starts as selected, which relies on child indexes matching title indexes.
        pageAdapter.onTabSelected(getChildAt(0), 0)
        //listener page selected
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // The new tab is selected before the previous one is unselected, and then the
                // position is kept for the next change.
                pageAdapter.onTabSelected(getChildAt(position), position)
                pageAdapter.onTabUnselected(getChildAt(mLastViewPageCurrentIndex), mLastViewPageCurrentIndex)
                mLastViewPageCurrentIndex = position
            }

        })
    }

    abstract class PageAdapter(val viewPager: ViewPager) {
        /**
         * all tab titles
         */
        abstract fun getTabTitles(): ArrayList<String>

        /**
         * tab title layout res id
         */
        abstract fun getItemLayoutRes(): Int


        /**
         * bind change tab data
         */
        abstract fun onTabBound(view: View, position: Int)

        /**
         * be selected tab item
         */
        abstract fun onTabSelected(view: View, position: Int)

        /**
         * tab item selected invalid
         */
        abstract fun onTabUnselected(view: View, position: Int)
    }


    fun findCachedView(id: Int): View? {
        val lViewCache = getViewCache()
        var result: View? = lViewCache[id]
        // A missing or null entry triggers findViewById and stores the result, so ids that are not
        // found get looked up again on each call.
        if (result == null) {
            result = findViewById(id)
            lViewCache[id] = result
        }
        return result
    }

    private fun getViewCache(): HashMap<Int, View?> {
        if (viewCache == null) viewCache = HashMap()
        return viewCache!!
    }

    fun clearViewCache() {
        // Empties the cache but keeps the map, so later lookups go back to findViewById.
        viewCache?.clear()
    }
}
