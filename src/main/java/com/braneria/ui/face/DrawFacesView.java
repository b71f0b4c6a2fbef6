/*
 * Overlay view that marks each detected camera face with four corner bitmaps. setFaces supplies
 * the Camera.Face array and a matrix, then invalidates. onDraw applies that matrix and draws a
 * corner image at each corner of every face rect, stopping at the first null entry. face.rect uses
 * the camera's -1000 to 1000 coordinate space, so the matrix is what places the marks in view
 * pixels. refresh sets clearPending, which erases the canvas at the end of the next draw.
 */
package com.braneria.ui.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.RequiresApi;

import com.braneria.R;

public class DrawFacesView extends View {
    /**
     * Empty until setFaces, so onDraw's loop runs zero times before the first detection.
     */
    private Camera.Face[] faces;
    /**
     * When set, the next onDraw clears everything it drew, then resets the flag.
     */
    private boolean clearPending;

    private Paint paint;
    /**
     * The four corner images are decoded once per view instance in initBitmaps and reused every
     * frame.
     */
    private Bitmap topLeftBitmap;
    private Bitmap bottomLeftBitmap;
    private Bitmap bottomRightBitmap;
    private Bitmap topRightBitmap;
    private Matrix matrix;

    private void initBitmaps(Context context) {
        // 初始化画笔
        paint = new Paint();
        paint.setColor(Color.WHITE);

        // 初始化Face数组
        faces = new Camera.Face[]{};

        // 初始化标记四角的位图资源
        topLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.face_left_top);
        bottomLeftBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.face_left_bottom);
        bottomRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.face_right_bottom);
        topRightBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.face_right_top);
    }

    public DrawFacesView(Context context) {
        this(context, null);
    }

    public DrawFacesView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so the paint, the empty face array and the bitmaps exist before
     * the first draw.
     */
    public DrawFacesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initBitmaps(context);
    }

    public void refresh() {
        clearPending = true;
        invalidate();
    }

    /**
     * Replaces both values together, so each face array is drawn with the matrix it arrived with.
     */
    public void setFaces(Matrix matrix, Camera.Face[] faces) {
        this.matrix = matrix;
        this.faces = faces;
        invalidate();
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This transform also applies to drawBitmap, so the corner images are positioned and
        // scaled in camera coordinates.
        canvas.setMatrix(matrix);
        for (Camera.Face face : faces) {
            // A null entry ends the loop, so later faces are skipped: an array [a, null, b] draws
            // only a.
            if (face == null) {
                break;
            }
            // Logs every face on every frame at error level, with the score in the tag.
            Log.e("-100" + face.score, "left" + face.rect.left + "top" + face.rect.top + "right" + face.rect.right + "bottom" + face.rect.bottom);
            // 获取坐标
            Rect rect = face.rect;
            int left = rect.left;
            int top = rect.top;
            int right = rect.right;
            int bottom = rect.bottom;

            paint.setStrokeWidth(10f);
            // 画出标记方框的四角
            canvas.drawBitmap(topLeftBitmap, left, top, paint);
            canvas.drawBitmap(bottomLeftBitmap, left, bottom, paint);
            canvas.drawBitmap(topRightBitmap, right, top, paint);
            canvas.drawBitmap(bottomRightBitmap, right, bottom, paint);
        }

        if (clearPending) {
            // CLEAR mode wipes all pixels, including the corners just drawn, so this frame appears
            // empty. Later frames draw normally because the flag is reset.
            canvas.drawColor(Color.WHITE, PorterDuff.Mode.CLEAR);
            clearPending = false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Delegates unchanged to View's measurement.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
