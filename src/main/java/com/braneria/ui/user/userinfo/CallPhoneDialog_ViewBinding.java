/*
 * Binds a CallPhoneDialog to its inflated view. Both buttons are found by id and routed to the
 * dialog's onViewClicked, which tells them apart by view id. unbind releases the target and both
 * button references, and may be called only once.
 */
package com.braneria.ui.user.userinfo;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class CallPhoneDialog_ViewBinding implements Unbinder {
    private CallPhoneDialog target;

    private View cancelView;
    private View confirmView;

    /**
     * Utils.findRequiredView fails if either button id is missing from source.
     * DebouncingOnClickListener collapses rapid repeat taps into one doClick, so a double tap
     * reaches onViewClicked once.
     */
    @UiThread
    public CallPhoneDialog_ViewBinding(CallPhoneDialog target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target reference doubles as the bound flag. A second unbind throws instead of
        // clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops taps after unbind from reaching the released dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
