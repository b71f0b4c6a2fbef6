// Stand-in for the listener of the app's partial copy of PhotoView 1.x's gesture detectors (uk.co.senab.photoview.gestures):
// what the detectors below report.
package uk.co.senab.photoview.gestures;

public interface OnGestureListener {

    /** The active pointer moved by dx, dy since the last report, once past the touch slop. */
    void onDrag(float dx, float dy);

    /** A drag ended at startX, startY moving at velocityX, velocityY (pixels a second). */
    void onFling(float startX, float startY, float velocityX, float velocityY);

    /** Two pointers scaled by scaleFactor since the last report, around focusX, focusY. */
    void onScale(float scaleFactor, float focusX, float focusY);
}
