/*
 * Supplies the two profile pages for a ViewPager from one ZipUserDetailEntity. Page 0 is an info
 * page, and the kind of info page depends on whether the profile belongs to the signed-in user.
 * Page 1 is that user's video list.
 */
package com.braneria.ui.user.userinfo.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.entity.ZipUserDetailEntity;
import com.braneria.ui.user.userinfo.tab.MineUserInfoFragment;
import com.braneria.ui.user.userinfo.tab.UserInfoFragment;
import com.braneria.ui.user.userinfo.tab.video.UserVideoFragment;
import com.braneria.utils.UserSessionUtils;

public class UserInfoPagerAdapter extends FragmentPagerAdapter {

    private static final String TAG = "UserInfoPageAdapter";

    private ZipUserDetailEntity detail;

    public UserInfoPagerAdapter(FragmentManager fm, ZipUserDetailEntity detail) {
        super(fm);
        this.detail = detail;
    }

    @Override
    public Fragment getItem(int position) {
        // detail and its basic info must be non-null, because both pages read the user id from
        // them.
        UserEntity info = detail.getMemberBasicInfo();
        switch (position) {
            case 0:
                // The signed-in user's own profile gets MineUserInfoFragment. Anyone else gets
                // UserInfoFragment. Both receive the same detail.
                if (UserSessionUtils.isCurrentUser(info.getUserId())) {
                    return MineUserInfoFragment.newInstance(detail);
                }
                return UserInfoFragment.newInstance(detail);
            case 1:
                return UserVideoFragment.newInstance(info.getUserId());
        }
        // Only positions 0 and 1 are valid, which matches getCount. Any other position returns
        // null.
        return null;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
