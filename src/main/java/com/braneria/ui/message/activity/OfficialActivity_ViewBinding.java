/*
 * Connects OfficialActivity to its layout. It looks up the list and the refresh layout by ID,
 * stores them in the activity's fields and forwards clicks on the back view to onClick. unbind
 * clears all of this and throws if called a second time.
 */
package com.braneria.ui.message.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class OfficialActivity_ViewBinding implements Unbinder {
  private OfficialActivity target;

  private View view2131297042;

  @UiThread
  public OfficialActivity_ViewBinding(OfficialActivity target) {
    // Binding against the decor view needs the content view to be in place already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialActivity_ViewBinding(final OfficialActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.braneria.R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Kept so that unbind can remove the click listener.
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
    OfficialActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail fast at the null check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;

    view2131297042.setOnClickListener(null);
    view2131297042 = null;
  }
}
