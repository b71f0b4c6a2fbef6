// Stand-in for DKVideoPlayer's IControlComponent (com.dueeeke.dkplayer, not served): a view a controller tells of each
// play state; written from the app's components.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);
}
