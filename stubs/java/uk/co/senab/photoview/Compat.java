// Stand-in for Compat of the app's partial copy of PhotoView 1.x (uk.co.senab.photoview); written from its one call.
package uk.co.senab.photoview;

import android.view.MotionEvent;

public final class Compat {
    private Compat() {
    }

    /** The index of the pointer that a pointer-down or pointer-up action is about. */
    public static int getPointerIndex(int action) {
        return (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    }
}
