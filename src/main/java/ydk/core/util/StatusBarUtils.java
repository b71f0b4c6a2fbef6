package ydk.core.util;

import android.app.Activity;
import android.content.res.TypedArray;

/**
 * Heights of the bars at the top of an activity's window, in pixels.
 */
public class StatusBarUtils {

    /**
     * The system status bar's height; 0 when the system does not say.
     */
    public static int getStatusBarHeight(Activity activity) {
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? activity.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * The height of the top (action) bar below the status bar, from the theme's actionBarSize.
     */
    public static int getTopBarHeight(Activity activity) {
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }
}
