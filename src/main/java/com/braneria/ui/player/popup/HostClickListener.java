/*
 * Holds the popup together with the avatar and name views of the three rows, all fixed when the
 * listener is built. On each click it passes them, along with the clicked view, to the popup,
 * which does the selection work. The listener keeps no state of its own, so one instance can serve
 * repeated clicks.
 */
package com.braneria.ui.player.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Click on the matchmaker row of the replay gift box: marks the matchmaker as the gift's
 * recipient through ReplayGiftBoxPopupView.onMatchmakerSelected, with the rows' avatars and names.
 */
public class HostClickListener implements View.OnClickListener {
    private final ReplayGiftBoxPopupView popupView;
    private final ImageView imgHost;
    private final TextView tvNikeNameHost;
    private final ImageView imgMan;
    private final TextView tvNikeNameMan;
    private final ImageView imgWoman;
    private final TextView tvNikeNameWoman;

    public HostClickListener(ReplayGiftBoxPopupView popupView, ImageView imgHost, TextView tvNikeNameHost,
                             ImageView imgMan, TextView tvNikeNameMan,
                             ImageView imgWoman, TextView tvNikeNameWoman) {
        this.popupView = popupView;
        this.imgHost = imgHost;
        this.tvNikeNameHost = tvNikeNameHost;
        this.imgMan = imgMan;
        this.tvNikeNameMan = tvNikeNameMan;
        this.imgWoman = imgWoman;
        this.tvNikeNameWoman = tvNikeNameWoman;
    }

    @Override
    public void onClick(View v) {
        // The views are passed in a fixed order: first the host's pair, then the man's, then the
        // woman's, and the tapped view last.
        popupView.onMatchmakerSelected(imgHost, tvNikeNameHost, imgMan, tvNikeNameMan, imgWoman, tvNikeNameWoman, v);
    }
}
