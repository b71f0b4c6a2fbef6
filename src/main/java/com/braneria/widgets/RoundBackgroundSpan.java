/*
 * Replaces a span of text with the same text drawn on a filled rounded rectangle. getSize measures
 * the text and stores the widened width in textWidth, and draw reads that field. So draw relies on
 * getSize having run first on the same instance. The paint's colour is restored after drawing.
 */
package com.braneria.widgets;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * 圆角的背景
 *
 */

public class RoundBackgroundSpan extends ReplacementSpan {

    private int backgroundColor;

    private int textColor;

    /**
     * Extra width in pixels, added once on each side of the measured text.
     */
    private int extraWidth;

    /**
     * 字体的横向两端预留多少像素
     */
    private float horizontalPadding = 20f;

    /**
     * 文字有多宽
     */
    private int textWidth;

    /**
     * @param backgroundColor 背景颜色
     * @param textColor       文字颜色
     * @param extraWidth      文字的背景圆角要比本身的文字宽横向大多少，这个是除开边距外的宽度
     */
    public RoundBackgroundSpan(int backgroundColor, int textColor, int extraWidth) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.extraWidth = extraWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        // The incoming colour is saved so later text drawn with this shared paint keeps its own
        // colour.
        int mColor = paint.getColor();
        float mStrokeWidth = paint.getStrokeWidth();

        //---------------画背景------------------------------

        paint.setColor(backgroundColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        float left = x;
        // The background covers textWidth plus one horizontalPadding, starting at x.
        float right = left + textWidth + horizontalPadding;

        // The box runs from 2.5 px below the ascent line down to the descent line, relative to the
        // baseline y.
        RectF rect = new RectF(left, y + paint.ascent() + 2.5f, right, y + paint.descent());
        // Corners use a 40 px radius on both axes.
        canvas.drawRoundRect(rect, 40, 40, paint);
        //--------------画文字-------------------------------

        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(mStrokeWidth);
        // The label is drawn 5 px smaller than the paint's current size and starts
        // horizontalPadding to the right of x.
        paint.setTextSize(paint.getTextSize() - 5);

        canvas.drawText(text, start, end, x + horizontalPadding, y, paint);

        paint.setColor(mColor);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {

        // extraWidth的单位是像素，不是dp，要特别注意
        float width = paint.measureText(text, start, end);
        // For example, measured text 50 with extraWidth 5 gives textWidth 60.
        this.textWidth = (int) (width + extraWidth * 2);
        //总长就是文字的长+背景圆角横向的边距
        return textWidth + (int) horizontalPadding * 2;

    }

}
