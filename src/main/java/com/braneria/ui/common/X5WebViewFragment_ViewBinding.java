/*
 * Connects X5WebViewFragment's scroll and webView fields to the views with ids scroll and web_view
 * under the given root, and clears both fields on unbind.
 */
package com.braneria.ui.common;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewFragment_ViewBinding implements Unbinder {
  private X5WebViewFragment target;

  @UiThread
  public X5WebViewFragment_ViewBinding(X5WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or has another type, and the message
    // names the field.
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'", NestedScrollView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scroll = null;
    target.webView = null;
  }
}
