package com.braneria.modulebase.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The halo behind the face found on the face screen: rings around the centre, drawn once the
 * avatar in front of it has animated in.
 */
public class FaceBgView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FaceBgView(Context context) {
        this(context, null);
    }

    public FaceBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF6A8A"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        for (int ring = 0; ring < 3 && radius > 0; ring++) {
            paint.setAlpha(255 - ring * 80);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius * (1 - ring * 0.15f), paint);
        }
    }
}
