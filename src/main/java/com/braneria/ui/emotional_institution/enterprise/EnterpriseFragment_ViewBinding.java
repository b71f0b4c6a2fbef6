/*
 * Looks up the fragment's recyclerView field from the R.id.recyclerView view when constructed, and
 * clears that field on unbind.
 */
package com.braneria.ui.emotional_institution.enterprise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.faceunity.R;

public class EnterpriseFragment_ViewBinding implements Unbinder {
  private EnterpriseFragment target;

  @UiThread
  public EnterpriseFragment_ViewBinding(EnterpriseFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnterpriseFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
