package com.braneria.ui.guests.fragment;

import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.utils.UserErrorPopupUtils;

/**
 * Opens seek-help for the chosen user only when tag is true. intentCheckStatus is ignored.
 */
class GuestsContactPopupListener implements UserErrorPopupUtils.UserErrorCallback {

    final GuestsListFragment fragment;
    final UserEntity entity;

    GuestsContactPopupListener(GuestsListFragment fragment, UserEntity userEntity) {
        this.fragment = fragment;
        this.entity = userEntity;
    }

    @Override
    public void onCloseRoom(int intentCheckStatus, boolean tag) {
        if (tag) {
            RouterNavigator.openSeekHelpWithUser(fragment.getContext(), entity);
        }
    }

}
