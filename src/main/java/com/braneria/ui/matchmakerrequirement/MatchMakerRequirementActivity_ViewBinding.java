/*
 * Binds the pager field of MatchMakerRequirementActivity and routes clicks on the back view to its
 * onClick. The one-argument constructor binds against the window's decor view, so it must be
 * called after the content view is set. unbind releases the pager field and the back listener, and
 * it throws if called twice.
 */
package com.braneria.ui.matchmakerrequirement;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.braneria.modulebase.widgets.NoTouchViewPager;

public class MatchMakerRequirementActivity_ViewBinding implements Unbinder {

    private MatchMakerRequirementActivity target;

    private View viewBack;

    @UiThread
    public MatchMakerRequirementActivity_ViewBinding(MatchMakerRequirementActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MatchMakerRequirementActivity_ViewBinding(MatchMakerRequirementActivity target, View source) {
        this.target = target;

        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewPage, "field 'viewpage'", NoTouchViewPager.class);
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");

        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        MatchMakerRequirementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpage = null;
        // The listener captures target, so removing it keeps the back view from holding on to the
        // activity.
        this.viewBack.setOnClickListener(null);

        this.viewBack = null;
    }
}
