// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry), written from the app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A full-screen layer added over the activity's content (android.R.id.content) that holds the
 * inflated getImplLayoutId(). The first show runs initPopupContent and onCreate; every show runs
 * onShow. A dismiss runs as the library's dismiss animation ends (here on the main looper's next
 * turn): until then the popup is shown; then it removes the layer and runs onDismiss, the callback,
 * dismissWith's task and onDestroy.
 */
public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW_COLOR = Color.argb(127, 0, 0, 0);

    public PopupInfo popupInfo;
    private boolean created;
    private boolean dismissing;
    private Runnable dismissWithTask;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    /** Where the content sits in the layer: centred unless a kind of popup places it elsewhere. */
    protected void placeImplView(LayoutParams params) {
        params.gravity = Gravity.CENTER;
    }

    protected int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    protected void initPopupContent() {
    }

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    protected void onDestroy() {
    }

    protected void applyDarkTheme() {
    }

    public BasePopupView show() {
        // As the library does, a show from another thread (a download's end) is done on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(this::show);
            return this;
        }
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            View impl = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            placeImplView((LayoutParams) impl.getLayoutParams());
            addView(impl);
            initPopupContent();
            onCreate();
            created = true;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        ViewGroup content = activity(getContext()).findViewById(android.R.id.content);
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setFocusableInTouchMode(true);
        requestFocus();
        // onShow comes once the popup is laid out (after the show animation in the library), so lay it out now.
        if (content.getWidth() > 0) {
            measure(MeasureSpec.makeMeasureSpec(content.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getHeight(), MeasureSpec.EXACTLY));
            layout(0, 0, content.getWidth(), content.getHeight());
        }
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
        return this;
    }

    /** Takes the focus back (e.g. after a dialog over the popup closed), so the back key reaches the popup again. */
    public void focusAndProcessBackPress() {
        setFocusableInTouchMode(true);
        requestFocus();
    }

    public boolean isShow() {
        return getParent() != null;
    }

    public void dismiss() {
        if (getParent() == null || dismissing) {
            return;
        }
        dismissing = true;
        post(this::afterDismiss);
    }

    private void afterDismiss() {
        dismissing = false;
        ((ViewGroup) getParent()).removeView(this);
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
        Runnable task = dismissWithTask;
        dismissWithTask = null;
        if (task != null) {
            task.run();
        }
        onDestroy();
    }

    /** Dismisses if shown and runs the task once it is gone; a popup not shown runs it at once. */
    public void dismissWith(Runnable task) {
        if (getParent() == null) {
            task.run();
            return;
        }
        dismissWithTask = task;
        dismiss();
    }

    public void delayDismiss(long delay) {
        postDelayed(this::dismiss, delay);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View impl = getChildAt(0);
        int max = getMaxHeight();
        if (impl != null && max > 0 && impl.getMeasuredHeight() > max) {
            impl.measure(MeasureSpec.makeMeasureSpec(impl.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY));
        }
    }

    /** Touches the content leaves unhandled end here; one released outside it may dismiss. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        View impl = getChildAt(0);
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside && impl != null) {
            Rect bounds = new Rect();
            impl.getHitRect(bounds);
            if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        return true;
    }

    /** The back key never reaches the activity while the popup is shown. */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() != KeyEvent.KEYCODE_BACK) {
            return super.dispatchKeyEvent(event);
        }
        if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
            dismiss();
        }
        return true;
    }

    private static Activity activity(Context context) {
        while (!(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
