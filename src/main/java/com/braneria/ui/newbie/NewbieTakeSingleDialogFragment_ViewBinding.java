/*
 * Binds the five guide images of NewbieTakeSingleDialogFragment from an inflated view and sends
 * clicks on rl_newbie to its onViewClicked. The constructor must finish before the fragment's
 * initListeners runs, since that method reads all five images. unbind clears the images and the
 * listener, and a second unbind throws.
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

public class NewbieTakeSingleDialogFragment_ViewBinding implements Unbinder {
    private NewbieTakeSingleDialogFragment  fragment;
    private View rlNewbie;

    @UiThread
    public NewbieTakeSingleDialogFragment_ViewBinding(final NewbieTakeSingleDialogFragment fragment, View source) {
        this.fragment = fragment;
        // Required fields
        fragment.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
        fragment.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
        fragment.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
        fragment.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
        fragment.iv5 = Utils.findRequiredViewAsType(source, R.id.iv5, "field 'iv5'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_newbie, "method 'onViewClicked'");
        rlNewbie = view;
        // The anonymous listener holds the fragment, so rlNewbie keeps it reachable until unbind
        // removes the listener.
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
        NewbieTakeSingleDialogFragment target = this.fragment;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;

        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.iv4 = null;
        target.iv5 = null;

        rlNewbie.setOnClickListener(null);
        rlNewbie = null;

    }
}
