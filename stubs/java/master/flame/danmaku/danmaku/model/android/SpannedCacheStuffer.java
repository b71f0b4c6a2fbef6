// Stand-in for DanmakuFlameMaster 0.9's SpannedCacheStuffer (master.flame.danmaku.danmaku.model.android): draws a danmaku's text (spans kept) in its padding, over drawBackground, with an outline by drawStroke.
package master.flame.danmaku.danmaku.model.android;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class SpannedCacheStuffer extends BaseCacheStuffer {
    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        // This stub flattens the text with toString, so spans and line breaks are lost; the
        // library lays the text out with a StaticLayout that keeps them.
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        Paint.FontMetrics fm = paint.getFontMetrics();
        danmaku.paintWidth = paint.measureText(text) + 2 * danmaku.padding;
        danmaku.paintHeight = fm.descent - fm.ascent + 2 * danmaku.padding;
    }

    @Override
    public void drawDanmaku(BaseDanmaku danmaku, Canvas canvas, float left, float top, TextPaint paint) {
        drawBackground(danmaku, canvas, left, top);
        String text = danmaku.text == null ? "" : danmaku.text.toString();
        float x = left + danmaku.padding, y = top + danmaku.padding - paint.getFontMetrics().ascent;
        if (danmaku.textShadowColor != 0) {
            Paint stroke = new Paint(paint);
            stroke.setStyle(Paint.Style.STROKE);
            stroke.setStrokeWidth(3);
            stroke.setColor(danmaku.textShadowColor);
            drawStroke(danmaku, text, canvas, x, y, stroke);
        }
        paint.setColor(danmaku.textColor);
        canvas.drawText(text, x, y, paint);
    }

    /** Nothing by default; subclasses paint a background within paintWidth x paintHeight. */
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
    }

    public void drawStroke(BaseDanmaku danmaku, String lineText, Canvas canvas, float left, float top, Paint paint) {
        canvas.drawText(lineText, left, top, paint);
    }
}
