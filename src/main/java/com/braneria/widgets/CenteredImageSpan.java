/*
 * Draws an ImageSpan's drawable centred vertically in its line. getSize runs during layout: it
 * returns the drawable's width and rewrites the font metrics so the line's height follows the
 * image. draw then shifts the canvas down to the computed offset before painting.
 */
package com.braneria.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.braneria.R;

/**
 * 居中垂直
 *
 */

public class CenteredImageSpan extends ImageSpan {
    private int resId;

    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        this.resId = resourceId;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        // The save/restore pair keeps the translation from leaking into later drawing on the same
        // canvas.
        canvas.save();
        // The offset is half the spare line height plus the line top. For example, top 0, bottom
        // 60 and drawable height 40 give (60 - 0 - 40) / 2 + 0 = 10.
        int transY = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        if (resId == R.drawable.line) {
            // For this one resource the offset is halved with integer division, then tripled. A
            // transY of 10 or 11 gives 15.
            canvas.translate(x, (transY / 2) * 3);
        } else {
            canvas.translate(x, transY);
        }
        drawable.draw(canvas);
        canvas.restore();

    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        // fm is null when the caller only wants the width, so the metrics are changed only when it
        // is supplied.
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            int centerY = drHeight / 2;
            int fontHeight4 = fontHeight / 4;
            int top = centerY - fontHeight4;
            int bottom = top;
            // Ascent and descent together span the drawable's height, shifted up by a quarter of
            // the font height. With a drawable of 40 and a font of 20: centerY 20, quarter 5,
            // ascent -25, descent 15.
            fm.ascent = -(centerY + fontHeight4);
            fm.top = fm.ascent;
            fm.bottom = bottom;
            fm.descent = bottom;
        }
        // The advance width is the right edge of the drawable's bounds.
        return rect.right;
    }
}
