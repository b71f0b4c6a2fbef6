/*
 * Looks up the activity's views by id, stores them in its fields and routes clicks on the cancel
 * text and the search box to onViewClicked, while unbind undoes all of it. The two clickable views
 * are also kept in this object's own fields, so their listeners can still be removed after the
 * activity's fields are cleared. It must be built after the content view is set, and unbind can
 * run only once.
 */
package com.braneria.ui.home.blind_date_video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.braneria.modulebase.widgets.MultiStateView;

public class VideoBlindDateActivity_ViewBinding implements Unbinder {
  private VideoBlindDateActivity target;

  private View viewTvCancel;

  private View viewFlSearch;

  @UiThread
  public VideoBlindDateActivity_ViewBinding(VideoBlindDateActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoBlindDateActivity_ViewBinding(final VideoBlindDateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent from the layout, so
    // the layout and the bound fields must stay in step.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    // DebouncingOnClickListener drops a click that arrives right after another, which guards
    // against double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    target.rvHomeBlindDate = Utils.findRequiredViewAsType(source, R.id.rv_home_blind_date, "field 'rvHomeBlindDate'", RecyclerView.class);
    target.mvState = Utils.findRequiredViewAsType(source, R.id.mv_state, "field 'mvState'", MultiStateView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // This id comes from the com.valdaren.braneria R class, matching the activity's BindView
    // annotation, not from com.braneria.R.
    target.ivTop = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_search, "method 'onViewClicked'");
    viewFlSearch = view;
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
    VideoBlindDateActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.ivShadow = null;
    target.rvHomeBlindDate = null;
    target.mvState = null;
    target.swipeRefresh = null;
    target.tvTitle = null;
    target.ivTop = null;

    // Listeners are detached before the stored views are released.
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewFlSearch.setOnClickListener(null);
    viewFlSearch = null;
  }
}
