/*
 * Binds the merchant list screen's views to its fields and connects four clickable views to its
 * onClick. Views are resolved under the given root, the decor view by default. Each required
 * lookup throws if its ID is missing or of the wrong type. unbind clears every field and listener
 * and may run only once per instance.
 */
package com.braneria.ui.shop.shopfrontpage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class EmotionalInstitutionActivity_ViewBinding implements Unbinder {
  private EmotionalInstitutionActivity target;

  /**
   * Click views are kept so that unbind can detach their listeners.
   */
  private View cancelClickView;

  private View titleClickView;

  private View joinClickView;

  private View searchClickView;

  @UiThread
  public EmotionalInstitutionActivity_ViewBinding(EmotionalInstitutionActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmotionalInstitutionActivity_ViewBinding(final EmotionalInstitutionActivity target,
      View source) {
    this.target = target;

    // recyclerView's ID comes from com.faceunity.R and swipeRefreshLayout's from
    // com.valdaren.braneria.R. Each ID must exist in the inflated layout, or the required-view lookup
    // throws.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, com.braneria.R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    cancelClickView = view;
    // The debouncing listener filters rapid repeat taps before forwarding to the activity's single
    // onClick. That onClick tells the views apart by ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivShadow is bound but has no click handler.
    target.ivShadow = Utils.findRequiredViewAsType(source, com.braneria.R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_title, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = Utils.castView(view, com.braneria.R.id.tv_title, "field 'tvTitle'", TextView.class);
    titleClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_join, "field 'ivJoin' and method 'onClick'");
    target.ivJoin = Utils.castView(view, com.braneria.R.id.iv_join, "field 'ivJoin'", ImageView.class);
    joinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empter_comm_page = Utils.findRequiredViewAsType(source, com.braneria.R.id.empter_comm_page, "field 'empter_comm_page'", ConstraintLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // fl_search has no field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, com.braneria.R.id.fl_search, "method 'onClick'");
    searchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmotionalInstitutionActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_cancel = null;
    target.ivShadow = null;
    target.tvTitle = null;
    target.ivJoin = null;
    target.empter_comm_page = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed so that the views stop calling back into the activity.
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    joinClickView.setOnClickListener(null);
    joinClickView = null;
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
