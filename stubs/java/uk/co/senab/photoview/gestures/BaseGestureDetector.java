// Stand-in for the single-pointer detector of the app's partial copy of PhotoView 1.x (uk.co.senab.photoview.gestures),
// written from PointerGestureDetector and GestureDetectorFactory: drags past the touch slop and flings of one pointer.
package uk.co.senab.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class BaseGestureDetector implements GestureDetector {
    OnGestureListener listener;
    float mLastTouchX;
    float mLastTouchY;
    private final float touchSlop;
    private final float minimumVelocity;
    private VelocityTracker velocityTracker;
    private boolean dragging;

    public BaseGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    float getActiveX(MotionEvent ev) {
        return ev.getX();
    }

    float getActiveY(MotionEvent ev) {
        return ev.getY();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = getActiveX(ev);
        float y = getActiveY(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                mLastTouchX = x;
                mLastTouchY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastTouchX;
                float dy = y - mLastTouchY;
                if (!dragging) dragging = Math.hypot(dx, dy) >= touchSlop;
                if (dragging) {
                    if (listener != null) listener.onDrag(dx, dy);
                    mLastTouchX = x;
                    mLastTouchY = y;
                }
                if (velocityTracker != null) velocityTracker.addMovement(ev);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity && listener != null) {
                        // The velocities are passed on as measured, whereas PhotoView 1.x's
                        // CupcakeGestureDetector negates them before calling onFling.
                        listener.onFling(x, y, vx, vy);
                    }
                }
                release();
                break;
            case MotionEvent.ACTION_CANCEL:
                release();
                break;
        }
        return true;
    }

    private void release() {
        if (velocityTracker != null) velocityTracker.recycle();
        velocityTracker = null;
        dragging = false;
    }

    @Override
    public boolean isScaling() {
        return false;
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }
}
