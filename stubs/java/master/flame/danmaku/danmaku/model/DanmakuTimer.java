// Stand-in for DanmakuFlameMaster 0.9's DanmakuTimer (master.flame.danmaku.danmaku.model): the view's clock, handed to DrawHandler.Callback.updateTimer.
package master.flame.danmaku.danmaku.model;

public class DanmakuTimer {
    public long currMillisecond;
}
