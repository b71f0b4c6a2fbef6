/*
 * Connects the activity's view fields and click handler to views found under a root view. The
 * constructor looks up et_search, iv_del, rv_video and mv_state, casts each to its declared type,
 * and routes clicks on iv_del and tv_cancel to onViewClicked through debouncing listeners. unbind
 * reverses this once, clearing the fields and detaching the listeners.
 */
package com.braneria.ui.search.video.result;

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

public class SearchVideoResultActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a second call.
   */
  private SearchVideoResultActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners; tv_cancel has no field
   * on the activity.
   */
  private View ivDelView;
  private View cancelView;

  @UiThread
  public SearchVideoResultActivity_ViewBinding(SearchVideoResultActivity activity) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public SearchVideoResultActivity_ViewBinding(final SearchVideoResultActivity activity, View source) {
    this.target = activity;

    activity.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    // The description names the field and method that need this view, and it appears in the
    // exception if the view is missing.
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    activity.ivDel = Utils.castView(view, com.braneria.R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
    activity.rvVideo = Utils.findRequiredViewAsType(source, com.braneria.R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    activity.mvState = Utils.findRequiredViewAsType(source, com.braneria.R.id.mv_state, "field 'mvState'", MultiStateView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        activity.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoResultActivity target = this.target;
    // A second unbind throws instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDel = null;
    target.rvVideo = null;
    target.mvState = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
