/*
 * Routes clicks on rl_newbie in an inflated view to NewbieMarriageDialogFragment.onViewClicked and
 * removes that listener on unbind; it injects no fields into the fragment.
 */
package com.braneria.ui.newbie;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class NewbieMarriageDialogFragment_ViewBinding implements Unbinder {
    private NewbieMarriageDialogFragment  fragment;
    private View rlNewbie;

    @UiThread
    public NewbieMarriageDialogFragment_ViewBinding(final NewbieMarriageDialogFragment fragment, View source) {
        this.fragment = fragment;
        View view;
        // Throws if the layout has no rl_newbie view, naming the onViewClicked binding in the
        // message.
        view = Utils.findRequiredView(source, R.id.rl_newbie, "method 'onViewClicked'");
        rlNewbie = view;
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
        NewbieMarriageDialogFragment target = this.fragment;
        // Unbinding twice throws, because the first call sets the stored fragment to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.fragment = null;


        // Clearing the listener drops the reference to the fragment that the anonymous listener
        // holds.
        rlNewbie.setOnClickListener(null);
        rlNewbie = null;

    }
}
