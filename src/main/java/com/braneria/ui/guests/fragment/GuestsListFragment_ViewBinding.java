/*
 * Binds GuestsListFragment's list, swipe layout and back-to-top image from the inflated view, and
 * unbind nulls all three fields; a second unbind throws because target is cleared first.
 */
package com.braneria.ui.guests.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.R;

public class GuestsListFragment_ViewBinding implements Unbinder {
  private GuestsListFragment target;

  @UiThread
  public GuestsListFragment_ViewBinding(GuestsListFragment target, View source) {
    this.target = target;

    // The three ids come from three different R classes; each must exist in the inflated view with
    // the named type, or findRequiredViewAsType throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.braneria.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivTop = null;
  }
}
