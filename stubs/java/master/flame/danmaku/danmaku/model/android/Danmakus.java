// Stand-in for DanmakuFlameMaster 0.9's Danmakus (master.flame.danmaku.danmaku.model.android): danmakus ordered by time.
package master.flame.danmaku.danmaku.model.android;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class Danmakus implements IDanmakus {
    private final List<BaseDanmaku> items = new ArrayList<>();

    @Override
    public boolean addItem(BaseDanmaku item) {
        int i = items.size();
        while (i > 0 && items.get(i - 1).time > item.time) i--;
        items.add(i, item);
        // Always true here; the library's sorted set returns false for duplicates.
        return true;
    }

    @Override
    public Collection<BaseDanmaku> getCollection() {
        return items;
    }
}
