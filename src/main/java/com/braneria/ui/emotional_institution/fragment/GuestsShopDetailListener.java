package com.braneria.ui.emotional_institution.fragment;

import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.utils.UserErrorPopupUtils;

/**
 * Popup callback that opens the seek-help page for the stored user only when checkData is true.
 * The error code is ignored.
 */
class GuestsShopDetailListener implements UserErrorPopupUtils.UserErrorCallback{
    final GuestsListShopDetailFragment fragment;
    final UserEntity userEntity;

    GuestsShopDetailListener(GuestsListShopDetailFragment fragment, UserEntity userEntity) {
        this.fragment = fragment;
        this.userEntity = userEntity;
    }
    @Override
    public void onCloseRoom(int errorCode, boolean checkData) {
        if (checkData)
            RouterNavigator.openSeekHelpWithUser(fragment.getContext(),userEntity);
    }
}
