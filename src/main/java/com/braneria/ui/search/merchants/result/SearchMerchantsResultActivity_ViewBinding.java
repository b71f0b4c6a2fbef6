/*
 * Wires SearchMerchantsResultActivity's annotated views and click handler. The constructor looks
 * up each view by id in the given root and stores it in the activity's field. It also attaches
 * debounced click listeners to the clear and cancel views, and both listeners call onViewClicked.
 * unbind reverses this once, clearing the fields and listeners.
 */
package com.braneria.ui.search.merchants.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.modulebase.widgets.MultiStateView;
import com.valdaren.braneria.R;

public class SearchMerchantsResultActivity_ViewBinding implements Unbinder {
  private SearchMerchantsResultActivity target;

  private View ivDelView;

  private View cancelView;

  @UiThread
  public SearchMerchantsResultActivity_ViewBinding(SearchMerchantsResultActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMerchantsResultActivity_ViewBinding(final SearchMerchantsResultActivity target,
      View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing, naming the field in the message,
    // instead of leaving a null field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, com.braneria.R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap on clear or cancel runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMerchants = Utils.findRequiredViewAsType(source, com.braneria.R.id.rv_merchants, "field 'rvMerchants'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, com.braneria.R.id.mv_state, "field 'mvState'", MultiStateView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMerchantsResultActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.rvMerchants = null;
    target.mvState = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
