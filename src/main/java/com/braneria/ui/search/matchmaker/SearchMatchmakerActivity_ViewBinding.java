/*
 * Binds SearchMatchmakerActivity's four view fields and routes clicks on the delete icon and the
 * cancel text to its onViewClicked. It uses ButterKnife's findRequiredView helpers, so a missing
 * id fails at bind time. The constructor that takes only the activity binds against its window's
 * decor view. unbind clears the fields and both click listeners and may be called once: a second
 * call throws IllegalStateException because target is already null.
 */
package com.braneria.ui.search.matchmaker;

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

import com.valdaren.braneria.R;

public class SearchMatchmakerActivity_ViewBinding implements Unbinder {
  private SearchMatchmakerActivity target;

  /**
   * Kept so that unbind can remove the click listener from the same view object.
   */
  private View ivDelView;

  private View cancelView;

  @UiThread
  public SearchMatchmakerActivity_ViewBinding(SearchMatchmakerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMatchmakerActivity_ViewBinding(final SearchMatchmakerActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvRecent = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_recent, "field 'tvRecent'", TextView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, com.braneria.R.id.iv_del, "field 'ivDel'", ImageView.class);
    ivDelView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvMatchmaker = Utils.findRequiredViewAsType(source, com.braneria.R.id.rv_matchmaker, "field 'rvMatchmaker'", RecyclerView.class);
    // tv_cancel has no field in the activity, so only this reference is kept, for unbinding.
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMatchmakerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvRecent = null;
    target.ivDel = null;
    target.rvMatchmaker = null;

    ivDelView.setOnClickListener(null);
    ivDelView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
