/*
 * Abstract surface view that draws its content once, on a new thread, each time its surface is
 * created. It can also render the same content into an off-screen ARGB_8888 bitmap of its current
 * size. Subclasses supply drawContent.
 */
package com.braneria.ui.face;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class SuperSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    SurfaceHolder surfaceHolder;

    public SuperSurfaceView(Context context) {
        super(context);
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);

    }

    protected abstract void drawContent(Canvas canvas);

    public Bitmap getBitmap() {
        // Needs a positive width and height, so call it only after layout; createBitmap rejects a
        // zero size.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawContent(canvas);
        return bitmap;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        new Thread(new SurfaceDrawTask()).start();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    class SurfaceDrawTask implements Runnable {

        @Override
        public void run() {
            // Draws a single frame; later changes are not drawn until the surface is created
            // again.
            Canvas canvas = surfaceHolder.lockCanvas(null);
            drawContent(canvas);
            surfaceHolder.unlockCanvasAndPost(canvas);
        }
    }
}
