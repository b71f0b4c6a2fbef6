/*
 * Binds the detail activity's views to its fields and hooks seven of them to the activity's
 * onViewClicked. The constructor looks up each required view under the given root, casts it to the
 * field's type and stores it on the target. Clickable views are also kept in this class's own
 * fields. unbind reverses this once: it clears every target field, detaches the click listeners
 * and drops the target, so a second call throws. The activity must have its layout in place before
 * construction.
 */
package com.braneria.ui.emotional_institution.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;
import com.google.android.material.appbar.AppBarLayout;
import com.braneria.modulebase.widgets.DisInterceptNestedScrollView;
import com.stx.xhb.androidx.XBanner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EmotionalInstitutionDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value is how a repeated unbind is detected.
   */
  private EmotionalInstitutionDetailsActivity target;

  /**
   * This and the view fields below hold only the clickable views, so unbind can still remove their
   * listeners after the target's fields are nulled.
   */
  private View ivBackView;

  private View ivMoreView;

  private View llVipView;

  private View ivCompanyLogoView;

  private View tvApplyMemberView;

  private View tvApplyMemberTwoView;

  private View tvChatView;

  @UiThread
  public EmotionalInstitutionDetailsActivity_ViewBinding(
      EmotionalInstitutionDetailsActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmotionalInstitutionDetailsActivity_ViewBinding(
      final EmotionalInstitutionDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up, cast into the target field, saved for
    // unbind, then given a listener.
    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent from the hierarchy, so a layout missing the view fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the found view is not an AppCompatImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier one is still being
    // debounced, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All seven listeners call the same method, so onViewClicked must tell the views apart by
        // the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, com.braneria.R.id.iv_more, "field 'ivMore'", AppCompatImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are found and cast in one call and are not kept here, since unbind
    // only has to null them on the target.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.ll_vip, "field 'llVip' and method 'onViewClicked'");
    target.llVip = Utils.castView(view, com.braneria.R.id.ll_vip, "field 'llVip'", LinearLayout.class);
    llVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.braneria.R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.appbar = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, com.braneria.R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, com.braneria.R.id.banner, "field 'banner'", XBanner.class);
    target.ivTopBackground = Utils.findRequiredViewAsType(source, com.braneria.R.id.iv_top_background, "field 'ivTopBackground'", ImageView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_company_logo, "field 'ivCompanyLogo' and method 'onViewClicked'");
    target.ivCompanyLogo = Utils.castView(view, com.braneria.R.id.iv_company_logo, "field 'ivCompanyLogo'", ImageView.class);
    ivCompanyLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyName = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.middleLayout = Utils.findRequiredViewAsType(source, com.braneria.R.id.middle_layout, "field 'middleLayout'", DisInterceptNestedScrollView.class);
    target.scroll = Utils.findRequiredViewAsType(source, com.braneria.R.id.scroll, "field 'scroll'", DisInterceptNestedScrollView.class);
    target.tvVideoNum = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_video_num, "field 'tvVideoNum'", TextView.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.tv_guest_num = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_guest_num, "field 'tv_guest_num'", TextView.class);
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_apply_member, "field 'tvApplyMember' and method 'onViewClicked'");
    target.tvApplyMember = Utils.castView(view, com.braneria.R.id.tv_apply_member, "field 'tvApplyMember'", TextView.class);
    tvApplyMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_apply_member_two, "field 'tvApplyMemberTwo' and method 'onViewClicked'");
    target.tvApplyMemberTwo = Utils.castView(view, com.braneria.R.id.tv_apply_member_two, "field 'tvApplyMemberTwo'", TextView.class);
    tvApplyMemberTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIndex = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_index, "field 'tvIndex'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.labe = Utils.findRequiredViewAsType(source, com.braneria.R.id.labe, "field 'labe'", TextView.class);
    target.clBanner = Utils.findRequiredViewAsType(source, com.braneria.R.id.cl_banner, "field 'clBanner'", ConstraintLayout.class);
    target.v_cl = Utils.findRequiredViewAsType(source, com.braneria.R.id.v_cl, "field 'v_cl'", ConstraintLayout.class);
    target.tv_hot = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_hot, "field 'tv_hot'", ConstraintLayout.class);
    // Bound as a plain View, so no cast is done and any view type fits.
    target.line = Utils.findRequiredView(source, com.braneria.R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_chat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, com.braneria.R.id.tv_chat, "field 'tvChat'", TextView.class);
    tvChatView = view;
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
    // Copied to a local before the field is cleared so the target's fields can still be nulled
    // below.
    EmotionalInstitutionDetailsActivity target = this.target;
    // A second call finds the field null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds its views after unbinding.
    target.ivBack = null;
    target.ivMore = null;
    target.toolbar = null;
    target.llVip = null;
    target.magicIndicator = null;
    target.appbar = null;
    target.viewPager = null;
    target.banner = null;
    target.ivTopBackground = null;
    target.ivCompanyLogo = null;
    target.tvCompanyName = null;
    target.middleLayout = null;
    target.scroll = null;
    target.tvVideoNum = null;
    target.tv_dynamic = null;
    target.tv_guest_num = null;
    target.tvApplyMember = null;
    target.tvApplyMemberTwo = null;
    target.tvIndex = null;
    target.tvTotal = null;
    target.labe = null;
    target.clBanner = null;
    target.v_cl = null;
    target.tv_hot = null;
    target.line = null;
    target.tvChat = null;

    // Each listener is removed before the view reference is dropped; otherwise the view would keep
    // the listener, and through it the target, alive.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    llVipView.setOnClickListener(null);
    llVipView = null;
    ivCompanyLogoView.setOnClickListener(null);
    ivCompanyLogoView = null;
    tvApplyMemberView.setOnClickListener(null);
    tvApplyMemberView = null;
    tvApplyMemberTwoView.setOnClickListener(null);
    tvApplyMemberTwoView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
  }
}
