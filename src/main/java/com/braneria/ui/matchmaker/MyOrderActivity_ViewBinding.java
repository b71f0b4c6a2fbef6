/*
 * Binds MyOrderActivity's title field and back-button click to its layout, and clears both in
 * unbind, which may run only once.
 */
package com.braneria.ui.matchmaker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public final class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View ivBackView;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // Optional lookup: if the layout has no title view, target.title stays null, so the activity
    // must check it before use.
    target.title = Utils.findOptionalViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button is required and routes its debounced taps to target.onClick.
    view = Utils.findRequiredView(source, com.faceunity.R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
