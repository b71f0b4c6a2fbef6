/*
 * Wires a LiveInfoView to its layout. The two-argument constructor finds each required view by id
 * and stores it in a field of the target. It hangs debouncing click listeners on six views, and
 * all of them forward to the target's single onViewClicked. unbind undoes both steps and may run
 * only once per binding.
 */
package com.braneria.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.braneria.R;

public class LiveInfoView_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as already unbound, and unbind checks it.
   */
  private LiveInfoView target;

  /**
   * The clickable views are kept here so that unbind can detach their listeners. Only the off-mic
   * button also has a typed field on the target.
   */
  private View btnOffMicView;

  private View ivRoseView;

  private View ivGiftBoxView;

  private View btnOffMicCancelView;

  private View btnOffMicOkView;

  private View llUserInfoView;

  @UiThread
  public LiveInfoView_ViewBinding(LiveInfoView target) {
    // With no separate source, the target view itself is the root searched for ids.
    this(target, target);
  }

  @UiThread
  public LiveInfoView_ViewBinding(final LiveInfoView target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails at once if the id is absent from source or the view has
    // another type. The quoted text names the member in that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivOffMicImg = Utils.findRequiredViewAsType(source, R.id.iv_off_mic_img, "field 'ivOffMicImg'", ImageView.class);
    target.tvOffMicNikeName = Utils.findRequiredViewAsType(source, R.id.tv_off_mic_nike_name, "field 'tvOffMicNikeName'", TextView.class);
    target.tvOffMicTip = Utils.findRequiredViewAsType(source, R.id.tv_off_mic_tip, "field 'tvOffMicTip'", TextView.class);
    target.llOffMic = Utils.findRequiredViewAsType(source, R.id.ll_off_mic, "field 'llOffMic'", LinearLayout.class);
    target.tvWhisper = Utils.findRequiredViewAsType(source, R.id.tv_whisper, "field 'tvWhisper'", TextView.class);
    target.llWhisper = Utils.findRequiredViewAsType(source, R.id.ll_whisper, "field 'llWhisper'", LinearLayout.class);
    target.llTopInfo = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
    target.lavWhisperAnimation = Utils.findRequiredViewAsType(source, R.id.lav_whisper_animation, "field 'lavWhisperAnimation'", LottieAnimationView.class);
    target.ivBurstLight = Utils.findRequiredViewAsType(source, R.id.iv_burst_light, "field 'ivBurstLight'", ImageView.class);
    // This button needs a typed field and a click handler, so it is found untyped first and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btn_off_mic, "field 'btnOffMic' and method 'onViewClicked'");
    target.btnOffMic = Utils.castView(view, R.id.btn_off_mic, "field 'btnOffMic'", Button.class);
    btnOffMicView = view;
    // DebouncingOnClickListener drops extra clicks that come in quick succession, so onViewClicked
    // is not run twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining five views get no field on the target, only a listener. onViewClicked must
    // tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_rose, "method 'onViewClicked'");
    ivRoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gift_box, "method 'onViewClicked'");
    ivGiftBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off_mic_cancel, "method 'onViewClicked'");
    btnOffMicCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_off_mic_ok, "method 'onViewClicked'");
    btnOffMicOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_info, "method 'onViewClicked'");
    llUserInfoView = view;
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
    // The target is read and cleared before any work, so a second unbind hits the null check and
    // throws.
    LiveInfoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvInfo = null;
    target.ivOffMicImg = null;
    target.tvOffMicNikeName = null;
    target.tvOffMicTip = null;
    target.llOffMic = null;
    target.tvWhisper = null;
    target.llWhisper = null;
    target.llTopInfo = null;
    target.lavWhisperAnimation = null;
    target.ivBurstLight = null;
    target.btnOffMic = null;

    // Each anonymous listener captures the target, so it is removed before the view reference is
    // dropped. Otherwise the views would keep the target reachable.
    btnOffMicView.setOnClickListener(null);
    btnOffMicView = null;
    ivRoseView.setOnClickListener(null);
    ivRoseView = null;
    ivGiftBoxView.setOnClickListener(null);
    ivGiftBoxView = null;
    btnOffMicCancelView.setOnClickListener(null);
    btnOffMicCancelView = null;
    btnOffMicOkView.setOnClickListener(null);
    btnOffMicOkView = null;
    llUserInfoView.setOnClickListener(null);
    llUserInfoView = null;
  }
}
