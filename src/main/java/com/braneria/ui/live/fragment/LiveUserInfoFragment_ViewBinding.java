/*
 * Fills the eight view fields of LiveUserInfoFragment from source and routes clicks on btn_gift,
 * tv_more and iv_cancel to its onViewClicked. tv_more and iv_cancel exist here only as listener
 * hosts, so no fragment field is set for them. unbind clears the fields, then detaches each
 * listener through the references kept here.
 */
package com.braneria.ui.live.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class LiveUserInfoFragment_ViewBinding implements Unbinder {
  private LiveUserInfoFragment target;

  /**
   * These let unbind reach the clickable views after the fragment's fields are nulled, and two of
   * them have no field on the fragment at all.
   */
  private View btnGiftView;
  private View tvMoreView;
  private View ivCancelView;

  @UiThread
  public LiveUserInfoFragment_ViewBinding(final LiveUserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    // The id comes from com.valdaren.braneria.R and must match the @BindView on tvHeight, or the
    // lookup throws.
    target.tvHeight = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    // Like tvHeight, this id comes from com.valdaren.braneria.R, so it must match the @BindView on
    // tvCity.
    target.tvCity = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gift, "field 'btnGift' and method 'onViewClicked'");
    target.btnGift = Utils.castView(view, R.id.btn_gift, "field 'btnGift'", TextView.class);
    btnGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);}
    });
    // The description names only the method because no field is bound to this view.
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);}
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);}
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveUserInfoFragment target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvNikeName = null;
    target.ivSex = null;
    target.tvAge = null;
    target.tvHeight = null;
    target.tvIncome = null;
    target.tvCity = null;
    target.btnGift = null;

    // Removing the listeners drops the fragment reference that each anonymous listener captured.
    btnGiftView.setOnClickListener(null);
    btnGiftView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
  }
}
