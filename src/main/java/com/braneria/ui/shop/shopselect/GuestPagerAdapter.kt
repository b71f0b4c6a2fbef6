/*
 * Supplies one guest list page per integer in mData, creating a new GuestListFragment from the
 * value at each position.
 */
package com.braneria.ui.shop.shopselect

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.braneria.ui.love.GuestListFragment

@SuppressLint("WrongConstant")
class GuestPagerAdapter(fm: FragmentManager, private val mData: List<Int>) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment {
        return GuestListFragment.newInstance(mData[position])
    }

    override fun getCount(): Int = mData.size
}
