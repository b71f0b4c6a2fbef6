/*
 * Binds the encyclopedia fragment's four view fields from its inflated layout and routes taps on
 * the refresh and close images to onViewClicked. Each lookup fails with an error naming the field
 * if the id is missing or the view has the wrong type. unbind reverses this only once: it clears
 * the fields and the click listeners, and a second call throws.
 */
package com.braneria.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class DatingEncyclopediaFragment_ViewBinding implements Unbinder {
  private DatingEncyclopediaFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the fragment's
   * own fields are cleared.
   */
  private View viewIvRefresh;

  private View viewIvClose;

  @UiThread
  public DatingEncyclopediaFragment_ViewBinding(final DatingEncyclopediaFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    viewIvRefresh = view;
    // DebouncingOnClickListener drops a further click that arrives before the main thread has
    // handled the current one, so a fast double tap triggers one refresh.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The close id comes from com.caldezo.chat.R, the same class the fragment compares against in
    // onViewClicked.
    view = Utils.findRequiredView(source, com.caldezo.chat.R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, com.caldezo.chat.R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text views take no clicks, so each is found and cast in one step and is not stored in
    // this class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DatingEncyclopediaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.ivRefresh = null;
    target.ivClose = null;
    target.tvTitle = null;
    target.tvContent = null;

    viewIvRefresh.setOnClickListener(null);
    viewIvRefresh = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
