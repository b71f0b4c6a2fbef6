/*
 * Carries a popup's outcome back to the guests list: GuestsListFragment creates one per tapped row
 * with a UserEntity filled from that row, and the held fragment supplies the context used for
 * navigation when onCloseRoom reports the result.
 */
package com.braneria.ui.guests.fragment;

import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.utils.UserErrorPopupUtils;

/**
 * Opens seek-help for the chosen user only when confirmed is true. layoutId is ignored.
 */
class GuestsContactPopupListener implements UserErrorPopupUtils.UserErrorCallback {

    final GuestsListFragment fragment;
    final UserEntity entity;

    GuestsContactPopupListener(GuestsListFragment fragment, UserEntity userEntity) {
        this.fragment = fragment;
        this.entity = userEntity;
    }

    @Override
    public void onCloseRoom(int layoutId, boolean confirmed) {
        if (confirmed) {
            RouterNavigator.openSeekHelpWithUser(fragment.getContext(), entity);
        }
    }

}
