// Stand-in for DKVideoPlayer's PlayerFactory (com.dueeeke.dkplayer, not served), the base of the app's IjkPlayerFactory.
package com.dueeeke.videoplayer.player;

import android.content.Context;

public abstract class PlayerFactory<P extends AbstractPlayer> {
    public abstract P createPlayer(Context context);
}
