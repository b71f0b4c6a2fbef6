/*
 * Connects ChatActivity's fields to views found under a root view, and routes taps on the back,
 * add-friend and more views to onViewClicked; unbind undoes both. Each lookup uses
 * findRequiredView or findRequiredViewAsType, so a missing view or a wrong type fails at
 * construction instead of leaving a null field. The three clickable views are also kept here so
 * unbind can remove their listeners after the target's fields are cleared.
 */
package com.braneria.ui.message.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View ivBackView;
  private View btnAddFriendView;
  private View ivMoreView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters taps repeated in quick succession before calling
    // onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_nike_name, "field 'tvNikeName'", TextView.class);
    target.tv_online = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_online, "field 'tv_online'", TextView.class);
    target.online_drak = Utils.findRequiredViewAsType(source, com.braneria.R.id.online_drak, "field 'online_drak'", TextView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.btn_add_friend, "field 'btnAddFriend' and method 'onViewClicked'");
    target.btnAddFriend = Utils.castView(view, com.braneria.R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    btnAddFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAddFriend = Utils.findRequiredViewAsType(source, com.braneria.R.id.rl_add_friend, "field 'rlAddFriend'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_more, "field 'iv_more' and method 'onViewClicked'");
    target.iv_more = Utils.castView(view, com.braneria.R.id.iv_more, "field 'iv_more'", ImageView.class);
    ivMoreView = view;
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
    ChatActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.toolbar = null;
    target.tvNikeName = null;
    target.tv_online = null;
    target.online_drak = null;
    target.btnAddFriend = null;
    target.rlAddFriend = null;
    target.iv_more = null;

    // Clearing the listeners stops these views from holding the activity through the anonymous
    // listeners, which capture target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    btnAddFriendView.setOnClickListener(null);
    btnAddFriendView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
  }
}
