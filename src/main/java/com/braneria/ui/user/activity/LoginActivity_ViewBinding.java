/*
 * Binds LoginActivity's login container and back icon from a root view and sends debounced taps on
 * the back icon to onViewClicked. unbind may run only once: it clears target first, nulls both
 * activity fields and removes the back icon's listener, and a second call throws
 * IllegalStateException.
 */
package com.braneria.ui.user.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View viewIvBack;

  /**
   * Searches from the window's decor view, so the content view must already be set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The container has no click handler, so it is fetched and cast in a single lookup that throws
    // if the id is missing.
    target.flLoginContent = Utils.findRequiredViewAsType(source, R.id.fl_login_content, "field 'flLoginContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, com.faceunity.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.faceunity.R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flLoginContent = null;
    target.ivBack = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
