/*
 * Connects the dialog's confirm button to RoomItemDialog.onViewClicked through a debouncing
 * listener. unbind releases both the target and the listener. tv_confirm is a required view, so a
 * layout without it fails while binding.
 */
package com.braneria.ui.home.blind_date_video.provider;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class RoomItemDialog_ViewBinding implements Unbinder {

    private RoomItemDialog target;

    private View confirmView;

    @UiThread
    public RoomItemDialog_ViewBinding(final RoomItemDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RoomItemDialog target = this.target;
        // A second unbind throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
