package ydk.core.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.util.List;

/**
 * The display cutout (notch) of the screen an activity is shown on, read from the window insets
 * (Android 9 and up; older systems report none). Valid once the window is attached.
 */
public class NotchUtils {

    public static boolean hasNotch(Activity activity) {
        return getCutoutRect(activity) != null;
    }

    /**
     * The notch's size as {width, height} in pixels; {0, 0} when there is none.
     */
    public static int[] getNotchSize(Activity activity) {
        Rect rect = getCutoutRect(activity);
        if (rect == null) {
            return new int[]{0, 0};
        }
        return new int[]{rect.width(), rect.height()};
    }

    private static Rect getCutoutRect(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return null;
        }
        List<Rect> rects = cutout.getBoundingRects();
        return rects.isEmpty() ? null : rects.get(0);
    }

    /**
     * getNotchSize under the name the player page uses.
     */
    public static int[] getNotchRect(Activity activity) {
        return getNotchSize(activity);
    }
}
