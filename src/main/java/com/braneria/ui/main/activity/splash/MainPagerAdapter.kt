/*
 * Supplies the five tab pages of the main pager and creates a fragment for a position when the
 * pager asks for one. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches
 * the resumed state.
 */
package com.braneria.ui.main.activity.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.braneria.facilitate_love.ui.ShopListFragment
import com.braneria.takesingle.ui.commune.MarriageFragment
import com.braneria.ui.home.HomeFragment
import com.braneria.ui.love.LoveFragment
import com.braneria.ui.main.fragment.MineFragment

@SuppressLint("WrongConstant")
class MainPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val TAG = "MainPagerAdapter"
    }

    /**
     * Positions 0 to 3 map to fixed fragments, and every other position falls into the else
     * branch, so position 4 yields the mine page.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> {
                HomeFragment.newInstance()
            }
            1 -> {
                LoveFragment.createInstance()
            }
            2 -> {
                ShopListFragment.create()

            }
            3 -> {
                MarriageFragment.newInstance()
            }
            else -> {
                val data = Bundle()
                // The id joins the current millisecond time and the position, so time 1000 and
                // position 4 give "1000-4".
                data.putString("componentId", System.currentTimeMillis().toString() + "-" + position)
                return MineFragment.newInstance("MineScreen", data)
            }
        }
    }

    /**
     * This count must match the branches in getItem, because a larger count would add more mine
     * pages.
     */
    override fun getCount(): Int {
        return 5
    }
}
