// Stand-in for DanmakuFlameMaster 0.9's DrawHandler (master.flame.danmaku.controller): only its Callback, which DanmakuView reports to.
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        /** The view has its parser's danmakus and can start. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        /** No danmaku is left to draw. */
        void drawingFinished();
    }
}
