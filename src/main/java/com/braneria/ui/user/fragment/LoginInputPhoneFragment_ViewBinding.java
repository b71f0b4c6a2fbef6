/*
 * Binds LoginInputPhoneFragment's views. The constructor looks up each required view under the
 * source root and fills the fragment's fields. Four views get a debounced click listener that
 * passes the clicked view to onViewClicked, whose switch tells them apart by id. unbind clears the
 * fields, detaches each listener and then drops the view references; a second call throws.
 */
package com.braneria.ui.user.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class LoginInputPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private LoginInputPhoneFragment target;

  /**
   * Each of the four view references below is kept only so unbind can remove the listener set on
   * it.
   */
  private View sendCodeView;

  private View clearPhoneView;

  private View protocolView;

  private View protocol1View;

  @UiThread
  public LoginInputPhoneFragment_ViewBinding(final LoginInputPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", AppCompatEditText.class);
    // tv_protocol is both a field and a click source, so it is fetched once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", AppCompatTextView.class);
    protocolView = view;
    // The listener passes the clicked view on so that the fragment's single onViewClicked can
    // switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login_send_code, "field 'btnLoginSendCode' and method 'onViewClicked'");
    target.btnLoginSendCode = Utils.castView(view, R.id.btn_login_send_code, "field 'btnLoginSendCode'", Button.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_clear_input_phone, "field 'img_clear_input_phone' and method 'onViewClicked'");
    target.img_clear_input_phone = Utils.castView(view, R.id.img_clear_input_phone, "field 'img_clear_input_phone'", ImageView.class);
    clearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_protocol1 has no field on the fragment; it is held only here, for its listener.
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    protocol1View = view;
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
    LoginInputPhoneFragment target = this.target;
    // target is nulled first, so a repeated unbind fails with this exception instead of touching
    // fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etInputPhone = null;
    target.tvProtocol = null;
    target.btnLoginSendCode = null;
    target.img_clear_input_phone = null;

    // Listeners are removed before the references are dropped, so these views no longer call into
    // the fragment.
    protocolView.setOnClickListener(null);
    protocolView = null;
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    clearPhoneView.setOnClickListener(null);
    clearPhoneView = null;
    protocol1View.setOnClickListener(null);
    protocol1View = null;
  }
}
