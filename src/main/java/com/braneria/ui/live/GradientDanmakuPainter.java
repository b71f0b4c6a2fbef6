package com.braneria.ui.live;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;

import master.flame.danmaku.c.a.d_2;

public class GradientDanmakuPainter extends master.flame.danmaku.danmaku.model.android.j {

    final Paint shaderPaint = new Paint();

    @Override
    public void e(d_2 danmaku, TextPaint paint, boolean fromWorkerThread) {
        // Assigned before calling super so the base class sees the value.
        danmaku.n = 10;
        super.e(danmaku, paint, fromWorkerThread);
    }

    @Override
    public void i(d_2 danmaku, Canvas canvas, float left, float top) {
        // The rect is inset 2 px on every side.
        RectF rectF = new RectF(left + 2, top + 2, left + danmaku.p  - 2, top + danmaku.q - 2);
        // The gradient starts at the canvas origin rather than the rect's corner, and fades from
        // #FF3988 to the same colour at zero alpha.
        LinearGradient linearGradient = new LinearGradient(0, 0, rectF.right, rectF.bottom, Color.parseColor("#FF3988"),
                Color.parseColor("#00FF3988"), Shader.TileMode.MIRROR);
        // The one Paint is shared, so its shader is replaced on every draw.
        shaderPaint.setShader(linearGradient);
        canvas.drawRoundRect(rectF, 60, 60, shaderPaint);
    }

    @Override
    public void j(d_2 danmaku, String drawingCache, Canvas canvas, float left, float top, Paint paint) {

    }
}
