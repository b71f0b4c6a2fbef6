package com.braneria.ui.emotional_institution.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i;
import androidx.fragment.app.o;

import java.util.List;

/**
 * Holds the caller's list itself, not a copy, so later changes to it show through.
 */
public class FragmentsPagerAdapter extends o {

    private List<Fragment> fragments;

    public FragmentsPagerAdapter(i fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment a(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, though a(int) itself checks neither null nor range.
        return null == fragments ? 0 : fragments.size();
    }
}
