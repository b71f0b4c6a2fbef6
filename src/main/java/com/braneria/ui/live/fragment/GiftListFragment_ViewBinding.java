/*
 * Binds the gift fragment's grid and balance label, and wires the recharge text to the fragment's
 * no-argument onViewClicked. unbind clears those fields and the listener once, and throws if it is
 * called again.
 */
package com.braneria.ui.live.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class GiftListFragment_ViewBinding implements Unbinder {
  private GiftListFragment target;

  private View viewTvGoPay;

  @UiThread
  public GiftListFragment_ViewBinding(final GiftListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvBraneriaCurrentAccount = Utils.findRequiredViewAsType(source, R.id.tv_braneria_current_account, "field 'tvBraneriaCurrentAccount'", TextView.class);
    // Only a method is bound to this id, so the view is neither cast nor set on the fragment. It
    // is kept here just so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onViewClicked'");
    viewTvGoPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the fragment's handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvBraneriaCurrentAccount = null;

    viewTvGoPay.setOnClickListener(null);
    viewTvGoPay = null;
  }
}
