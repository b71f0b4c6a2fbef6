/*
 * Adds multi-touch pointer tracking to the base detector: each event first updates which pointer
 * is active and that pointer's current index, then goes to the base class, with getActiveX and
 * getActiveY returning that pointer's coordinates.
 */
package uk.co.senab.photoview.gestures;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * 支持MultiTouch的手势检测
 */
@TargetApi(5)
public class PointerGestureDetector extends BaseGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    private int activePointerIndex = 0;
    /**
     * The id stays fixed through a gesture while indexes can shift, so the id is kept and the
     * index is recomputed on each event.
     */
    private int activePointerId = INVALID_POINTER_ID;

    public PointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                activePointerId = INVALID_POINTER_ID;
                break;

            case MotionEvent.ACTION_POINTER_UP:
                int pointerIndex = uk.co.senab.photoview.Compat.getPointerIndex(ev.getAction());
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Only the first two indexes are considered: lifting index 0 hands over to 1,
                    // any other index to 0. The last touch point moves to the new pointer.
                    activePointerId = ev.getPointerId(newPointerIndex);
                    mLastTouchX = ev.getX(newPointerIndex);
                    mLastTouchY = ev.getY(newPointerIndex);
                }
                break;
        }

        // With no active pointer, id 0 is looked up. An absent id gives -1, which makes getX and
        // getY throw, so the getters fall back to the first pointer.
        activePointerIndex = ev.findPointerIndex(activePointerId != INVALID_POINTER_ID ? activePointerId : 0);
        return super.onTouchEvent(ev);
    }

    @Override
    float getActiveX(MotionEvent ev) {
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) {
            return ev.getX();
        }
    }

    @Override
    float getActiveY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) {
            return ev.getY();
        }
    }

}
