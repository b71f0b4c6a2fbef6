/*
 * Binds LoginInputCodeFragment's views. The constructor looks up each required view under the
 * source root, casts it into the fragment's field and attaches a debounced click listener to the
 * resend tip that calls onViewClicked. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.braneria.ui.user.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.lwjfork.code.CodeEditText;

public class LoginInputCodeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginInputCodeFragment target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View tipsView;

  @UiThread
  public LoginInputCodeFragment_ViewBinding(final LoginInputCodeFragment target, View source) {
    this.target = target;

    View view;
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", CodeEditText.class);
    target.tvLoginPhone = Utils.findRequiredViewAsType(source, R.id.tv_login_phone, "field 'tvLoginPhone'", AppCompatTextView.class);
    target.tvLoginTip = Utils.findRequiredViewAsType(source, R.id.tv_login_tip, "field 'tvLoginTip'", AppCompatTextView.class);
    target.tvCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'tvCodeTip'", AppCompatTextView.class);
    // Fetched as a plain View so one reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
    target.tvTips = Utils.castView(view, R.id.tv_tips, "field 'tvTips'", AppCompatTextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginInputCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvLoginPhone = null;
    target.tvLoginTip = null;
    target.tvCodeTip = null;
    target.tvTips = null;

    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
