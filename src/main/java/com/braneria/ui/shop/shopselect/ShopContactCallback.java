/*
 * Error-popup callback for GuestsListShopFragment. When the popup reports success, it opens the
 * seek-help screen for the stored user with the fragment's current context. The direction argument
 * is not used.
 */
package com.braneria.ui.shop.shopselect;

import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RouterNavigator;
import com.braneria.utils.UserErrorPopupUtils.UserErrorCallback;

class ShopContactCallback implements UserErrorCallback {
    final GuestsListShopFragment fragment;

    final UserEntity userEntity;

    ShopContactCallback(GuestsListShopFragment fragment, UserEntity userEntity) {
        this.fragment = fragment;
        this.userEntity = userEntity;
    }

    @Override
    public void onCloseRoom(int direction, boolean success) {
        if (success) {
            RouterNavigator.openSeekHelpWithUser(fragment.getContext(), userEntity);
        }
    }
}
