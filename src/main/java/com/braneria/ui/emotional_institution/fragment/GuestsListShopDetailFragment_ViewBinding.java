/*
 * Wires the guests fragment's views. It looks up recyclerView and guest_ad_img and sends ad-image
 * clicks to the fragment's onClick through a DebouncingOnClickListener. The ad view is kept in
 * guestAdView so unbind can detach that listener. unbind nulls the fragment's fields and throws if
 * called a second time.
 */
package com.braneria.ui.emotional_institution.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class GuestsListShopDetailFragment_ViewBinding implements Unbinder {
  private GuestsListShopDetailFragment target;

  private View guestAdView;

  @UiThread
  public GuestsListShopDetailFragment_ViewBinding(final GuestsListShopDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.guest_ad_img, "field 'guest_ad_img' and method 'onClick'");
    target.guest_ad_img = Utils.castView(view, com.braneria.R.id.guest_ad_img, "field 'guest_ad_img'", ImageView.class);
    guestAdView = view;
    // The debouncing listener ignores further clicks until its re-enable step runs, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestsListShopDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.guest_ad_img = null;

    // Detaching the listener drops the view's reference to the fragment through the anonymous
    // class.
    guestAdView.setOnClickListener(null);
    guestAdView = null;
  }
}
