/*
 * Binds FirstActivity's pager, to_main button and three dot views by id, and clears them again in
 * unbind. No click listeners are set here, since the activity registers its own.
 */
package com.braneria.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class FirstActivity_ViewBinding implements Unbinder {
  private FirstActivity target;

  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstActivity_ViewBinding(FirstActivity target, View source) {
    this.target = target;

    // Each view is required: a missing id fails immediately with a message naming the field.
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.to_main = Utils.findRequiredViewAsType(source, R.id.to_main, "field 'to_main'", TextView.class);
    target.v1 = Utils.findRequiredView(source, R.id.v1, "field 'v1'");
    target.v2 = Utils.findRequiredView(source, R.id.v2, "field 'v2'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstActivity target = this.target;
    // Unbinding twice throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpage = null;
    target.to_main = null;
    target.v1 = null;
    target.v2 = null;
    target.v3 = null;
  }
}
