/*
 * Binds the fragment's three views from `source` into its fields. It wires `guest_ad_img` through
 * a debouncing click listener to `target.onClick`. `unbind` clears the fields and the listener,
 * and a second call throws because the target reference has already been set to null.
 */
package com.braneria.ui.shop.shopselect;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class GuestsListShopFragment_ViewBinding implements Unbinder {
  private GuestsListShopFragment target;

  private View guestAdImgView;

  @UiThread
  public GuestsListShopFragment_ViewBinding(final GuestsListShopFragment target, View source) {
    this.target = target;

    // The `R` used without a package here is the imported `com.faceunity.R`; the other two ids are
    // fully qualified.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field \'recyclerView\'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, com.braneria.R.id.guest_ad_img, "field \'guest_ad_img\' and method \'onClick\'");
    target.guest_ad_img = Utils.castView(view, com.braneria.R.id.guest_ad_img, "field \'guest_ad_img\'", ImageView.class);
    // The view is kept so `unbind` can remove its click listener after the fragment fields are
    // cleared.
    guestAdImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.iv_top, "field \'ivTop\'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestsListShopFragment target = this.target;
    // Clearing `this.target` first marks the bindings as released, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.guest_ad_img = null;
    target.ivTop = null;

    guestAdImgView.setOnClickListener(null);
    guestAdImgView = null;
  }
}
