/*
 * Attaches a debounced click listener on the back button of OrderDetailsActivity that calls the
 * activity's onClick, and removes that listener when unbound.
 */
package com.braneria.ui.matchmaker;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public final class OrderDetailsActivity_ViewBinding implements Unbinder {
    private OrderDetailsActivity target;

    private View backView;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // With no view given, it searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener is removed so that the view no longer holds the activity. A second unbind
        // throws before reaching this line.
        backView.setOnClickListener(null);
        backView = null;
    }
}
