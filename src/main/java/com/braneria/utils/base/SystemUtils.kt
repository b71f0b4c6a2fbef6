package com.braneria.utils.base

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity

/**
 * App系統相關資訊
 */
object SystemUtils {

    private fun getDisplayMetrics(context: Context?): DisplayMetrics? {
        return context?.resources?.displayMetrics
    }

    /**
     * Convert dp to px by current screen density
     */
    fun dpToPx(dp: Int, context: Context?): Int {
        // Adding 0.5 rounds to the nearest pixel instead of truncating, e.g. 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5 px. A null context yields 0.
        val density = (context ?: return 0).resources.displayMetrics.density
        return (dp * density + 0.5f).toInt()
    }

    /**
     * Get application name
     */
    fun getAppName(context: Context?): String {
        // A null context returns an empty string before the package manager is touched.
        val packageManager = (context ?: return "").packageManager
        val applicationInfo = packageManager?.getApplicationInfo(getPackageName(context), 0)
        return applicationInfo?.loadLabel(packageManager).toString()
    }

    /**
     * Get application package name
     */
    fun getPackageName(context: Context?): String {
        return context?.packageName ?: ""
    }

    /**
     * Get application version code
     */
    fun getVersionCode(context: Context?): Long {
        val packageManager = context?.packageManager ?: return 0
        val packageInfo = packageManager.getPackageInfo(getPackageName(context), 0)
        // longVersionCode exists only from API 28. Older versions widen the int versionCode to
        // Long. A null context yields 0.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            packageInfo?.longVersionCode ?: 0 // 28
        } else {
            packageInfo?.versionCode?.toLong() ?: 0
        }
    }

    /**
     * Get application version name
     */
    fun getVersionName(context: Context?): String {
        val packageManager = context?.packageManager ?: return ""
        val packageInfo = packageManager.getPackageInfo(getPackageName(context), 0)
        return packageInfo?.versionName ?: ""
    }

    /**
     * Get the logical density of the display
     * (see [android.util.DisplayMetrics.density])
     */
    fun getDensity(context: Context?): Float {
        return getDisplayMetrics(context)?.density ?: 0f
    }

    /**
     * Returns the screen density expressed as dots-per-inch (see
     * [android.util.DisplayMetrics.densityDpi])
     */
    fun getDensityDpi(context: Context?) = getDisplayMetrics(context)?.densityDpi ?: 0f

    /**
     * Returns the screen height in pixels.
     */
    fun getScreenHeight(context: Context?) = getDisplayMetrics(context)?.heightPixels ?: 0

    /**
     * Returns the screen width in pixels.
     */
    fun getScreenWidth(context: Context?) = getDisplayMetrics(context)?.widthPixels ?: 0

    /**
     * Get height of status bar
     */
    fun getStatusBarHeight(context: Context?): Int {
        var result = 0
        if (context != null) {
            // getIdentifier returns 0 when the dimen is not found, so the result stays 0, as it
            // does for a null context.
            val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = context.resources.getDimensionPixelSize(resourceId)
            }
        }
        return result
    }

    /**
     * Get height of action bar
     */
    fun getActionBarSize(context: Context?): Int {
        if (context == null) {
            return 0
        }
        // The TypedArray is read before recycle(), since it must not be used afterwards. A theme
        // without the attribute yields 0, and toInt() truncates rather than rounds.
        val typedArray = context.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        val size = typedArray.getDimension(0, 0f)
        typedArray.recycle()
        return size.toInt()
    }

    /**
     * Hide the navigation bar in immersive mode
     */
    fun hideNavigationBarImmersive(activity: Activity?) {
        if (activity != null) {
            // This assignment replaces every existing systemUiVisibility flag, so each of these
            // setters overrides whatever the previous one set.
            activity.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }

    /**
     * Hide the status bar in immersive mode
     */
    fun hideStatusBarImmersive(activity: Activity?) {
        if (activity != null) {
            activity.window?.decorView?.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN
        }
    }

    fun hideActionBar(activity: AppCompatActivity?) = activity?.supportActionBar?.hide()

    fun showActionBar(activity: AppCompatActivity?) = activity?.supportActionBar?.show()

    /**
     * Asks the system UI to enter an immersive fullscreen mode,
     * hiding both the status bar and the navigation bar
     */
    fun setFullscreenImmersive(activity: Activity?) {
        activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE
    }

    /**
     * Let the content area expand under the navigation bar.
     */
    fun setTranslucentNavigationBar(activity: Activity?) {
        activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
    }

    /**
     * Let the content area expand under the status bar and navigation bar.
     */
    fun setLayoutFullscreen(activity: Activity?) {
        activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Let the content area expand under the status bar.
     */
    fun setTranslucentStatusBar(activity: Activity?) {
        activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Set status bar color
     */
    fun setStatusBarColor(activity: Activity?, color: Int) {
        // statusBarColor only takes effect while the window draws system bar backgrounds, so the
        // flag is added first.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity?.window?.statusBarColor = color
    }

    /**
     * Check whether the service is running
     * @param context The context used to obtain [ActivityManager]
     * @param serviceName The class name of the service
     * @return true -> the service is running otherwise return false
     */
    @Suppress("DEPRECATION")
    fun isServiceRunning(context: Context?, serviceName: String): Boolean {
        if (context == null) {
            return false
        }
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Integer.MAX_VALUE places no cap on the list. The match is an exact comparison against
        // the service's class name. From API 26 the call reports only the caller's own services.
        return manager.getRunningServices(Integer.MAX_VALUE)?.find { running ->
            running.service.className == serviceName
        }?.run { true } ?: false
    }

    /**
     * Convert px to dp by current screen density
     */
    fun pxToDp(px: Float, context: Context?): Int {
        // Rounds to the nearest dp, e.g. 45 px at density 3 gives 15 + 0.5 = 15.5, truncated to
        // 15.
        val density = (context ?: return 0).resources.displayMetrics.density
        return (px / density + 0.5f).toInt()
    }
}
