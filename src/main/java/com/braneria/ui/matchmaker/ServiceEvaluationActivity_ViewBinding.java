/*
 * Connects a ServiceEvaluationActivity to its views using ButterKnife. The constructor finds the
 * toolbar, image, name, rating bar and text field under a root view, stores them on the activity,
 * and sends clicks on the back and suer views to the activity. unbind undoes all of this, and it
 * can run only once.
 */
package com.braneria.ui.matchmaker;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class ServiceEvaluationActivity_ViewBinding implements Unbinder {
  private ServiceEvaluationActivity target;

  private View viewIvBack;

  private View viewSuer;

  @UiThread
  public ServiceEvaluationActivity_ViewBinding(ServiceEvaluationActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceEvaluationActivity_ViewBinding(final ServiceEvaluationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted text names the field in that error. The toolbar and iv_back ids come from
    // com.faceunity.R, and the other ids come from com.braneria.R.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.img = Utils.findRequiredViewAsType(source, com.braneria.R.id.img, "field 'img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, com.braneria.R.id.name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, com.braneria.R.id.level, "field 'level'", RatingBar.class);
    target.content = Utils.findRequiredViewAsType(source, com.braneria.R.id.content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The view is kept so that unbind can detach its listener later.
    viewIvBack = view;
    // Both listeners forward to the same target.onClick with the clicked view, so the activity
    // must tell them apart by that view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.braneria.R.id.suer, "method 'onClick'");
    viewSuer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceEvaluationActivity target = this.target;
    // The first call sets target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.img = null;
    target.name = null;
    target.level = null;
    target.content = null;

    // Clearing the listeners stops the views from holding the anonymous listeners, which refer to
    // the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewSuer.setOnClickListener(null);
    viewSuer = null;
  }
}
