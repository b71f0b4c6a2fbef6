/*
 * Attaches the edit-profile screen's views to EditUserInfoActivity. It looks up each view by id
 * under a root view and stores it in the matching activity field. Taps on the back icon, save
 * text, avatar and every row go to the activity's single onViewClicked handler, which tells them
 * apart by view id. Rows that need only a click handler are kept in this object's own fields, not
 * on the activity. unbind may run once; it nulls the activity's view fields and removes every
 * listener set here, and a second call throws.
 */
package com.braneria.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

/**
 * Holds the activity as target while bound; each viewXxx field keeps a clickable view so unbind
 * can detach its listener, including rows the activity has no field for.
 */
public class EditUserInfoActivity_ViewBinding implements Unbinder {
  private EditUserInfoActivity target;

  private View viewIvBack;

  private View viewTvSave;

  private View viewIvAvatar;

  private View viewRlCity;

  private View viewRlBirth;

  private View viewRlHeight;

  private View viewRlWeight;

  private View viewRlAvatar;

  private View viewRlJob;

  private View viewRlMonthlyProfile;

  private View viewRlMaritalStatus;

  private View viewRlHasChildren;

  private View viewRlEducation;

  /**
   * Uses the window's decor view as the search root, so this must run after the activity's content
   * view is set, or the required lookups fail.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(EditUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is absent under source, and the
   * quoted text names the field or method in that error; castView throws likewise when the view is
   * not of the expected class.
   */
  @UiThread
  public EditUserInfoActivity_ViewBinding(final EditUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The back icon both fills ivBack and gets a click handler, so it is found once and reused
    // through the local view variable.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled and re-enabled on the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Save shares the back icon's handler, so onViewClicked must branch on R.id.tv_save to act on
    // it.
    view = Utils.findRequiredView(source, com.braneria.R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, com.braneria.R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views are fetched and cast in one step; they get no listener, so this binding
    // needs no extra field for them.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etNikeName = Utils.findRequiredViewAsType(source, com.braneria.R.id.et_nike_name, "field 'etNikeName'", AppCompatEditText.class);
    target.tvUserCity = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_user_city, "field 'tvUserCity'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_weight, "field 'tvWeight'", TextView.class);
    // These two ids are resolved from com.valdaren.braneria.R, while the neighbouring lookups use
    // com.braneria.R or com.faceunity.R.
    target.tvOccupation = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.tv_occupation, "field 'tvOccupation'", TextView.class);
    target.tvMonthlyProfile = Utils.findRequiredViewAsType(source, com.valdaren.braneria.R.id.tv_monthlyProfile, "field 'tvMonthlyProfile'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    target.tvHasChildren = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_has_children, "field 'tvHasChildren'", TextView.class);
    target.tvEducationBackground = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_education_background, "field 'tvEducationBackground'", TextView.class);
    target.etUserSignature = Utils.findRequiredViewAsType(source, com.braneria.R.id.et_user_signature, "field 'etUserSignature'", EditText.class);
    target.tvGender = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_gender, "field 'tvGender'", TextView.class);
    // The avatar image is both a field and a click target, so it follows the same find, cast,
    // store and listen pattern as the back icon.
    view = Utils.findRequiredView(source, com.braneria.R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, com.braneria.R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    viewIvAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the row containers have only a click handler and no activity field, so each
    // view is held only in this binding for later listener removal.
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_city, "method 'onViewClicked'");
    viewRlCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_birth, "method 'onViewClicked'");
    viewRlBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_height, "method 'onViewClicked'");
    viewRlHeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_weight, "method 'onViewClicked'");
    viewRlWeight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_avatar, "method 'onViewClicked'");
    viewRlAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_job, "method 'onViewClicked'");
    viewRlJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_monthly_profile, "method 'onViewClicked'");
    viewRlMonthlyProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_marital_status, "method 'onViewClicked'");
    viewRlMaritalStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_has_children, "method 'onViewClicked'");
    viewRlHasChildren = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.rl_education, "method 'onViewClicked'");
    viewRlEducation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a repeated call hits the null check and throws instead
   * of running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the view tree once unbound.
    target.ivBack = null;
    target.tvSave = null;
    target.toolbar = null;
    target.etNikeName = null;
    target.tvUserCity = null;
    target.tvBirthday = null;
    target.tvUserHeight = null;
    target.tvWeight = null;
    target.tvOccupation = null;
    target.tvMonthlyProfile = null;
    target.tvMaritalStatus = null;
    target.tvHasChildren = null;
    target.tvEducationBackground = null;
    target.etUserSignature = null;
    target.tvGender = null;
    target.ivAvatar = null;

    // Each anonymous listener captures target, so removing them keeps the views from holding the
    // activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvAvatar.setOnClickListener(null);
    viewIvAvatar = null;
    viewRlCity.setOnClickListener(null);
    viewRlCity = null;
    viewRlBirth.setOnClickListener(null);
    viewRlBirth = null;
    viewRlHeight.setOnClickListener(null);
    viewRlHeight = null;
    viewRlWeight.setOnClickListener(null);
    viewRlWeight = null;
    viewRlAvatar.setOnClickListener(null);
    viewRlAvatar = null;
    viewRlJob.setOnClickListener(null);
    viewRlJob = null;
    viewRlMonthlyProfile.setOnClickListener(null);
    viewRlMonthlyProfile = null;
    viewRlMaritalStatus.setOnClickListener(null);
    viewRlMaritalStatus = null;
    viewRlHasChildren.setOnClickListener(null);
    viewRlHasChildren = null;
    viewRlEducation.setOnClickListener(null);
    viewRlEducation = null;
  }
}
