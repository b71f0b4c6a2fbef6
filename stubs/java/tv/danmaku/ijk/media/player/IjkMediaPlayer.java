// Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media:ijkplayer-java, native FFmpeg player), written from
// the app's calls: it keeps the options set on it; there is no native player behind it.
package tv.danmaku.ijk.media.player;

import java.util.LinkedHashMap;
import java.util.Map;

public class IjkMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_CODEC = 2;
    public static final int OPT_CATEGORY_SWS = 3;
    public static final int OPT_CATEGORY_PLAYER = 4;

    private final Map<String, Long> options = new LinkedHashMap<>();

    public void setOption(int category, String name, long value) {
        options.put(category + ":" + name, value);
    }
}
