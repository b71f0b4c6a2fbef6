/*
 * Supplies one MarriageSeekingListFragment per entry of pageTypes, passing that entry as the
 * list's type; a null list yields zero pages, and the state adapter rebuilds pages through getItem
 * when needed.
 */
package com.braneria.ui.marriageseeking;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.braneria.ui.marriageseeking.marriageseekinglist.MarriageSeekingListFragment;

import java.util.List;

public class MarriageSeekingPagerAdapter extends FragmentStatePagerAdapter {
    private List<Integer> pageTypes;

    public MarriageSeekingPagerAdapter(FragmentManager fm, List<Integer> pageTypes) {
        super(fm);
        this.pageTypes = pageTypes;
    }

    @Override
    public Fragment getItem(int position) {
        return MarriageSeekingListFragment.newInstance(pageTypes.get(position));
    }

    @Override
    public int getCount() {
        return pageTypes == null ? 0 : pageTypes.size();
    }
}
