/*
 * Binds all twelve view fields of the recharge fragment and sends taps on the tip icon, the back
 * text and both payment frames to its onViewClicked. Groups, the list and the plain text views are
 * only looked up and cast. The four clickable views are also kept in fields so their listeners can
 * be removed later. unbind nulls every field, detaches the four listeners, and throws if the
 * bindings were already cleared.
 */
package com.braneria.ui.live.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class GoPayFragment_ViewBinding implements Unbinder {
  private GoPayFragment target;

  /**
   * One field per clickable id, each set in the constructor once its view has been found.
   */
  private View viewIvTip;

  private View viewTvGoBack;

  private View viewFlAliPay;

  private View viewFlWechatPay;

  @UiThread
  public GoPayFragment_ViewBinding(final GoPayFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequired call fails with an error naming the field when the id is absent or the
    // view has the wrong type, so a layout change shows up at bind time rather than on first use.
    target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", Group.class);
    target.tvMineSlCoin = Utils.findRequiredViewAsType(source, R.id.tv_mine_sl_coin, "field 'tvMineSlCoin'", TextView.class);
    target.tvSlCount = Utils.findRequiredViewAsType(source, R.id.tv_sl_count, "field 'tvSlCount'", TextView.class);
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_1, "field 'tvTip1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_tip, "field 'ivTip' and method 'onViewClicked'");
    target.ivTip = Utils.castView(view, R.id.iv_tip, "field 'ivTip'", ImageView.class);
    viewIvTip = view;
    // All four listeners pass the tapped view through, so onViewClicked can branch on its id. The
    // debouncing wrapper drops a second click that comes before the main thread has handled the
    // first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.groupPay = Utils.findRequiredViewAsType(source, R.id.group_pay, "field 'groupPay'", Group.class);
    view = Utils.findRequiredView(source, R.id.tv_go_back, "field 'tvGoBack' and method 'onViewClicked'");
    target.tvGoBack = Utils.castView(view, R.id.tv_go_back, "field 'tvGoBack'", TextView.class);
    viewTvGoBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_ali_pay, "field 'flAliPay' and method 'onViewClicked'");
    target.flAliPay = Utils.castView(view, R.id.fl_ali_pay, "field 'flAliPay'", FrameLayout.class);
    viewFlAliPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A quick second tap on a payment frame is dropped by the debouncing wrapper, so it does not
    // request a second order at once.
    view = Utils.findRequiredView(source, R.id.fl_wechat_pay, "field 'flWechatPay' and method 'onViewClicked'");
    target.flWechatPay = Utils.castView(view, R.id.fl_wechat_pay, "field 'flWechatPay'", FrameLayout.class);
    viewFlWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above instead of clearing the
    // fields twice.
    this.target = null;

    target.groupList = null;
    target.tvMineSlCoin = null;
    target.tvSlCount = null;
    target.tvTip1 = null;
    target.ivTip = null;
    target.tvTip = null;
    target.recyclerView = null;
    target.groupPay = null;
    target.tvGoBack = null;
    target.tvPayTip = null;
    target.flAliPay = null;
    target.flWechatPay = null;

    // The listeners are removed from the kept views so those views no longer call back into the
    // fragment after unbind.
    viewIvTip.setOnClickListener(null);
    viewIvTip = null;
    viewTvGoBack.setOnClickListener(null);
    viewTvGoBack = null;
    viewFlAliPay.setOnClickListener(null);
    viewFlAliPay = null;
    viewFlWechatPay.setOnClickListener(null);
    viewFlWechatPay = null;
  }
}
