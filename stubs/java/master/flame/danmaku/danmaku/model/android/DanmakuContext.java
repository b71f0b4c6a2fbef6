// Stand-in for DanmakuFlameMaster 0.9's DanmakuContext (master.flame.danmaku.danmaku.model.android): the display settings a DanmakuView follows.
package master.flame.danmaku.danmaku.model.android;

import java.util.HashMap;
import java.util.Map;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    public boolean duplicateMergingEnabled;
    public float scrollSpeedFactor = 1f;
    public float scaleTextSize = 1f;
    public BaseCacheStuffer cacheStuffer = new SpannedCacheStuffer();
    public Map<Integer, Integer> maximumLines = new HashMap<>();
    public Map<Integer, Boolean> overlappingEnabled = new HashMap<>();

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /** When on, a danmaku whose text is already on screen is not added again. */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) { duplicateMergingEnabled = enabled; return this; }

    /** Above 1 a danmaku crosses the screen more slowly. */
    public DanmakuContext setScrollSpeedFactor(float factor) { scrollSpeedFactor = factor; return this; }

    public DanmakuContext setScaleTextSize(float scale) { scaleTextSize = scale; return this; }

    public DanmakuContext setCacheStuffer(BaseCacheStuffer stuffer, BaseCacheStuffer.Proxy proxy) {
        cacheStuffer = stuffer;
        stuffer.setProxy(proxy);
        return this;
    }

    /** Lines per danmaku type. */
    public DanmakuContext setMaximumLines(Map<Integer, Integer> lines) { maximumLines = lines; return this; }

    /** Per type, true keeps danmakus on one line from overlapping (a new one waits for room). */
    public DanmakuContext preventOverlapping(Map<Integer, Boolean> prevent) { overlappingEnabled = prevent; return this; }
}
