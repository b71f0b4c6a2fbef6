package com.braneria.modulebase.widgets.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar with two thumbs picking a range between android:min and android:max of the layout.
 */
public class RangeSeekBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private float absoluteMin = 0f;
    private float absoluteMax = 100f;
    private float selectedMin;
    private float selectedMax;
    /** 0 none, 1 the min thumb, 2 the max thumb. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * getResources().getDisplayMetrics().density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.min, android.R.attr.max});
            absoluteMin = a.getInt(0, 0);
            absoluteMax = a.getInt(1, 100);
            a.recycle();
        }
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
    }

    public Number getSelectedMinValue() {
        return selectedMin;
    }

    public Number getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(Number value) {
        selectedMin = Math.max(absoluteMin, Math.min(value.floatValue(), selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(Number value) {
        selectedMax = Math.min(absoluteMax, Math.max(value.floatValue(), selectedMin));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (thumbRadius * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float valueToX(float value) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        float range = absoluteMax - absoluteMin;
        return left + (range == 0 ? 0 : (value - absoluteMin) / range * width);
    }

    private float xToValue(float x) {
        float left = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - left;
        if (width <= 0) {
            return absoluteMin;
        }
        float ratio = Math.max(0f, Math.min(1f, (x - left) / width));
        return Math.round(absoluteMin + ratio * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(valueToX(absoluteMin), cy, valueToX(absoluteMax), cy, paint);
        paint.setColor(Color.parseColor("#3874F5"));
        canvas.drawLine(valueToX(selectedMin), cy, valueToX(selectedMax), cy, paint);
        canvas.drawCircle(valueToX(selectedMin), cy, thumbRadius, paint);
        canvas.drawCircle(valueToX(selectedMax), cy, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax)) ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the touched thumb jumps to the finger
            case MotionEvent.ACTION_MOVE:
                if (dragging == 1) {
                    setSelectedMinValue(xToValue(x));
                } else if (dragging == 2) {
                    setSelectedMaxValue(xToValue(x));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
