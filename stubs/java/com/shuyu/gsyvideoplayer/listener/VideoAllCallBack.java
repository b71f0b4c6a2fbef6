// Stand-in for GSYVideoPlayer's player callback (com.shuyu:gsyVideoPlayer), with only the member the app calls.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    void onTouchScreenSeekPosition(String url, Object... objects);
}
