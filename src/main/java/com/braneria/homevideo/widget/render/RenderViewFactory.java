package com.braneria.homevideo.widget.render;

import android.content.Context;
import android.view.TextureView;
import android.view.View;

import com.dueeeke.videoplayer.render.IRenderView;

/**
 * Makes the surface the short-video player draws into: a TextureView, so the picture moves with
 * the pages of the pager.
 */
public class RenderViewFactory extends com.dueeeke.videoplayer.render.RenderViewFactory {

    public static RenderViewFactory create() {
        return new RenderViewFactory();
    }

    @Override
    public IRenderView createRenderView(Context context) {
        final TextureView textureView = new TextureView(context);
        return new IRenderView() {
            @Override
            public View getView() {
                return textureView;
            }
        };
    }
}
