/*
 * Wires the fragment's four bound views from its inflated layout. Clicks on btn_live_mach are
 * forwarded to onClick through a debouncing listener. unbind clears those fields and the listener;
 * it may be called once, and a second call throws. Every lookup is required, so a layout missing
 * any of these ids fails while binding.
 */
package com.braneria.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class MatchmakerFragment_ViewBinding implements Unbinder {

    private MatchmakerFragment target;

    private View liveMatchView;

    @UiThread
    public MatchmakerFragment_ViewBinding(final MatchmakerFragment target, View source) {
        this.target = target;

        View view;
        // This id resolves through the imported com.faceunity.R, while the others name
        // com.braneria.R explicitly. It must match the fragment's @BindView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.braneria.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.has_new_message = Utils.findRequiredViewAsType(source, com.braneria.R.id.has_new_message, "field 'has_new_message'", TextView.class);
        // The same view serves as both the field and the click target. liveMatchView keeps it so
        // unbind can remove the listener.
        view = Utils.findRequiredView(source, com.braneria.R.id.btn_live_mach, "field 'btn_live_mach' and method 'onClick'");
        target.btn_live_mach = Utils.castView(view, com.braneria.R.id.btn_live_mach, "field 'btn_live_mach'", TextView.class);
        liveMatchView = view;
        // Rapid clicks are collapsed here before they reach onClick, which applies ClickThrottle
        // on top of this.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchmakerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind, these fields are null, so any later use of them in the fragment throws
        // NullPointerException.
        target.recyclerView = null;
        target.refreshLayout = null;
        target.has_new_message = null;
        target.btn_live_mach = null;

        liveMatchView.setOnClickListener(null);
        liveMatchView = null;
    }
}
