/*
 * Binds UpgradeActivity's view fields and click handler to its layout in Butter Knife style. The
 * constructor looks up each view by id and fails if one is missing or of the wrong type. It sends
 * start and cancel clicks to onViewClicked. unbind reverses this, clearing the fields and
 * listeners, and may run only once.
 */
package com.braneria.ui.common;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class UpgradeActivity_ViewBinding implements Unbinder {
  private UpgradeActivity target;

  /**
   * Kept so unbind can detach the click listeners after the activity's fields are cleared.
   */
  private View startButtonView;
  private View cancelButtonView;

  @UiThread
  public UpgradeActivity_ViewBinding(UpgradeActivity target) {
    // Binding against the window's decor view lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    UpgradeActivity target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.version = null;
    target.content = null;
    target.llContent = null;
    target.btnStart = null;

    startButtonView.setOnClickListener(null);
    startButtonView = null;
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }

  @UiThread
  public UpgradeActivity_ViewBinding(final UpgradeActivity target, View source) {
    this.target = target;

    View view;
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The start button is both a field and a click source, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.start, "field 'btnStart' and method 'onViewClicked'");
    target.btnStart = Utils.castView(view, R.id.start, "field 'btnStart'", Button.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // onViewClicked switches on the clicked view's id, so these ids must match its cases.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
