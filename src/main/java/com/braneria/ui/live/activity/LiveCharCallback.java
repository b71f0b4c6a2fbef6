/*
 * Confirmation listener for an XPopup dialog that, once the user confirms, makes the given
 * LiveCharActivity leave its room.
 */
package com.braneria.ui.live.activity;

import com.lxj.xpopup.interfaces.OnConfirmListener;

class LiveCharCallback implements OnConfirmListener {
    final LiveCharActivity activity;
    LiveCharCallback(LiveCharActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.exitRoom();
    }
}
