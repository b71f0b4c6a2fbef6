/*
 * Binds GuestsFragment's indicator and pager fields from the inflated view. The constructor looks
 * each one up by id and type and fails if either is missing, and unbind clears both, which is
 * allowed only once per binding instance.
 */
package com.braneria.ui.guests.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuestsFragment_ViewBinding implements Unbinder {
  private GuestsFragment target;

  @UiThread
  public GuestsFragment_ViewBinding(GuestsFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPagerGuests = Utils.findRequiredViewAsType(source, R.id.view_pager_guests, "field 'viewPagerGuests'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw at the check above.
    this.target = null;

    target.magicIndicator = null;
    target.viewPagerGuests = null;
  }
}
