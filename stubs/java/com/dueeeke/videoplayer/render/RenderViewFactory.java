// Stand-in for DKVideoPlayer's RenderViewFactory (com.dueeeke.dkplayer, not served), the base of the app's own factory.
package com.dueeeke.videoplayer.render;

import android.content.Context;

public abstract class RenderViewFactory {
    public abstract IRenderView createRenderView(Context context);
}
