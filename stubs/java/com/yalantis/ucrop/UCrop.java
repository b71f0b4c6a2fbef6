// Stand-in for uCrop (com.yalantis.ucrop), written from the app's calls: builds the Intent for UCropActivity and reads its result.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.yalantis.ucrop.model.AspectRatio;

public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;

    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";

    private final Bundle extras = new Bundle();

    private UCrop(@NonNull Uri source, @NonNull Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    /** A crop of the image at source, written to destination. */
    public static UCrop of(@NonNull Uri source, @NonNull Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(@NonNull Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    /** Starts UCropActivity; the result comes back to the activity under REQUEST_CROP. */
    public void start(@NonNull Activity activity) {
        activity.startActivityForResult(getIntent(activity), REQUEST_CROP);
    }

    /** Starts UCropActivity; the result comes back to the fragment under REQUEST_CROP. */
    public void start(@NonNull Context context, @NonNull Fragment fragment) {
        fragment.startActivityForResult(getIntent(context), REQUEST_CROP);
    }

    public Intent getIntent(@NonNull Context context) {
        return new Intent(context, UCropActivity.class).putExtras(extras);
    }

    /** The Uri of the cropped image in a RESULT_OK Intent. */
    @Nullable
    public static Uri getOutput(@NonNull Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** What the crop screen shows and how the result is written; each setter stores its value. */
    public static class Options {
        static final String EXTRA_COMPRESSION_FORMAT = "com.yalantis.ucrop.CompressionFormatName";
        static final String EXTRA_HIDE_BOTTOM_CONTROLS = "com.yalantis.ucrop.HideBottomControls";
        static final String EXTRA_FREE_STYLE_CROP = "com.yalantis.ucrop.FreeStyleCrop";
        static final String EXTRA_TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String EXTRA_STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
        static final String EXTRA_ACTIVE_CONTROLS_WIDGET_COLOR = "com.yalantis.ucrop.ActiveControlsWidgetColor";
        static final String EXTRA_TOOLBAR_WIDGET_COLOR = "com.yalantis.ucrop.ToolbarWidgetColor";
        static final String EXTRA_ROOT_VIEW_BACKGROUND_COLOR = "com.yalantis.ucrop.RootViewBackgroundColor";
        static final String EXTRA_LOGO_COLOR = "com.yalantis.ucrop.LogoColor";
        static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
        static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
        static final String EXTRA_ASPECT_RATIO_SELECTED = "com.yalantis.ucrop.AspectRatioSelectedByDefault";
        static final String EXTRA_ASPECT_RATIO_TITLES = "com.yalantis.ucrop.AspectRatioTitles";
        static final String EXTRA_ASPECT_RATIO_XS = "com.yalantis.ucrop.AspectRatioXs";
        static final String EXTRA_ASPECT_RATIO_YS = "com.yalantis.ucrop.AspectRatioYs";
        static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
        static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

        final Bundle bundle = new Bundle();

        public void setCompressionFormat(@NonNull Bitmap.CompressFormat format) {
            bundle.putString(EXTRA_COMPRESSION_FORMAT, format.name());
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean(EXTRA_HIDE_BOTTOM_CONTROLS, hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean(EXTRA_FREE_STYLE_CROP, enabled);
        }

        public void setToolbarColor(int color) {
            bundle.putInt(EXTRA_TOOLBAR_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt(EXTRA_STATUS_BAR_COLOR, color);
        }

        public void setActiveControlsWidgetColor(int color) {
            bundle.putInt(EXTRA_ACTIVE_CONTROLS_WIDGET_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt(EXTRA_TOOLBAR_WIDGET_COLOR, color);
        }

        public void setRootViewBackgroundColor(int color) {
            bundle.putInt(EXTRA_ROOT_VIEW_BACKGROUND_COLOR, color);
        }

        public void setLogoColor(int color) {
            bundle.putInt(EXTRA_LOGO_COLOR, color);
        }

        /** A fixed ratio; it takes the place of any ratio options. */
        public void withAspectRatio(float x, float y) {
            bundle.putFloat(EXTRA_ASPECT_RATIO_X, x);
            bundle.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        }

        /** The ratios the screen offers, with the one at selectedByDefault chosen when it opens. */
        public void setAspectRatioOptions(int selectedByDefault, AspectRatio... aspectRatios) {
            String[] titles = new String[aspectRatios.length];
            float[] xs = new float[aspectRatios.length];
            float[] ys = new float[aspectRatios.length];
            for (int i = 0; i < aspectRatios.length; i++) {
                titles[i] = aspectRatios[i].getAspectRatioTitle();
                xs[i] = aspectRatios[i].getAspectRatioX();
                ys[i] = aspectRatios[i].getAspectRatioY();
            }
            bundle.putInt(EXTRA_ASPECT_RATIO_SELECTED, selectedByDefault);
            bundle.putStringArray(EXTRA_ASPECT_RATIO_TITLES, titles);
            bundle.putFloatArray(EXTRA_ASPECT_RATIO_XS, xs);
            bundle.putFloatArray(EXTRA_ASPECT_RATIO_YS, ys);
        }

        /** The result is scaled down, keeping its ratio, to fit width x height. */
        public void withMaxResultSize(int width, int height) {
            bundle.putInt(EXTRA_MAX_SIZE_X, width);
            bundle.putInt(EXTRA_MAX_SIZE_Y, height);
        }
    }
}
