/*
 * Connects FmMMrequirement's text field and submit button to views in the inflated layout, and
 * undoes this in unbind. The required-view lookups throw if an id is absent from the layout. The
 * button's listener forwards clicks to the fragment's onClick.
 */
package com.braneria.ui.matchmakerrequirement.mmrequirement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class FmMMrequirement_ViewBinding implements Unbinder {
  private FmMMrequirement target;

  private View suerView;

  @UiThread
  public FmMMrequirement_ViewBinding(final FmMMrequirement target, View source) {
    this.target = target;

    View view;
    target.et_report_info = Utils.findRequiredViewAsType(source, R.id.et_report_info, "field 'et_report_info'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suer, "method 'onClick'");
    suerView = view;
    // Drops a click that follows another too quickly, before the fragment's own ClickThrottle
    // check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FmMMrequirement target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_report_info = null;

    // The anonymous listener holds the fragment, so removing it stops the view from keeping the
    // fragment reachable.
    suerView.setOnClickListener(null);
    suerView = null;
  }
}
