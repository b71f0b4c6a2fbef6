// Stand-in for DanmakuFlameMaster 0.9's IDanmakus (master.flame.danmaku.danmaku.model): a set of danmakus, as a parser returns it.
package master.flame.danmaku.danmaku.model;

import java.util.Collection;

public interface IDanmakus {
    boolean addItem(BaseDanmaku item);

    Collection<BaseDanmaku> getCollection();
}
