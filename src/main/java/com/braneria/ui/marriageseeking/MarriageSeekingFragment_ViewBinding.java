/*
 * Wires MarriageSeekingFragment's views from an inflated layout. The constructor looks up each
 * required view by id and stores it in the fragment's field. It also attaches a debounced click
 * listener to the float button that forwards to onViewClicked. unbind reverses this by nulling the
 * fields and the listener, and it works only once.
 */
package com.braneria.ui.marriageseeking;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.braneria.R;
import com.braneria.modulebase.widgets.LLFloatView;
import com.braneria.widgets.SexGuestCheckView;

public class MarriageSeekingFragment_ViewBinding implements Unbinder {
    private MarriageSeekingFragment target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View ivMarriageView;

    @UiThread
    public MarriageSeekingFragment_ViewBinding(final MarriageSeekingFragment target, View source) {
        this.target = target;

        // findRequiredView fails with this description when the id is missing from the layout.
        View view = Utils.findRequiredView(source, R.id.iv_marriage, "field 'ivMarriage' and method 'onViewClicked'");
        target.ivMarriage = Utils.castView(view, R.id.iv_marriage, "field 'ivMarriage'", LLFloatView.class);
        ivMarriageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
        // appbar's id is taken from com.valdaren.braneria.R, while the other views use com.braneria.R.
        target.appbar = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", SexGuestCheckView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarriageSeekingFragment target = this.target;
        // target is cleared on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMarriage = null;
        target.viewpage = null;
        target.appbar = null;
        target.magic_indicator = null;

        ivMarriageView.setOnClickListener(null);
        ivMarriageView = null;
    }
}
