// Stand-in for DanmakuFlameMaster 0.9's BaseDanmaku (master.flame.danmaku.danmaku.model): one comment flying over the video.
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;
    public final int type;
    /** Milliseconds on the view's clock (DanmakuView.getCurrentTime) at which it enters. */
    public long time;
    public CharSequence text;
    public int textColor;
    /** Outline colour; 0 for none. */
    public int textShadowColor;
    public float textSize = 25f;
    public int padding;
    public byte priority;
    public boolean isLive;
    /** Set by the cache stuffer's measure. */
    public float paintWidth, paintHeight;
    /** The rendered bitmap when the view's drawing cache is on; the Proxy's releaseResource may drop it. */
    public Object cache;

    public BaseDanmaku(int type) {
        this.type = type;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
