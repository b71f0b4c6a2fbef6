/*
 * Draws danmaku with a rounded, gradient-filled background and no text stroke, on top of
 * SpannedCacheStuffer's measuring and text drawing. Padding is set to 10 before each measure, so
 * the background size from paintWidth and paintHeight includes it.
 */
package com.braneria.ui.live;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

public class GradientDanmakuPainter extends master.flame.danmaku.danmaku.model.android.SpannedCacheStuffer {

    /**
     * Reused for every background; its shader is replaced on each drawBackground call.
     */
    final Paint shaderPaint = new Paint();

    @Override
    public void measure(BaseDanmaku danmaku, TextPaint paint, boolean fromWorkerThread) {
        danmaku.padding = 10;
        super.measure(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void drawBackground(BaseDanmaku danmaku, Canvas canvas, float left, float top) {
        RectF rectF = new RectF(left + 2, top + 2, left + danmaku.paintWidth  - 2, top + danmaku.paintHeight - 2);
        // The gradient runs from the canvas origin to the rect's bottom-right corner, from the
        // opaque colour to the same colour at zero alpha in #AARRGGBB form, mirrored beyond its
        // ends.
        LinearGradient linearGradient = new LinearGradient(0, 0, rectF.right, rectF.bottom, Color.parseColor("#FF3988"),
                Color.parseColor("#00FF3988"), Shader.TileMode.MIRROR);
        shaderPaint.setShader(linearGradient);
        // Corner radius 60 on both axes; the rect is inset 2 px on each side of the measured area.
        canvas.drawRoundRect(rectF, 60, 60, shaderPaint);
    }

    /**
     * Left empty so no stroke is drawn around the text.
     */
    @Override
    public void drawStroke(BaseDanmaku danmaku, String drawingCache, Canvas canvas, float left, float top, Paint paint) {

    }
}
