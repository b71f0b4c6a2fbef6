/*
 * Shows a React Native component as a full-screen overlay inside an activity's content view,
 * sliding it in and out. The constructor builds the overlay once: it inflates the modal layout,
 * puts a ReactRootView running the named component into its inner frame, and makes the overlay
 * focusable with a key listener. show() attaches that overlay to the content view, focuses it and
 * starts the slide-in. dismiss() runs the slide-out and, once it ends, detaches the overlay and
 * unmounts the React application.
 */
package com.braneria.modulebase.navigation;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactRootView;
import com.braneria.modulebase.R;

public class ModalPage {

    private ViewGroup modalView;
    private ViewGroup parentView;
    private Activity activity;
    private FrameLayout contentFrame;

    public ModalPage(Activity activity, String componentName, Bundle props) {
        this.activity = activity;
        setupView(activity, componentName, props);
    }

    private void setupView(Activity activity, String componentName, Bundle props) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        parentView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Passing parentView with attachToRoot false only lets the inflater resolve layout params;
        // the overlay is not attached until show().
        modalView = (ViewGroup) layoutInflater.inflate(R.layout.layout_modal_page, parentView, false);
        // MATCH_PARENT in both directions makes the overlay cover the whole content area, whatever
        // the layout file declares.
        modalView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentFrame = (FrameLayout) modalView.findViewById(R.id.content);
        contentFrame.addView(createContentView(activity, componentName, props), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Focusability is what lets requestFocus() in show() succeed, and key events such as back
        // only reach keyListener while the overlay holds focus.
        modalView.setFocusable(true);
        modalView.setFocusableInTouchMode(true);
        modalView.setOnKeyListener(keyListener);
    }

    public void show() {
        parentView.addView(modalView);
        // Without focus the back key would go elsewhere and keyListener would never see it.
        modalView.requestFocus();
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.modal_slide_in);
        // Only the inner frame is animated; the overlay itself appears at once.
        contentFrame.startAnimation(animation);
    }

    public void dismiss() {
        Animation animation = AnimationUtils.loadAnimation(activity, R.anim.modal_slide_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Posting defers the removal to a later message on the view's thread instead of
                // changing the hierarchy inside the animation callback.
                parentView.post(new Runnable() {
                    @Override
                    public void run() {
                        parentView.removeView(modalView);
                        // Child 0 is the root view added in setupView; unmounting it tears down
                        // the React component once it is off screen.
                        View content = contentFrame.getChildAt(0);
                        if (content instanceof ReactRootView) ((ReactRootView) content).unmountReactApplication();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentFrame.startAnimation(animation);
    }

    /**
     * Requires the activity's Application to implement ReactApplication; otherwise the cast throws
     * ClassCastException.
     */
    protected ReactNativeHost getReactNativeHost(Activity activity) {
        return ((ReactApplication) activity.getApplication()).getReactNativeHost();
    }

    protected View createContentView(Activity activity, String componentName, Bundle props) {
        ReactRootView contentView = new ReactRootView(activity);
        contentView.startReactApplication(getReactNativeHost(activity).getReactInstanceManager(), componentName, props);
        return contentView;
    }

    public static void noOp() {
    }

    // Swallows the back key press so the modal is not closed by it
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the down event is consumed; the matching up event and every other key return
            // false and pass on.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                return true;
            }
            return false;
        }
    };

}
