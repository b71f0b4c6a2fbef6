/*
 * Touch handler contract: consumes MotionEvents, reports scale and drag state, and notifies a
 * listener.
 */
package uk.co.senab.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
