/*
 * Fills the view fields of a LiveFragment from its inflated layout and routes clicks on three of
 * those views to the fragment's onViewClicked. The constructor looks up every view by id under
 * source and assigns it straight into the fragment. For the clickable views it also keeps its own
 * reference, so that unbind can detach the listener after the fragment's fields are cleared.
 * unbind is the only way to release the fragment, and it may run once per binding.
 */
package com.braneria.ui.live.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.braneria.widgets.LiveGuestView;
import com.braneria.widgets.LiveInfoView;

public class LiveFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind; a null value marks the bindings as already
   * cleared.
   */
  private LiveFragment target;

  /**
   * These are kept apart from the fragment's fields because unbind nulls those fields before it
   * detaches the listeners.
   */
  private View btnWhisperLeftView;
  private View btnWhisperRightView;
  private View tvRoomCodeView;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // If an id is missing from source or the view has a different class, the lookup throws, and
    // the quoted description names the field in the error.
    target.flTop = Utils.findRequiredViewAsType(source, R.id.fl_top, "field 'flTop'", FrameLayout.class);
    target.flLeft = Utils.findRequiredViewAsType(source, R.id.fl_left, "field 'flLeft'", FrameLayout.class);
    target.flRight = Utils.findRequiredViewAsType(source, R.id.fl_right, "field 'flRight'", FrameLayout.class);
    target.testTop = Utils.findRequiredViewAsType(source, R.id.test_top, "field 'testTop'", LiveInfoView.class);
    target.testLeft = Utils.findRequiredViewAsType(source, R.id.test_left, "field 'testLeft'", LiveInfoView.class);
    target.testRight = Utils.findRequiredViewAsType(source, R.id.test_right, "field 'testRight'", LiveInfoView.class);
    // The description names both the field and the method because this one view is used for each
    // of them; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.btn_whisper_left, "field 'btnWhisperLeft' and method 'onViewClicked'");
    target.btnWhisperLeft = Utils.castView(view, R.id.btn_whisper_left, "field 'btnWhisperLeft'", Button.class);
    btnWhisperLeftView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before it re-enables itself, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);}
    });
    view = Utils.findRequiredView(source, R.id.btn_whisper_right, "field 'btnWhisperRight' and method 'onViewClicked'");
    target.btnWhisperRight = Utils.castView(view, R.id.btn_whisper_right, "field 'btnWhisperRight'", Button.class);
    btnWhisperRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);}
    });
    // All three listeners call the same onViewClicked, so the fragment has to tell the views apart
    // by their id.
    view = Utils.findRequiredView(source, R.id.tv_room_code, "field 'tvRoomCode' and method 'onViewClicked'");
    target.tvRoomCode = Utils.castView(view, R.id.tv_room_code, "field 'tvRoomCode'", TextView.class);
    tvRoomCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {target.onViewClicked(p0);}
    });
    target.groupAssists = Utils.findRequiredViewAsType(source, R.id.group_assists, "field 'groupAssists'", Group.class);
    target.lgvLeftAssistsOne = Utils.findRequiredViewAsType(source, R.id.lgv_left_assists_one, "field 'lgvLeftAssistsOne'", LiveGuestView.class);
    target.lgvLeftAssistsTwo = Utils.findRequiredViewAsType(source, R.id.lgv_left_assists_two, "field 'lgvLeftAssistsTwo'", LiveGuestView.class);
    target.lgvRightAssistsOne = Utils.findRequiredViewAsType(source, R.id.lgv_right_assists_one, "field 'lgvRightAssistsOne'", LiveGuestView.class);
    target.lgvRightAssistsTwo = Utils.findRequiredViewAsType(source, R.id.lgv_right_assists_two, "field 'lgvRightAssistsTwo'", LiveGuestView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target null and throws, so each binding can be released only once.
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flTop = null;
    target.flLeft = null;
    target.flRight = null;
    target.testTop = null;
    target.testLeft = null;
    target.testRight = null;
    target.btnWhisperLeft = null;
    target.btnWhisperRight = null;
    target.tvRoomCode = null;
    target.groupAssists = null;
    target.lgvLeftAssistsOne = null;
    target.lgvLeftAssistsTwo = null;
    target.lgvRightAssistsOne = null;
    target.lgvRightAssistsTwo = null;

    // Each anonymous listener captures the final target parameter, so the listeners are removed to
    // stop the views from keeping the fragment reachable.
    btnWhisperLeftView.setOnClickListener(null);
    btnWhisperLeftView = null;
    btnWhisperRightView.setOnClickListener(null);
    btnWhisperRightView = null;
    tvRoomCodeView.setOnClickListener(null);
    tvRoomCodeView = null;
  }
}
