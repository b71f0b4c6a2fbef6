package com.braneria.ui.emotional_institution.fragment;

import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.utils.UserErrorPopupUtils;

/**
 * Popup callback that opens the seek-help page for the stored user only when confirmed is true.
 * layoutId is ignored.
 */
class GuestsShopDetailListener implements UserErrorPopupUtils.UserErrorCallback{
    final GuestsListShopDetailFragment fragment;
    final UserEntity userEntity;

    GuestsShopDetailListener(GuestsListShopDetailFragment fragment, UserEntity userEntity) {
        this.fragment = fragment;
        this.userEntity = userEntity;
    }
    @Override
    public void onCloseRoom(int layoutId, boolean confirmed) {
        if (confirmed)
            RouterNavigator.openSeekHelpWithUser(fragment.getContext(),userEntity);
    }
}
