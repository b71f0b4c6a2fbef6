/*
 * Serves a fixed array of XFragment pages to a ViewPager by index; a null array yields zero pages.
 */
package com.braneria.ui.matchmakerrequirement;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.braneria.modulebase.base.ui.fragment.XFragment;

public class MatchMakerPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private XFragment[] fragments;

    public MatchMakerPagerAdapter(FragmentManager fm, XFragment fragments[]) {
        super(fm);
        this.fragments = fragments;
    }


    @Override
    public Fragment getItem(int i) {
        // The index must lie within the array, which holds as long as the pager only requests
        // positions below getCount.
        return fragments[i];
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.length;
    }

    /**
     * The empty body means pages are never removed when they leave the offscreen range, so every
     * page keeps its state.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

}
