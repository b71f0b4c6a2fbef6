/*
 * Serves a list of fragments to a ViewPager through FragmentPagerAdapter, with one page per list
 * entry in list order.
 */
package com.braneria.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        return this.fragments.get(i);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages, but getItem itself does no null check.
        return this.fragments == null ? 0 : this.fragments.size();
    }

}
