/*
 * SurfaceView whose measured size can be fixed through setSize. Until both dimensions are set, it
 * measures like a plain SurfaceView from the parent's MeasureSpec.
 */
package com.braneria.modulebase.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class ResizeAbleSurfaceView extends SurfaceView {
    /**
     * -1 marks a dimension as not set, and onMeasure falls back to the default measurement if
     * either one is still -1.
     */
    private int width = -1, height = -1;

    public ResizeAbleSurfaceView(Context context) {
        super(context);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ResizeAbleSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // setFixedSize sets the surface buffer size, and requestLayout starts a new measure pass
        // that picks up the stored values.
        getHolder().setFixedSize(width, height);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (-1 == width || -1 == height) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // The parent's MeasureSpec is ignored here; for example, setSize(1280, 720) measures
            // 1280 by 720 even inside a smaller parent.
            setMeasuredDimension(width, height);
        }
    }
}
