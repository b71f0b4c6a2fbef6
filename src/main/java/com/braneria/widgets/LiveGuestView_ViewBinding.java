/*
 * Binds the three child views of LiveGuestView to its fields through ButterKnife and clears them
 * again on unbind.
 */
package com.braneria.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class LiveGuestView_ViewBinding implements Unbinder {
  private LiveGuestView target;

  @UiThread
  public LiveGuestView_ViewBinding(LiveGuestView target) {
    // Uses the target view itself as the place to search for child views.
    this(target, target);
  }

  @UiThread
  public LiveGuestView_ViewBinding(LiveGuestView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another type, naming the
    // field in the message.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.ivBuy = Utils.findRequiredViewAsType(source, R.id.iv_buy, "field 'ivBuy'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGuestView target = this.target;
    // A second unbind is rejected, since the target reference is dropped on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.text = null;
    target.ivBuy = null;
  }
}
