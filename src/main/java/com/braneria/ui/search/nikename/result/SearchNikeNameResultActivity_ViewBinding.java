/*
 * Connects SearchNikeNameResultActivity's annotated fields to views in its layout and sends clicks
 * on the delete icon and the cancel text to onViewClicked. The constructor looks up each view and
 * fails at once if a required view is missing or has the wrong type. It keeps the two clickable
 * views so that unbind can detach their listeners and clear every field.
 */
package com.braneria.ui.search.nikename.result;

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

public class SearchNikeNameResultActivity_ViewBinding implements Unbinder {
  private SearchNikeNameResultActivity target;

  /**
   * Delete icon, kept so unbind can remove its click listener.
   */
  private View view2131298034;

  /**
   * Cancel text, kept only so its listener can be detached.
   */
  private View view2131297061;

  @UiThread
  public SearchNikeNameResultActivity_ViewBinding(SearchNikeNameResultActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchNikeNameResultActivity_ViewBinding(final SearchNikeNameResultActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, com.braneria.R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131298034 = view;
    // DebouncingOnClickListener collapses rapid repeated clicks into a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNikeName = Utils.findRequiredViewAsType(source, com.braneria.R.id.rv_nike_name, "field 'rvNikeName'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, com.braneria.R.id.mv_state, "field 'mvState'", MultiStateView.class);
    // The cancel text is bound only for its click; the activity keeps no field for it.
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "method 'onViewClicked'");
    view2131297061 = view;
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
    SearchNikeNameResultActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.rvNikeName = null;
    target.mvState = null;

    view2131298034.setOnClickListener(null);
    view2131298034 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
