/*
 * Connects LiveMoreActivity's three view fields and its back-button click to the views of the
 * inflated layout, and clears them again on unbind.
 */
package com.braneria.ui.home.live_more;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.braneria.modulebase.widgets.MultiStateView;

public class LiveMoreActivity_ViewBinding implements Unbinder {
    private LiveMoreActivity target;

    private View backView;

    @UiThread
    public LiveMoreActivity_ViewBinding(LiveMoreActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveMoreActivity_ViewBinding(LiveMoreActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type. The quoted text
        // names the field in that error.
        target.rvLiveMore = Utils.findRequiredViewAsType(source, R.id.rv_live_more, "field 'rvLiveMore'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, com.faceunity.R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked, which
        // finishes the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveMoreActivity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvLiveMore = null;
        target.mvState = null;
        target.swipeRefresh = null;

        // backView is kept only so its listener can be removed here.
        backView.setOnClickListener(null);
        backView = null;
    }
}
