/*
 * Custom view that keeps a camera face array and a transform matrix supplied by setFaces. It
 * configures a green, anti-aliased stroke paint 10 pixels wide. Each setFaces or refresh call
 * triggers a redraw. onDraw applies the stored matrix to the canvas.
 */
package com.braneria.ui.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

public class CoreFacesView extends View {
    /**
     * Starts as an empty array rather than null, set in initPaint.
     */
    private Camera.Face[] faces;
    private boolean refreshPending;

    private Paint paint;
    private Matrix matrix;

    private void initPaint() {
        // 初始化画笔
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10f);
        paint.setStyle(Paint.Style.STROKE);
        // All three constructors end in the three-argument one, so this runs once per instance.
        faces = new Camera.Face[]{};
    }

    public CoreFacesView(Context context) {
        this(context, null);
    }

    public CoreFacesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoreFacesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    /**
     * Sets refreshPending and schedules a redraw.
     */
    public void refresh() {
        refreshPending = true;
        invalidate();
    }

    /**
     * Only stores the values and invalidates; the canvas uses them at the next onDraw on the UI
     * thread.
     */
    public void setFaces(Matrix matrix, Camera.Face[] faces) {
        this.matrix = matrix;
        this.faces = faces;
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Before the first setFaces, matrix is null, and Canvas.setMatrix(null) resets the canvas
        // to the identity transform.
        canvas.setMatrix(matrix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
