/*
 * Binds the annotated view fields and the click handler of NewReportActivity to views found in a
 * source view, by default the window's decor view. Every lookup is a required one, so a missing id
 * or a wrong view type throws during construction. Both clickable views forward to onViewClicked
 * through DebouncingOnClickListener, which drops rapid repeated clicks. unbind clears the fields
 * and listeners and may be called only once; a second call throws IllegalStateException.
 */
package com.braneria.ui.live.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;
import com.braneria.modulebase.widgets.NoScrollGridView;

public class NewReportActivity_ViewBinding implements Unbinder {
  private NewReportActivity target;

  /**
   * Kept so unbind can remove the click listener from the confirm view.
   */
  private View viewBtnConfirm;

  /**
   * Kept so unbind can remove the click listener from the back view.
   */
  private View viewIvBack;

  @UiThread
  public NewReportActivity_ViewBinding(NewReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewReportActivity_ViewBinding(final NewReportActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etReportInfo = Utils.findRequiredViewAsType(source, R.id.et_report_info, "field 'etReportInfo'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvImageDesc = Utils.findRequiredViewAsType(source, R.id.tv_image_desc, "field 'tvImageDesc'", TextView.class);
    target.gvTag = Utils.findRequiredViewAsType(source, R.id.gv_tag, "field 'gvTag'", NoScrollGridView.class);
    target.gvImages = Utils.findRequiredViewAsType(source, R.id.gv_images, "field 'gvImages'", NoScrollGridView.class);
    // The confirm view is both a bound field and a click target, so it is looked up once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view only receives a click handler; no activity field holds it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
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
    NewReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind fail at the null check above.
    this.target = null;

    target.tvTitle = null;
    target.etReportInfo = null;
    target.toolbar = null;
    target.tvTips = null;
    target.tvImageDesc = null;
    target.gvTag = null;
    target.gvImages = null;
    target.btnConfirm = null;

    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
