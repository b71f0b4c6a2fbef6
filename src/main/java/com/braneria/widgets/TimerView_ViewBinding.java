/*
 * Binds TimerView's six digit views and two splitter TextViews by id, and unbind clears them. No
 * listeners are attached.
 */
package com.braneria.widgets;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class TimerView_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the fields are already released.
   */
  private TimerView target;

  @UiThread
  public TimerView_ViewBinding(TimerView target) {
    // The timer view itself is searched for the ids.
    this(target, target);
  }

  @UiThread
  public TimerView_ViewBinding(TimerView target, View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from source or the view is not a TextView.
    target.tvHour1 = Utils.findRequiredViewAsType(source, R.id.tv_hour1, "field 'tvHour1'", TextView.class);
    target.tvHour2 = Utils.findRequiredViewAsType(source, R.id.tv_hour2, "field 'tvHour2'", TextView.class);
    target.tvMinute1 = Utils.findRequiredViewAsType(source, R.id.tv_minute1, "field 'tvMinute1'", TextView.class);
    target.tvMinute2 = Utils.findRequiredViewAsType(source, R.id.tv_minute2, "field 'tvMinute2'", TextView.class);
    target.tvSecond1 = Utils.findRequiredViewAsType(source, R.id.tv_second1, "field 'tvSecond1'", TextView.class);
    target.tvSecond2 = Utils.findRequiredViewAsType(source, R.id.tv_second2, "field 'tvSecond2'", TextView.class);
    target.tvSplitter1 = Utils.findRequiredViewAsType(source, R.id.tv_splitter1, "field 'tvSplitter1'", TextView.class);
    target.tvSplitter2 = Utils.findRequiredViewAsType(source, R.id.tv_splitter2, "field 'tvSplitter2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimerView target = this.target;
    // A second call throws, because the target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHour1 = null;
    target.tvHour2 = null;
    target.tvMinute1 = null;
    target.tvMinute2 = null;
    target.tvSecond1 = null;
    target.tvSecond2 = null;
    target.tvSplitter1 = null;
    target.tvSplitter2 = null;
  }
}
