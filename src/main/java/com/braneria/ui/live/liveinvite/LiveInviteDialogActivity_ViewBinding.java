/*
 * Connects LiveInviteDialogActivity's annotated fields and its click handler to the layout. The
 * constructor looks up every field by id, failing if a view is missing or of the wrong type. It
 * attaches a debouncing click listener to the cancel view, the two accept views and the two
 * agreement links, and each listener forwards to onViewClicked. Those five views are kept in
 * fields so that unbind can detach their listeners after clearing the activity's references, and
 * unbind may run only once.
 */
package com.braneria.ui.live.liveinvite;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class LiveInviteDialogActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private LiveInviteDialogActivity target;

  /**
   * The clickable views are held here separately because cancel and the two agreement links have
   * no field on the activity, and unbind needs all five to remove their listeners.
   */
  private View viewGoSee;

  private View viewGoSeeOne;

  private View viewProtocol1;

  private View viewProtocol;

  private View viewCancel;

  @UiThread
  public LiveInviteDialogActivity_ViewBinding(LiveInviteDialogActivity target) {
    // Uses the window's decor view as the root for every lookup, so each id must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveInviteDialogActivity_ViewBinding(final LiveInviteDialogActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the named class; the
    // quoted text names the field in that error message.
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvNikeName = Utils.findRequiredViewAsType(source, R.id.tv_nike_name, "field 'tvNikeName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    target.tvUserCity = Utils.findRequiredViewAsType(source, R.id.tv_user_city, "field 'tvUserCity'", TextView.class);
    target.tvUserHeight = Utils.findRequiredViewAsType(source, R.id.tv_user_height, "field 'tvUserHeight'", TextView.class);
    target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'tvRoomName'", TextView.class);
    // The accept view is both a field and a click source, so it is found once, cast into the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_go_see, "field 'ivGoSee' and method 'onViewClicked'");
    target.ivGoSee = Utils.castView(view, R.id.iv_go_see, "field 'ivGoSee'", ImageView.class);
    viewGoSee = view;
    // The debouncing listener ignores clicks that arrive before the main thread re-enables it
    // after the previous one, and that state is shared across these listeners, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlNoGuest = Utils.findRequiredViewAsType(source, R.id.rl_no_guest, "field 'rlNoGuest'", RelativeLayout.class);
    target.ivUserPhotoOne = Utils.findRequiredViewAsType(source, R.id.iv_user_photo_one, "field 'ivUserPhotoOne'", ImageView.class);
    target.tvNikeNameOne = Utils.findRequiredViewAsType(source, R.id.tv_nike_name_one, "field 'tvNikeNameOne'", TextView.class);
    target.llNikeNameOne = Utils.findRequiredViewAsType(source, R.id.ll_nike_name_one, "field 'llNikeNameOne'", LinearLayout.class);
    target.tvUserAgeOne = Utils.findRequiredViewAsType(source, R.id.tv_user_age_one, "field 'tvUserAgeOne'", TextView.class);
    target.tvUserCityOne = Utils.findRequiredViewAsType(source, R.id.tv_user_city_one, "field 'tvUserCityOne'", TextView.class);
    target.tvUserHeightOne = Utils.findRequiredViewAsType(source, R.id.tv_user_height_one, "field 'tvUserHeightOne'", TextView.class);
    target.ivMatchmakerPhoto = Utils.findRequiredViewAsType(source, R.id.iv_matchmaker_photo, "field 'ivMatchmakerPhoto'", ImageView.class);
    target.flMatchmakerPhotoOne = Utils.findRequiredViewAsType(source, R.id.fl_matchmaker_photo_one, "field 'flMatchmakerPhotoOne'", FrameLayout.class);
    target.tvTitleOne = Utils.findRequiredViewAsType(source, R.id.tv_title_one, "field 'tvTitleOne'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_go_see_one, "field 'ivGoSeeOne' and method 'onViewClicked'");
    target.ivGoSeeOne = Utils.castView(view, R.id.iv_go_see_one, "field 'ivGoSeeOne'", ImageView.class);
    viewGoSeeOne = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOneGuest = Utils.findRequiredViewAsType(source, R.id.ll_one_guest, "field 'llOneGuest'", LinearLayout.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.cbAgree1 = Utils.findRequiredViewAsType(source, R.id.cb_agree1, "field 'cbAgree1'", CheckBox.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The agreement links and the cancel button are bound only for clicks, so the error text
    // mentions the method alone.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClicked'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    viewProtocol1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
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
    LiveInviteDialogActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the check above.
    this.target = null;

    // Nulling these fields drops the activity's references to its layout; any use of them
    // afterwards sees null.
    target.ivUserPhoto = null;
    target.tvNikeName = null;
    target.tvUserAge = null;
    target.tvUserCity = null;
    target.tvUserHeight = null;
    target.tvRoomName = null;
    target.ivGoSee = null;
    target.rlNoGuest = null;
    target.ivUserPhotoOne = null;
    target.tvNikeNameOne = null;
    target.llNikeNameOne = null;
    target.tvUserAgeOne = null;
    target.tvUserCityOne = null;
    target.tvUserHeightOne = null;
    target.ivMatchmakerPhoto = null;
    target.flMatchmakerPhotoOne = null;
    target.tvTitleOne = null;
    target.ivGoSeeOne = null;
    target.llOneGuest = null;
    target.cbAgree = null;
    target.cbAgree1 = null;
    target.llContent = null;

    // The listeners are detached from each stored view so the views no longer hold callbacks into
    // the activity.
    viewGoSee.setOnClickListener(null);
    viewGoSee = null;
    viewGoSeeOne.setOnClickListener(null);
    viewGoSeeOne = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewProtocol1.setOnClickListener(null);
    viewProtocol1 = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
