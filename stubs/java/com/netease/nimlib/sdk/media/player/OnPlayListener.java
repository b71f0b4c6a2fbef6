// Stand-in for the NetEase IM SDK (com.netease.nimlib), written from the app's calls.
package com.netease.nimlib.sdk.media.player;

public interface OnPlayListener {
    void onPrepared();

    void onCompletion();

    /** Playback stopped before its end. */
    void onInterrupt();

    void onError(String error);

    /** Called about every half second while playing, with the position in milliseconds. */
    void onPlaying(long curPosition);
}
