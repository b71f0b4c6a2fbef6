/*
 * Wires FileDisplayActivity's views for ButterKnife. The constructor finds the back button and the
 * file view under a root view, stores them in the activity's fields and routes back-button clicks
 * to onViewClicked. unbind clears those fields and the click listener so the activity's views are
 * no longer referenced here.
 */
package com.braneria.ui.file;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaren.braneria.R;

public class FileDisplayActivity_ViewBinding implements Unbinder {

  private FileDisplayActivity target;

  private View ivBackView;

  @UiThread
  public FileDisplayActivity_ViewBinding(FileDisplayActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileDisplayActivity_ViewBinding(final FileDisplayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks, so onViewClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mSuperFileView = Utils.findRequiredViewAsType(source, com.braneria.R.id.mSuperFileView, "field 'mSuperFileView'", SuperFileView2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileDisplayActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mSuperFileView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
