package com.braneria.ui.shop.shopselect

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.o
import com.braneria.ui.love.GuestListFragment

@SuppressLint("WrongConstant")
class GuestPagerAdapter(fm: FragmentManager, private val mData: List<Int>) : o(fm, 1) {
    override fun a(position: Int): Fragment {
        // One fragment per entry, built from the Int at that position.
        return GuestListFragment.newInstance(mData[position])
    }

    override fun getCount(): Int = mData.size
}
