/*
 * Binds the three guide images of NewbieHomeDialogFragment from an inflated view and routes clicks
 * on ll_newbie to its onViewClicked. unbind reverses both steps and may run only once. The
 * clickable view is kept in a field only so that unbind can detach its listener.
 */
package com.braneria.ui.newbie;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class NewbieHomeDialogFragment_ViewBinding implements Unbinder {
    private NewbieHomeDialogFragment  fragment;
    private View llNewbie;

    @UiThread
    public NewbieHomeDialogFragment_ViewBinding(final NewbieHomeDialogFragment fragment, View source) {
        this.fragment = fragment;
        // Required fields
        fragment.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        fragment.ivPublish = Utils.findRequiredViewAsType(source, R.id.iv_publish, "field 'ivPublish'", ImageView.class);
        fragment.ivMarriage = Utils.findRequiredViewAsType(source, R.id.iv_marriage, "field 'ivMarriage'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_newbie, "method 'onViewClicked'");
        llNewbie = view;
        // DebouncingOnClickListener ignores clicks that arrive right after a handled one, so a
        // rapid double tap does not skip a guide step.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                fragment.onViewClicked(v);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        NewbieHomeDialogFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.ivVideo = null;
        target.ivPublish = null;
        target.ivMarriage = null;

        // Detaching the listener stops later clicks from reaching a fragment whose image fields
        // have been cleared.
        llNewbie.setOnClickListener(null);
        llNewbie = null;

    }
}
