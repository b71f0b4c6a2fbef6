package com.braneria.ui.main.fragment.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

/**
 * Binds iv_image and iv_close of an inflated event dialog to the fields of EventDialogFragment and
 * routes clicks on both to onViewClicked through debouncing listeners; unbind clears the fields
 * and listeners and may be called only once.
 */
public class EventDialogFragment_ViewBinding implements Unbinder {
    private EventDialogFragment target;

    private View imageView;
    private View closeView;

    @UiThread
    public EventDialogFragment_ViewBinding(final EventDialogFragment target, View source) {
        this.target = target;

        View view;
        // iv_image is looked up through com.braneria.R, the same class the fragment's annotations
        // use for it; the view is stored in the field and also kept here for unbind.
        view = Utils.findRequiredView(source, R.id.iv_image, "field 'ivImage' and method 'onViewClicked'");
        target.ivImage = Utils.castView(view, R.id.iv_image, "field 'ivImage'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // Uses the com.caldezo.chat.R id so it matches the fragment's @BindView and @OnClick. If the
        // two sides differ, findRequiredView throws.
        view = Utils.findRequiredView(source, com.caldezo.chat.R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, com.caldezo.chat.R.id.iv_close, "field 'ivClose'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EventDialogFragment target = this.target;
        // A second unbind finds target already null and throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImage = null;
        target.ivClose = null;

        // Both listeners are removed so the views no longer hold the fragment after unbind.
        imageView.setOnClickListener(null);
        imageView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
