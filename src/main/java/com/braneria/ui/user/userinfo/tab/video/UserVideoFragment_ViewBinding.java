/*
 * Binds and unbinds the fragment's two views by id. The constructor looks up rv_video and ll_empty
 * in the source view and assigns them to the target, and unbind clears both fields.
 */
package com.braneria.ui.user.userinfo.tab.video;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class UserVideoFragment_ViewBinding implements Unbinder {
  private UserVideoFragment target;

  @UiThread
  public UserVideoFragment_ViewBinding(UserVideoFragment target, View source) {
    this.target = target;

    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVideoFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.llEmpty = null;
  }
}
