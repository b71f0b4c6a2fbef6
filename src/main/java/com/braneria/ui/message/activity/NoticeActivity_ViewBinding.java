/*
 * Connects NoticeActivity to its layout. The constructor looks up the list, the refresh layout and
 * the back-to-top image by ID and stores them in the activity's fields. It also routes clicks on
 * the back view to onClick. unbind reverses all of this and may run only once per binding.
 */
package com.braneria.ui.message.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View view2131297042;

  @UiThread
  public NoticeActivity_ViewBinding(NoticeActivity target) {
    // With no view given, the lookup runs over the whole window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.braneria.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.iv_top, "field 'ivTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The back view is kept so that unbind can detach its listener.
    view2131297042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.ivTop = null;

    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}
