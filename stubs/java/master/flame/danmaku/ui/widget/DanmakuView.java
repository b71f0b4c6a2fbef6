// Stand-in for DanmakuFlameMaster 0.9's DanmakuView (master.flame.danmaku.ui.widget), written from the live room's calls: draws added danmakus scrolling right to left on lines.
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.BaseCacheStuffer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

/**
 * A danmaku waits until the clock reaches its time and a line has room, then crosses the view in
 * 3.8 s / scrollSpeedFactor; the clock runs from start() and stops while paused.
 */
public class DanmakuView extends View {
    private static final long DURATION = 3800;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final List<BaseDanmaku> pending = new ArrayList<>();
    private final List<BaseDanmaku> shown = new ArrayList<>();
    private final List<Integer> lines = new ArrayList<>();
    private final List<Long> startTimes = new ArrayList<>();
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private DanmakuContext config;
    private boolean prepared, started, paused, drawingCache;
    private long baseUptime, pausedAt;
    private float lineHeight;

    public DanmakuView(Context context) {
        this(context, null);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        config = context;
        if (parser.getDanmakus() != null) pending.addAll(parser.getDanmakus().getCollection());
        // The library loads the parser's danmakus and calls prepared() from its own drawing
        // thread; this stub reads them at once on the calling thread and reports prepared in a
        // later main-thread message.
        post(() -> {
            prepared = true;
            if (callback != null) callback.prepared();
        });
    }

    public void enableDanmakuDrawingCache(boolean enable) {
        drawingCache = enable;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void start() {
        started = true;
        paused = false;
        baseUptime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void pause() {
        if (paused || !started) return;
        paused = true;
        pausedAt = SystemClock.uptimeMillis();
    }

    public boolean isPaused() {
        return paused;
    }

    public void resume() {
        if (!paused) return;
        baseUptime += SystemClock.uptimeMillis() - pausedAt;
        paused = false;
        invalidate();
    }

    public long getCurrentTime() {
        if (!started) return 0;
        return (paused ? pausedAt : SystemClock.uptimeMillis()) - baseUptime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        if (config != null && config.duplicateMergingEnabled) {
            for (BaseDanmaku d : shown) if (String.valueOf(d.text).equals(String.valueOf(danmaku.text))) return;
        }
        pending.add(danmaku);
        invalidate();
    }

    public void release() {
        started = false;
        for (BaseDanmaku d : shown) release(d);
        shown.clear();
        lines.clear();
        startTimes.clear();
        pending.clear();
    }

    private void release(BaseDanmaku d) {
        BaseCacheStuffer.Proxy proxy = config.cacheStuffer.getProxy();
        if (proxy != null) proxy.releaseResource(d);
        if (d.cache instanceof Bitmap) ((Bitmap) d.cache).recycle();
        d.cache = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!started || config == null || getWidth() == 0) return;
        long now = getCurrentTime();
        // Here the 3800 ms is divided by scrollSpeedFactor, so a factor of 1.2 gives about 3166 ms
        // and a faster crossing; DanmakuFlameMaster multiplies its duration by the factor, so
        // there 1.2 scrolls more slowly.
        long duration = (long) (DURATION / config.scrollSpeedFactor);
        admit(now, duration);
        for (int i = shown.size() - 1; i >= 0; i--) {
            BaseDanmaku d = shown.get(i);
            float x = x(d, startTimes.get(i), now, duration);
            if (x + d.paintWidth < 0) {
                release(d);
                shown.remove(i);
                lines.remove(i);
                startTimes.remove(i);
                continue;
            }
            float top = lines.get(i) * lineHeight();
            if (drawingCache) {
                if (d.cache == null) {
                    Bitmap b = Bitmap.createBitmap((int) Math.ceil(d.paintWidth), (int) Math.ceil(d.paintHeight), Bitmap.Config.ARGB_8888);
                    config.cacheStuffer.drawDanmaku(d, new Canvas(b), 0, 0, paintFor(d));
                    d.cache = b;
                }
                canvas.drawBitmap((Bitmap) d.cache, x, top, null);
            } else {
                config.cacheStuffer.drawDanmaku(d, canvas, x, top, paintFor(d));
            }
        }
        timer.currMillisecond = now;
        if (callback != null) callback.updateTimer(timer);
        if (shown.isEmpty() && pending.isEmpty()) {
            if (callback != null) callback.drawingFinished();
        } else if (!paused) {
            postInvalidateOnAnimation();
        }
    }

    /** Moves due danmakus onto the first line whose last danmaku has left room, if overlap is prevented; else onto the emptiest line. */
    private void admit(long now, long duration) {
        Integer max = config.maximumLines.get(BaseDanmaku.TYPE_SCROLL_RL);
        int lineCount = Math.max(1, Math.min(max != null ? max : Integer.MAX_VALUE, (int) (getHeight() / lineHeight())));
        boolean noOverlap = Boolean.TRUE.equals(config.overlappingEnabled.get(BaseDanmaku.TYPE_SCROLL_RL));
        for (Iterator<BaseDanmaku> it = pending.iterator(); it.hasNext(); ) {
            BaseDanmaku d = it.next();
            if (d.time > now) continue;
            config.cacheStuffer.measure(d, paintFor(d), false);
            lineHeight = Math.max(lineHeight, d.paintHeight);
            int line = -1;
            for (int l = 0; l < lineCount && line < 0; l++) {
                float right = -1;
                for (int i = 0; i < shown.size(); i++) {
                    if (lines.get(i) == l) right = Math.max(right, x(shown.get(i), startTimes.get(i), now, duration) + shown.get(i).paintWidth);
                }
                if (right < getWidth()) line = l;
            }
            if (line < 0 && noOverlap) continue;
            if (line < 0) line = (int) (d.time % lineCount);
            it.remove();
            BaseCacheStuffer.Proxy proxy = config.cacheStuffer.getProxy();
            if (proxy != null) proxy.prepareDrawing(d, false);
            shown.add(d);
            lines.add(line);
            startTimes.add(now);
            if (callback != null) callback.danmakuShown(d);
        }
    }

    private float x(BaseDanmaku d, long start, long now, long duration) {
        return getWidth() - (getWidth() + d.paintWidth) * (now - start) / duration;
    }

    /** The tallest danmaku measured so far, or a 25px line before any. */
    private float lineHeight() {
        if (lineHeight > 0) return lineHeight;
        paint.setTextSize(25f * config.scaleTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private TextPaint paintFor(BaseDanmaku d) {
        paint.setTextSize(d.textSize * config.scaleTextSize);
        paint.setColor(d.textColor);
        return paint;
    }
}
