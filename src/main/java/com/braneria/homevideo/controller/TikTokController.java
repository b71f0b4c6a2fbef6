package com.braneria.homevideo.controller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

/**
 * The controller of the short-video pager. It has no views of its own: each page's TikTokView is
 * added to it as a dissociated component and shows the play state there.
 */
public class TikTokController extends BaseVideoController {

    public TikTokController(Context context) {
        super(context);
    }
}
