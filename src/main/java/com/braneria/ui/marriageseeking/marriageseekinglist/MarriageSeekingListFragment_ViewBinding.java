/*
 * Fills the fragment's four view fields from the inflated layout and clears them again on unbind.
 * Utils.findRequiredViewAsType throws when an id is missing or the view has another type, naming
 * the quoted field in its message. The binding keeps its target until unbind, which nulls each
 * field.
 */
package com.braneria.ui.marriageseeking.marriageseekinglist;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;
import com.braneria.modulebase.widgets.MultiStateView;

public class MarriageSeekingListFragment_ViewBinding implements Unbinder {
    private MarriageSeekingListFragment target;

    @UiThread
    public MarriageSeekingListFragment_ViewBinding(MarriageSeekingListFragment target, View source) {
        this.target = target;

        target.mvState = Utils.findRequiredViewAsType(source, R.id.ts_fm_marriage_seeking_list_state, "field 'mvState'", MultiStateView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'swipeRefresh'", SwipeRefreshLayout.class);
        target.iv_top= Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'iv_top'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarriageSeekingListFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mvState = null;
        target.mRecyclerView = null;
        target.swipeRefresh = null;
        target.iv_top=null;
    }
}
