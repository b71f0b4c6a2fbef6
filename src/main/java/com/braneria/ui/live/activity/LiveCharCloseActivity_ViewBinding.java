/*
 * Binds LiveCharCloseActivity's six annotated view fields from its layout and routes the back
 * icon's clicks to the activity's OnClick. The toolbar and back icon ids come from
 * com.faceunity.R, while the rest come from com.braneria.R. unbind undoes the binding and throws
 * if it is called a second time.
 */
package com.braneria.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class LiveCharCloseActivity_ViewBinding implements Unbinder {
  private LiveCharCloseActivity target;

  private View viewIvBack;

  @UiThread
  public LiveCharCloseActivity_ViewBinding(LiveCharCloseActivity target) {
    // Searches the whole window's decor view, so the content view must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCharCloseActivity_ViewBinding(final LiveCharCloseActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when its id is missing or the view's type differs. A failure leaves the
    // earlier fields bound and the later ones null.
    target.live_char_close_img = Utils.findRequiredViewAsType(source, R.id.live_char_close_img, "field 'live_char_close_img'", AppCompatImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.faceunity.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.live_char_close_name = Utils.findRequiredViewAsType(source, R.id.live_char_close_name, "field 'live_char_close_name'", TextView.class);
    target.live_char_close_age = Utils.findRequiredViewAsType(source, R.id.live_char_close_age, "field 'live_char_close_age'", TextView.class);
    target.live_char_close_height = Utils.findRequiredViewAsType(source, R.id.live_char_close_height, "field 'live_char_close_height'", TextView.class);
    target.live_char_close_add = Utils.findRequiredViewAsType(source, R.id.live_char_close_add, "field 'live_char_close_add'", TextView.class);
    // The back icon fills no activity field and is bound only for its click. viewIvBack is kept so
    // unbind can detach the listener.
    view = Utils.findRequiredView(source, com.faceunity.R.id.iv_back, "method 'OnClick'");
    viewIvBack = view;
    // The debouncing listener drops taps that come before the main thread re-enables clicks, so a
    // quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is cleared first, so a repeated unbind finds null and throws.
    LiveCharCloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.live_char_close_img = null;
    target.toolbar = null;
    target.live_char_close_name = null;
    target.live_char_close_age = null;
    target.live_char_close_height = null;
    target.live_char_close_add = null;

    // Removing the listener releases the anonymous class that captured the activity, so the back
    // icon no longer holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
