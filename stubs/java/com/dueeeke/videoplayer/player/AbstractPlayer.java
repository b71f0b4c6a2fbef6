// Stand-in for DKVideoPlayer's AbstractPlayer (com.dueeeke.dkplayer, not served; players use native ijk), the base
// the app's player classes extend.
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {
    /** Creates the underlying player and applies setOptions. */
    public abstract void initPlayer();

    public abstract void setOptions();
}
