/*
 * Draws a full grey ring and, over it, a coloured arc sweeping percent times 3.6 degrees, both
 * stroked 4 dp wide. setPercent clamps the value and invalidates. The ring fits the view's bounds,
 * so a non-square view gives an oval.
 */
package com.braneria.modulebase.widgets.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/** A ring around the record button: a grey track and a coloured arc of the given percent, from the top clockwise. */
public class ColorfulRingProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float percent;

    public ColorfulRingProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float width = 4 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(0xFFEEEEEE);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        arc.setColor(0xFFFF5276);
    }

    public void setPercent(float percent) {
        // Clamping keeps the sweep within 0..360 degrees: 150 becomes 100 and -5 becomes 0.
        this.percent = Math.max(0, Math.min(100, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so insetting by half its width keeps the whole stroke
        // inside the view rather than clipping its outer half.
        float inset = track.getStrokeWidth() / 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawOval(bounds, track);
        // The arc starts at -90 degrees, the top; 25 percent sweeps 90 degrees clockwise to the
        // right side.
        canvas.drawArc(bounds, -90, percent * 3.6f, false, arc);
    }
}
