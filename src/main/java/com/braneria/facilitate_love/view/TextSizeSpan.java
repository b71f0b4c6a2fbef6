/*
 * Span that draws its text range at a fixed size, centred vertically in the line. getSize measures
 * with the same derived paint as draw, so the reserved width matches the drawn text.
 */
package com.braneria.facilitate_love.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

/**
 * 以指定字号绘制文字并在行内垂直居中
 */
public class TextSizeSpan extends ReplacementSpan {
    private float textSize;

    public TextSizeSpan(float textSize) {
        this.textSize = textSize;
    }

    /**
     * 根据传递过来的Paint,创建一个新的TextPaint
     */
    private TextPaint createTextPaint(Paint base) {
        TextPaint paint = new TextPaint(base);
        paint.setTextSize(textSize);
        return paint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence cutText = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        Paint.FontMetricsInt fontMetrics = p.getFontMetricsInt();
        //文字中心相对行中心的偏移，用于垂直居中
        int offset = (fontMetrics.descent + y + y + fontMetrics.ascent) / 2 - (bottom + top) / 2;
        canvas.drawText(cutText.toString(), x, y - offset, p);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence cutText = text.subSequence(start, end);
        Paint p = createTextPaint(paint);
        return (int) p.measureText(cutText.toString());
    }
}
