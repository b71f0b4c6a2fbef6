package com.braneria.ui.emotional_institution.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Holds the caller's list itself, not a copy, so later changes to it show through.
 */
public class FragmentsPagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;

    public FragmentsPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, though getItem(int) itself checks neither null nor range.
        return null == fragments ? 0 : fragments.size();
    }
}
