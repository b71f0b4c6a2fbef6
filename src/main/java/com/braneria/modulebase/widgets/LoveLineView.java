/*
 * Draws a horizontal line through the view's vertical middle and a small heart at its centre, both
 * with one anti-aliased paint. setHeartSize stores the size in dp and invalidates, and onDraw
 * converts it to pixels on each draw.
 */
package com.braneria.modulebase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * The line that joins the two people of a help request's card, with a heart in its middle; setHeartSize sets the
 * heart's size in dp.
 */
public class LoveLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int heartSize = 7;

    public LoveLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFF6D6D);
        // The stroke is one dp in pixels, so density 2 gives a 2 px line.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setHeartSize(int dp) {
        heartSize = dp;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // r is half the heart's size in pixels: the default 7 dp at density 3 gives 10.5.
        float r = heartSize * getResources().getDisplayMetrics().density / 2f;
        canvas.drawLine(0, cy, getWidth(), cy, paint);
        Path heart = new Path();
        // The path starts at the bottom tip, and each cubic traces one lobe up to the dip at cy -
        // r/2; the second lobe returns to the tip. The paint's default fill style fills the shape.
        heart.moveTo(cx, cy + r);
        heart.cubicTo(cx - 2 * r, cy - r / 2, cx - r / 2, cy - 1.5f * r, cx, cy - r / 2);
        heart.cubicTo(cx + r / 2, cy - 1.5f * r, cx + 2 * r, cy - r / 2, cx, cy + r);
        canvas.drawPath(heart, paint);
    }
}
