package com.braneria.modulebase.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard.
 */
public class KeyboardUtils {

    public static void showSoftInput(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Waits for the view to be laid out first, so it can be called while a screen is being built.
     */
    public static void showKeyboard(View view) {
        view.post(() -> showSoftInput(view));
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the keyboard from whichever view of the activity holds the focus.
     */
    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        hideSoftInput(view != null ? view : activity.getWindow().getDecorView());
    }

    public static void hideKeyboard(Activity activity) {
        hideSoftInput(activity);
    }

    /**
     * A one-line search field whose keyboard shows the search key.
     */
    public static void initEditText(EditText editText) {
        editText.setSingleLine();
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * A touch on the activity outside the views that handle it hides the keyboard.
     */
    public static void attach(Activity activity) {
        activity.findViewById(android.R.id.content).setOnTouchListener((v, event) -> {
            hideSoftInput(activity);
            return false;
        });
    }

    /**
     * The width and height in pixels of the screen the window is on.
     */
    public static Integer[] getScreenSize(Window window) {
        DisplayMetrics metrics = window.getContext().getResources().getDisplayMetrics();
        return new Integer[]{metrics.widthPixels, metrics.heightPixels};
    }
}
