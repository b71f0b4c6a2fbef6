/*
 * Binds X5WebViewActivity's view fields and click handler to its layout in Butter Knife style. The
 * constructor finds each view by id and fails if one is missing or of the wrong type. It sends
 * clicks on the more and back icons to onViewClicked. unbind clears every field and both listeners
 * and may run only once.
 */
package com.braneria.ui.common;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.tencent.smtt.sdk.WebView;

public class X5WebViewActivity_ViewBinding implements Unbinder {
  private X5WebViewActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View ivMoreView;
  private View ivBackView;

  @UiThread
  public X5WebViewActivity_ViewBinding(X5WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    X5WebViewActivity target = this.target;
    // A second unbind throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivMore = null;
    target.ivBack = null;
    target.toolbar = null;
    target.progress = null;
    // After this the activity's webView field is null, and onDestroy checks it for null before
    // destroying it.
    target.webView = null;

    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }

  @UiThread
  public X5WebViewActivity_ViewBinding(final X5WebViewActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The more icon is both a field and a click source, so it is found once and used for both.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon and toolbar ids come from com.faceunity.R, the same R the activity's
    // onViewClicked compares against; a different id would match no case there.
    view = Utils.findRequiredView(source, com.faceunity.R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, com.faceunity.R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, com.faceunity.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    // The required type is Tencent's X5 WebView, not the platform WebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }
}
