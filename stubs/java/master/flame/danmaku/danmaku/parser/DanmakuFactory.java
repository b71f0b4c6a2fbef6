// Stand-in for DanmakuFlameMaster 0.9's DanmakuFactory (master.flame.danmaku.danmaku.parser), reached as DanmakuContext.mDanmakuFactory.
package master.flame.danmaku.danmaku.parser;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class DanmakuFactory {
    /** Only right-to-left scrolling (TYPE_SCROLL_RL) is drawn by this stand-in; other types give null. */
    public BaseDanmaku createDanmaku(int type) {
        return type == BaseDanmaku.TYPE_SCROLL_RL ? new BaseDanmaku(type) : null;
    }
}
