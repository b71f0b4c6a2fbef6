/*
 * Binds the views of a LiveCharActivity's inflated layout to the activity's fields, and sends
 * clicks on thirteen of those views to target.onViewClicked. The constructor looks up every id
 * under the source view, one by one. A lookup throws if its id is absent or the view has the wrong
 * type. Each clickable view is also kept in a field here, so unbind can detach its listener.
 * unbind clears the activity's fields and those references, and it may run only once per binding.
 */
package com.braneria.ui.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.faceunity.R;
import com.braneria.widgets.LiveGuestView;
import com.braneria.widgets.TimerView;
import com.braneria.widgets.gift.RewardLayout;

import master.flame.danmaku.ui.widget.DanmakuView;

public class LiveCharActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private LiveCharActivity target;

  /**
   * Each view* field holds a view that got a click listener here. They are kept apart from the
   * activity fields so unbind can still reach them, including the two super tube frames that have
   * no activity field at all.
   */
  private View viewIvBack;

  private View viewIvMore;

  private View viewBtnBlindEncyclopedia;

  private View viewBtnHoldingHandsResults;

  private View viewTvSendMsg;

  private View viewBtnResetTimer;

  private View viewBtnStartAndStopTimer;

  private View viewLgvLeftAssists;

  private View viewLgvRightAssists;

  private View viewBtnSendAssists;

  private View viewBtnApplyHelp;

  private View viewFlSuperTubeTip;

  private View viewFlSuperTubeBanned;

  @UiThread
  public LiveCharActivity_ViewBinding(LiveCharActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // window. The activity must already have its content view set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveCharActivity_ViewBinding(final LiveCharActivity target, View source) {
    this.target = target;

    View view;
    // The back button and toolbar ids come from com.faceunity.R, while the rest come from
    // com.braneria.R. A lookup succeeds only if the inflated layout carries that same id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks the found view against the declared type. The description string is used
    // only in the exception message when the id is missing or the type does not match.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    // Kept so unbind can remove this view's listener after the activity field has been nulled.
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores taps until the main thread re-enables clicks, and
    // that enabled flag is shared by all such listeners. A fast second tap on any bound view in
    // the same moment is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this class calls the same onViewClicked, so the activity has to tell
        // the views apart from the view it is passed, for example by its id.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one call. Views without a click
    // handler get no view* reference here, since there is no listener to remove later.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, com.braneria.R.id.iv_more, "field 'ivMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.flTip = Utils.findRequiredViewAsType(source, com.braneria.R.id.fl_tip, "field 'flTip'", FrameLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flLive = Utils.findRequiredViewAsType(source, com.braneria.R.id.fl_live, "field 'flLive'", FrameLayout.class);
    target.timerView = Utils.findRequiredViewAsType(source, com.braneria.R.id.timer_view, "field 'timerView'", TimerView.class);
    target.lavHeart = Utils.findRequiredViewAsType(source, com.braneria.R.id.lav_heart, "field 'lavHeart'", LottieAnimationView.class);
    target.flHeart = Utils.findRequiredViewAsType(source, com.braneria.R.id.fl_heart, "field 'flHeart'", FrameLayout.class);
    target.rlGiftContent = Utils.findRequiredViewAsType(source, com.braneria.R.id.rl_gift_content, "field 'rlGiftContent'", RewardLayout.class);
    target.sdwFullScreenGift = Utils.findRequiredViewAsType(source, com.braneria.R.id.sdw_full_screen_gift, "field 'sdwFullScreenGift'", SimpleDraweeView.class);
    target.danmakuView = Utils.findRequiredViewAsType(source, com.braneria.R.id.danmaku_view, "field 'danmakuView'", DanmakuView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.btn_blind_encyclopedia, "field 'btnBlindEncyclopedia' and method 'onViewClicked'");
    target.btnBlindEncyclopedia = Utils.castView(view, com.braneria.R.id.btn_blind_encyclopedia, "field 'btnBlindEncyclopedia'", Button.class);
    viewBtnBlindEncyclopedia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.btn_holding_hands_results, "field 'btnHoldingHandsResults' and method 'onViewClicked'");
    target.btnHoldingHandsResults = Utils.castView(view, com.braneria.R.id.btn_holding_hands_results, "field 'btnHoldingHandsResults'", Button.class);
    viewBtnHoldingHandsResults = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottomLiveUser = Utils.findRequiredViewAsType(source, com.braneria.R.id.ll_bottom_live_user, "field 'llBottomLiveUser'", LinearLayout.class);
    target.etMessage = Utils.findRequiredViewAsType(source, com.braneria.R.id.et_message, "field 'etMessage'", AppCompatEditText.class);
    target.llInput = Utils.findRequiredViewAsType(source, com.braneria.R.id.ll_input, "field 'llInput'", LinearLayout.class);
    target.groupSuper = Utils.findRequiredViewAsType(source, com.braneria.R.id.group_super, "field 'groupSuper'", Group.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_send_msg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = Utils.castView(view, com.braneria.R.id.tv_send_msg, "field 'tvSendMsg'", TextView.class);
    viewTvSendMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.lottieViewHandSuccess = Utils.findRequiredViewAsType(source, com.braneria.R.id.lottie_view_hand_success, "field 'lottieViewHandSuccess'", LottieAnimationView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.btn_reset_timer, "field 'btnResetTimer' and method 'onViewClicked'");
    target.btnResetTimer = Utils.castView(view, com.braneria.R.id.btn_reset_timer, "field 'btnResetTimer'", Button.class);
    viewBtnResetTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.btn_start_and_stop_timer, "field 'btnStartAndStopTimer' and method 'onViewClicked'");
    target.btnStartAndStopTimer = Utils.castView(view, com.braneria.R.id.btn_start_and_stop_timer, "field 'btnStartAndStopTimer'", Button.class);
    viewBtnStartAndStopTimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.lgv_left_assists, "field 'lgvLeftAssists' and method 'onViewClicked'");
    target.lgvLeftAssists = Utils.castView(view, com.braneria.R.id.lgv_left_assists, "field 'lgvLeftAssists'", LiveGuestView.class);
    viewLgvLeftAssists = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.lgv_right_assists, "field 'lgvRightAssists' and method 'onViewClicked'");
    target.lgvRightAssists = Utils.castView(view, com.braneria.R.id.lgv_right_assists, "field 'lgvRightAssists'", LiveGuestView.class);
    viewLgvRightAssists = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.btn_send_assists, "field 'btnSendAssists' and method 'onViewClicked'");
    target.btnSendAssists = Utils.castView(view, com.braneria.R.id.btn_send_assists, "field 'btnSendAssists'", Button.class);
    viewBtnSendAssists = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.spaceBetweenHost = Utils.findRequiredViewAsType(source, com.braneria.R.id.space_between_host, "field 'spaceBetweenHost'", Space.class);
    target.llHostAction = Utils.findRequiredViewAsType(source, com.braneria.R.id.ll_host_action, "field 'llHostAction'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.btn_apply_help, "field 'btnApplyHelp' and method 'onViewClicked'");
    target.btnApplyHelp = Utils.castView(view, com.braneria.R.id.btn_apply_help, "field 'btnApplyHelp'", Button.class);
    viewBtnApplyHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHelp = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_help, "field 'tvHelp'", TextView.class);
    target.flHelp = Utils.findRequiredViewAsType(source, com.braneria.R.id.fl_help, "field 'flHelp'", FrameLayout.class);
    // This frame is bound only for its click and fills no activity field, so the message names
    // just the method. viewFlSuperTubeTip is the only reference to it.
    view = Utils.findRequiredView(source, com.braneria.R.id.fl_super_tube_tip, "method 'onViewClicked'");
    viewFlSuperTubeTip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like the tip frame above, this view is reachable only through viewFlSuperTubeBanned.
    view = Utils.findRequiredView(source, com.braneria.R.id.fl_super_tube_banned, "method 'onViewClicked'");
    viewFlSuperTubeBanned = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is copied to a local and the field is cleared before anything else. A second call
    // then finds null and throws, so callers must unbind exactly once.
    LiveCharActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Any activity code that
    // touches these fields after unbind will see null.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivMore = null;
    target.tvTip = null;
    target.flTip = null;
    target.toolbar = null;
    target.flLive = null;
    target.timerView = null;
    target.lavHeart = null;
    target.flHeart = null;
    target.rlGiftContent = null;
    target.sdwFullScreenGift = null;
    target.danmakuView = null;
    target.btnBlindEncyclopedia = null;
    target.btnHoldingHandsResults = null;
    target.llBottomLiveUser = null;
    target.etMessage = null;
    target.llInput = null;
    target.groupSuper = null;
    target.tvSendMsg = null;
    target.lottieViewHandSuccess = null;
    target.btnResetTimer = null;
    target.btnStartAndStopTimer = null;
    target.lgvLeftAssists = null;
    target.lgvRightAssists = null;
    target.btnSendAssists = null;
    target.spaceBetweenHost = null;
    target.llHostAction = null;
    target.btnApplyHelp = null;
    target.tvHelp = null;
    target.flHelp = null;

    // Listeners are removed through the stored views, because the activity fields are already
    // null. Each anonymous listener captured target, so removing it also drops the view's hold on
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewBtnBlindEncyclopedia.setOnClickListener(null);
    viewBtnBlindEncyclopedia = null;
    viewBtnHoldingHandsResults.setOnClickListener(null);
    viewBtnHoldingHandsResults = null;
    viewTvSendMsg.setOnClickListener(null);
    viewTvSendMsg = null;
    viewBtnResetTimer.setOnClickListener(null);
    viewBtnResetTimer = null;
    viewBtnStartAndStopTimer.setOnClickListener(null);
    viewBtnStartAndStopTimer = null;
    viewLgvLeftAssists.setOnClickListener(null);
    viewLgvLeftAssists = null;
    viewLgvRightAssists.setOnClickListener(null);
    viewLgvRightAssists = null;
    viewBtnSendAssists.setOnClickListener(null);
    viewBtnSendAssists = null;
    viewBtnApplyHelp.setOnClickListener(null);
    viewBtnApplyHelp = null;
    viewFlSuperTubeTip.setOnClickListener(null);
    viewFlSuperTubeTip = null;
    viewFlSuperTubeBanned.setOnClickListener(null);
    viewFlSuperTubeBanned = null;
  }
}
