package com.braneria.homevideo.fragment;

import com.lxj.xpopup.d.h_2;

/**
 * c() turns looping on for the fragment's videoView; onDismiss always turns it off again.
 */
class LoopPopupListener extends h_2 {
    final HomeViewFragment fragment;
    LoopPopupListener(HomeViewFragment homeViewFragment) {
        this.fragment =homeViewFragment;
    }
    @Override
    public void c() {
        fragment.videoView.setLooping(true);
    }

    @Override
    public void onDismiss() {
        fragment.videoView.setLooping(false);
    }
}
