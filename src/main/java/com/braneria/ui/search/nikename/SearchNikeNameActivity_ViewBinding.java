/*
 * Binds SearchNikeNameActivity's annotated fields to views in its layout and routes the cancel and
 * delete clicks to onViewClicked, in Butterknife's generated-binding style. The constructor must
 * run after the activity's content view is set, and unbind reverses every assignment it made.
 */
package com.braneria.ui.search.nikename;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaren.braneria.R;

public class SearchNikeNameActivity_ViewBinding implements Unbinder {
  private SearchNikeNameActivity target;

  /**
   * Kept only so that unbind can detach the click listeners.
   */
  private View viewIvDel;

  private View viewTvCancel;

  @UiThread
  public SearchNikeNameActivity_ViewBinding(SearchNikeNameActivity target) {
    // An activity binds against its window's decor view, the root that holds the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNikeNameActivity_ViewBinding(final SearchNikeNameActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvRecent = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_recent, "field 'tvRecent'", TextView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, com.braneria.R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    // Debouncing drops further clicks until the main thread re-enables clicks after the previous
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNikeName = Utils.findRequiredViewAsType(source, com.braneria.R.id.rv_nike_name, "field 'rvNikeName'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    SearchNikeNameActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvRecent = null;
    target.ivDel = null;
    target.rvNikeName = null;

    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
