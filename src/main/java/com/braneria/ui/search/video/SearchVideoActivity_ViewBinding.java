/*
 * Attaches SearchVideoActivity's annotated fields to views in its layout and sends clicks on the
 * cancel text and the delete icon to onViewClicked. Each lookup fails at once if a view is missing
 * or has the wrong type. The two clickable views are kept so that unbind can remove their
 * listeners before it clears the fields.
 */
package com.braneria.ui.search.video;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class SearchVideoActivity_ViewBinding implements Unbinder {
  private SearchVideoActivity target;

  /**
   * Cancel text, kept so unbind can detach its click listener.
   */
  private View view2131297061;

  private View view2131298034;

  @UiThread
  public SearchVideoActivity_ViewBinding(SearchVideoActivity target) {
    // Looks up every view from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchVideoActivity_ViewBinding(final SearchVideoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecent = Utils.findRequiredViewAsType(source, R.id.tv_recent, "field 'tvRecent'", TextView.class);
    // The search box id comes from the com.valdaren.braneria R class, while the other ids come
    // from com.braneria.R.
    target.etSearch = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    view2131298034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchVideoActivity target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvRecent = null;
    target.etSearch = null;
    target.ivDel = null;
    target.rvVideo = null;

    // Removes the listeners so the views no longer call back into the cleared activity.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131298034.setOnClickListener(null);
    view2131298034 = null;
  }
}
