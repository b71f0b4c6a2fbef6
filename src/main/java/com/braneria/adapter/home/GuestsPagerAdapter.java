/*
 * Gives one page per channel, each a GuestsListFragment built from that channel's kid. A null
 * channel list gives zero pages.
 */
package com.braneria.adapter.home;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braneria.model.entity.guests.ChannelEntity;
import com.braneria.ui.guests.fragment.GuestsListFragment;

import java.util.List;

public class GuestsPagerAdapter extends FragmentPagerAdapter {
    private List<ChannelEntity> channels;

    public GuestsPagerAdapter(FragmentManager fm, List<ChannelEntity> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when that page's fragment is not already held by
        // the FragmentManager.
        return GuestsListFragment.newInstance(channels.get(position).getKid());
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }
}
