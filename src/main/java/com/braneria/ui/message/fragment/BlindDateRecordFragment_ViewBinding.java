/*
 * Fills BlindDateRecordFragment's view fields by ID from a given root view and clears them again
 * in unbind. No click listener is registered here, so unbind only sets fields to null.
 */
package com.braneria.ui.message.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class BlindDateRecordFragment_ViewBinding implements Unbinder {
  private BlindDateRecordFragment target;

  @UiThread
  public BlindDateRecordFragment_ViewBinding(BlindDateRecordFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // iv_top is resolved through the com.valdaren.braneria R class, while the other two use
    // com.braneria.R.
    target.ivTop = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindDateRecordFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivTop = null;
  }
}
