/*
 * Binds UploadUserPhotoActivity's take-photo, album and cancel buttons from a root view into the
 * activity's fields. Each tap goes through a debounced listener to the one onViewClicked, which
 * branches on view id. Each button is also kept here so that unbind can remove its listener.
 */
package com.braneria.ui.user.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class UploadUserPhotoActivity_ViewBinding implements Unbinder {
  private UploadUserPhotoActivity target;

  private View viewBtnTakePhoto;

  private View viewBtnAlbum;

  private View viewBtnCancel;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  @UiThread
  public UploadUserPhotoActivity_ViewBinding(UploadUserPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadUserPhotoActivity_ViewBinding(final UploadUserPhotoActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view is not an
    // AppCompatButton; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.btn_take_photo, "field 'btnTakePhoto' and method 'onViewClicked'");
    target.btnTakePhoto = Utils.castView(view, R.id.btn_take_photo, "field 'btnTakePhoto'", AppCompatButton.class);
    viewBtnTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_album, "field 'btnAlbum' and method 'onViewClicked'");
    target.btnAlbum = Utils.castView(view, R.id.btn_album, "field 'btnAlbum'", AppCompatButton.class);
    viewBtnAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", AppCompatButton.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Callable once: target is cleared before the fields are, so a second call throws. Removing the
   * listeners stops the buttons from holding the activity through them.
   */
  @Override
  @CallSuper
  public void unbind() {
    UploadUserPhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTakePhoto = null;
    target.btnAlbum = null;
    target.btnCancel = null;

    viewBtnTakePhoto.setOnClickListener(null);
    viewBtnTakePhoto = null;
    viewBtnAlbum.setOnClickListener(null);
    viewBtnAlbum = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
  }
}
