/*
 * Wires the purchase screen's views to its fields and routes four clickable views to its single
 * onClick handler through debouncing listeners. Construction looks up every view under the given
 * root and fails if one is missing or of the wrong type. unbind clears the activity's fields and
 * detaches the listeners. The four view fields are kept only so unbind can reach those listeners.
 */
package com.braneria.ui.player.playerpay;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;
import com.braneria.modulebase.widgets.RoundImageView;

public class PlayerPayActivity_ViewBinding implements Unbinder {
  private PlayerPayActivity target;

  private View view2131297042;

  private View view2131297806;

  private View view2131298217;

  private View view2131296988;

  @UiThread
  public PlayerPayActivity_ViewBinding(PlayerPayActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerPayActivity_ViewBinding(final PlayerPayActivity target, View source) {
    this.target = target;

    View view;
    // recyclerView and iv_back resolve from com.faceunity.R and the rest from com.braneria.R.
    // These must match the ids used in the activity's annotations.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Each clickable view is looked up once and used for both the typed field and the listener.
    view = Utils.findRequiredView(source, com.braneria.R.id.is_select, "field 'is_select' and method 'onClick'");
    target.is_select = Utils.castView(view, com.braneria.R.id.is_select, "field 'is_select'", TextView.class);
    view2131297042 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, com.braneria.R.id.user_name, "field 'user_name'", TextView.class);
    target.user_img = Utils.findRequiredViewAsType(source, com.braneria.R.id.user_img, "field 'user_img'", RoundImageView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.suer, "field 'suer' and method 'onClick'");
    target.suer = Utils.castView(view, com.braneria.R.id.suer, "field 'suer'", TextView.class);
    view2131297806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_tag, "field 'tv_tag' and method 'onClick'");
    target.tv_tag = Utils.castView(view, com.braneria.R.id.tv_tag, "field 'tv_tag'", TextView.class);
    view2131298217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.user_tag = Utils.findRequiredViewAsType(source, com.braneria.R.id.user_tag, "field 'user_tag'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, com.braneria.R.id.title, "field 'title'", TextView.class);
    target.vipName = Utils.findRequiredViewAsType(source, com.braneria.R.id.vipName, "field 'vipName'", TextView.class);
    // iv_back has no field in the activity, so only its listener and the held view are kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131296988 = view;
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
    PlayerPayActivity target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.is_select = null;
    target.user_name = null;
    target.user_img = null;
    target.suer = null;
    target.tv_tag = null;
    target.user_tag = null;
    target.title = null;
    target.vipName = null;

    // Detaching the listeners drops their references to the activity.
    view2131297042.setOnClickListener(null);
    view2131297042 = null;
    view2131297806.setOnClickListener(null);
    view2131297806 = null;
    view2131298217.setOnClickListener(null);
    view2131298217 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
