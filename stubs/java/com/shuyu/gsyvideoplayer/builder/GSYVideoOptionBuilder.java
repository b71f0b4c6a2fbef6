// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder (com.shuyu:gsyVideoPlayer), written from the app's calls.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private boolean isTouchWiget = true;
    private boolean needLockFull;
    private boolean cacheWithPlay;
    private View thumbImageView;
    private String url;
    private String videoTitle = "";

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) { this.isTouchWiget = isTouchWiget; return this; }

    /** The stand-in player neither rotates nor animates, so these three options have no effect. */
    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) { return this; }
    public GSYVideoOptionBuilder setLockLand(boolean lockLand) { return this; }
    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) { return this; }
    /**
     * setAutoFullWithSize drops its argument here as well, unlike the library's builder, which
     * keeps the flag and hands it to the player in build.
     */
    public GSYVideoOptionBuilder setAutoFullWithSize(boolean autoFullWithSize) { return this; }

    public GSYVideoOptionBuilder setThumbImageView(View view) { this.thumbImageView = view; return this; }
    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) { this.needLockFull = needLockFull; return this; }
    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }
    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) { this.cacheWithPlay = cacheWithPlay; return this; }
    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) { this.videoTitle = videoTitle; return this; }

    public void build(StandardGSYVideoPlayer player) {
        player.setIsTouchWiget(isTouchWiget);
        player.setNeedLockFull(needLockFull);
        if (thumbImageView != null) player.setThumbImageView(thumbImageView);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
