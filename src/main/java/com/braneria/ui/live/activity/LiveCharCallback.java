package com.braneria.ui.live.activity;

import com.lxj.xpopup.d.c_2;

/**
 * Forwards each callback to the activity, which leaves the room.
 */
class LiveCharCallback implements c_2 {
    final LiveCharActivity activity;
    LiveCharCallback(LiveCharActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.exitRoom();
    }
}
