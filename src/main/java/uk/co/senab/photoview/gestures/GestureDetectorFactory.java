package uk.co.senab.photoview.gestures;

import android.content.Context;
import android.os.Build;

/**
 * A factory to produce {@link GestureDetector} (based on API version).
 *
 * This uses {@link BaseGestureDetector} for no-multitouch-supported devices (Android 1.x)
 * {@link PointerGestureDetector} for multitouch supported devices (Android 2.0-2.1)
 * {@link ScaleDragGestureDetector} for supported devices (Android 2.2+)
 */

public final class GestureDetectorFactory {

    public static GestureDetector create(Context context, OnGestureListener listener) {
        GestureDetector gestureDetector;
        // ECLAIR (API 5) is the first level with multi-pointer MotionEvent, and FROYO (API 8) adds
        // ScaleGestureDetector.
        final int sdkVersion = Build.VERSION.SDK_INT;

        //Non-Multitouch supported devices
        if (sdkVersion < Build.VERSION_CODES.ECLAIR) {
            gestureDetector = new BaseGestureDetector(context);
        }

        //Multi-touch supported devices
        else if (sdkVersion < Build.VERSION_CODES.FROYO) {
            gestureDetector = new PointerGestureDetector(context);
        }

        //Multi-touch support devices which has decent support for ScaleGestureDetector
        else {
            gestureDetector = new ScaleDragGestureDetector(context);
        }
        // The listener is attached here for every variant, so callers never set it themselves.
        gestureDetector.setOnGestureListener(listener);

        return gestureDetector;
    }

}
