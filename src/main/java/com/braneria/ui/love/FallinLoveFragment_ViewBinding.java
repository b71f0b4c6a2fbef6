/*
 * Binds FallinLoveFragment's four views by id from the given root and routes clicks on the
 * customer-service and cancel views to onViewClicked and onCancel. The clickable views are kept in
 * fields so that unbind can detach their listeners after clearing the fragment's fields.
 */
package com.braneria.ui.love;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.braneria.modulebase.widgets.LLCustomerRedDotView;
import com.braneria.widgets.SexGuestCheckView;

public class FallinLoveFragment_ViewBinding implements Unbinder {
  private FallinLoveFragment target;

  private View customerViewRef;
  private View cancelViewRef;

  @UiThread
  public FallinLoveFragment_ViewBinding(final FallinLoveFragment target, View source) {
    this.target = target;

    View view;
    // A missing view fails here with an error naming the field and method, instead of leaving a
    // null field to fail later.
    view = Utils.findRequiredView(source, R.id.customerView, "field 'customerView' and method 'onViewClicked'");
    target.customerView = Utils.castView(view, R.id.customerView, "field 'customerView'", LLCustomerRedDotView.class);
    customerViewRef = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'iv_cancel' and method 'onCancel'");
    target.iv_cancel = Utils.castView(view, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    cancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancel();
      }
    });
    target.viewpage = Utils.findRequiredViewAsType(source, R.id.viewpage, "field 'viewpage'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", SexGuestCheckView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FallinLoveFragment target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerView = null;
    target.iv_cancel = null;
    target.viewpage = null;
    target.magic_indicator = null;

    // Listeners are cleared so the detached views no longer hold the fragment.
    customerViewRef.setOnClickListener(null);
    customerViewRef = null;
    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
  }
}
