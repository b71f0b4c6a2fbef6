/*
 * Fills the list view, refresh layout and back-to-top button of MyOrderFragment from its root
 * view, and clears them again when unbound. Each lookup uses findRequiredViewAsType, which throws
 * if the view is not found.
 */
package com.braneria.ui.matchmaker;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.R;

public class MyOrderFragment_ViewBinding implements Unbinder {

    private MyOrderFragment target;

    @UiThread
    public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.braneria.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.iv_top = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.iv_top, "field 'iv_top'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MyOrderFragment target = this.target;
        // A second unbind throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.iv_top = null;
    }
}
