// Stand-in for DKVideoPlayer's render view interface (com.dueeeke.dkplayer, not served): the surface VideoView shows.
package com.dueeeke.videoplayer.render;

import android.view.View;

public interface IRenderView {
    View getView();
}
