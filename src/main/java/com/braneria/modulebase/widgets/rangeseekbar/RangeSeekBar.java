/*
 * Keeps a selected range inside [absoluteMin, absoluteMax] and maps values to x positions across
 * the width left between the padding and one thumb radius at each end. Drawing and touch both go
 * through toX and toValue, so a thumb drawn at a value is hit at the same spot. On touch down the
 * nearer thumb is chosen, and it stays the dragged thumb for the rest of the gesture.
 */
package com.braneria.modulebase.widgets.rangeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.braneria.modulebase.R;

/**
 * A bar with two thumbs that pick a range of whole numbers between rsb_min and rsb_max; dragging
 * moves the thumb nearer the touch, and the two never cross.
 */
public class RangeSeekBar extends View {

    private final int absoluteMin;
    private final int absoluteMax;
    private int selectedMin;
    private int selectedMax;
    private boolean draggingMin;
    private final float thumbRadius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RangeSeekBar);
        absoluteMin = a.getInt(R.styleable.RangeSeekBar_rsb_min, 0);
        absoluteMax = a.getInt(R.styleable.RangeSeekBar_rsb_max, 100);
        a.recycle();
        // The selection starts as the whole span.
        selectedMin = absoluteMin;
        selectedMax = absoluteMax;
        // At density 2 this is 24 px; it sets both the thumb size and the track's end margins.
        thumbRadius = 12 * getResources().getDisplayMetrics().density;
    }

    public int getSelectedMinValue() {
        return selectedMin;
    }

    public int getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(int value) {
        // The value is floored at absoluteMin and capped at selectedMax: with selectedMax 60,
        // asking for 80 gives 60.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(int value) {
        // The value is floored at selectedMin and capped at absoluteMax, so min never passes max.
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is two thumb radii plus the vertical padding; the width takes what the
        // parent offers.
        int height = resolveSize((int) (thumbRadius * 2) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float toX(int value) {
        float start = getPaddingLeft() + thumbRadius;
        float width = getWidth() - getPaddingRight() - thumbRadius - start;
        // A linear mapping: with min 0, max 100, start 24 and width 200, value 25 maps to 24 + 50
        // = 74. Math.max(1, ...) avoids dividing by zero when min equals max.
        return start + width * (value - absoluteMin) / Math.max(1, absoluteMax - absoluteMin);
    }

    private int toValue(float x) {
        float start = getPaddingLeft() + thumbRadius;
        // Inverse of toX: in the same setup, x 74 gives round(50 / 200 * 100) = 25. x is not
        // clamped, so touches past the ends give out-of-range values for the setters to clamp. The
        // width floor of 1 covers a view narrower than its padding and thumbs.
        float width = Math.max(1f, getWidth() - getPaddingRight() - thumbRadius - start);
        return absoluteMin + Math.round((x - start) / width * (absoluteMax - absoluteMin));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        // The track is a third of the thumb radius thick; the same paint then draws the selected
        // span and both thumbs in red over the grey track.
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(toX(absoluteMin), y, toX(absoluteMax), y, paint);
        paint.setColor(Color.RED);
        canvas.drawLine(toX(selectedMin), y, toX(selectedMax), y, paint);
        canvas.drawCircle(toX(selectedMin), y, thumbRadius, paint);
        canvas.drawCircle(toX(selectedMax), y, thumbRadius, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so it does not take the gesture.
        if (!isEnabled()) {
            return false;
        }
        int value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float distMin = Math.abs(event.getX() - toX(selectedMin));
                float distMax = Math.abs(event.getX() - toX(selectedMax));
                // The nearer thumb wins. On a tie, such as both thumbs at one value, a touch left
                // of them picks the min thumb and any other touch picks the max thumb, so the pair
                // can be pulled apart either way.
                draggingMin = distMin < distMax || (distMin == distMax && event.getX() < toX(selectedMin));
                // Stops parents from intercepting the rest of this drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through: the thumb moves to the touch at once
            case MotionEvent.ACTION_MOVE:
                if (draggingMin) {
                    setSelectedMinValue(value);
                } else {
                    setSelectedMaxValue(value);
                }
                // Consuming the event keeps the later events of the gesture coming to this view.
                return true;
            default:
                // Other actions, such as up or cancel, are only consumed; draggingMin keeps its
                // value until the next down.
                return true;
        }
    }
}
