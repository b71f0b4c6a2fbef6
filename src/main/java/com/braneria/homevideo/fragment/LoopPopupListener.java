package com.braneria.homevideo.fragment;

import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * onShow() turns looping on for the fragment's videoView; onDismiss always turns it off again.
 */
class LoopPopupListener extends SimpleCallback {
    final HomeViewFragment fragment;
    LoopPopupListener(HomeViewFragment homeViewFragment) {
        this.fragment =homeViewFragment;
    }
    @Override
    public void onShow() {
        fragment.videoView.setLooping(true);
    }

    @Override
    public void onDismiss() {
        fragment.videoView.setLooping(false);
    }
}
