/*
 * Connects a ReportImageListAdapter.ViewHolder to its cell view. The constructor looks up the
 * photo, delete and add views by id and assigns them to the holder's fields, failing if any view
 * is missing or has the wrong type. unbind clears those fields and works once. A second call
 * throws IllegalStateException, because the target has already been set to null.
 */
package com.braneria.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class ReportImageListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReportImageListAdapter.ViewHolder target;

    @UiThread
    public ReportImageListAdapter$ViewHolder_ViewBinding(ReportImageListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
        target.ivDel = Utils.findRequiredViewAsType(source, R.id.iv_del, "field 'ivDel'", ImageView.class);
        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportImageListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target before clearing the fields means any repeated unbind hits the check
        // above.
        this.target = null;

        target.ivPhoto = null;
        target.ivDel = null;
        target.llAdd = null;
    }
}
