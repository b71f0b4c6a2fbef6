/*
 * Connects a ReportTagAdapter.ViewHolder to its cell view. The constructor looks up the name text,
 * the check icon and the content container by id and assigns them to the holder, failing if any is
 * missing or has the wrong type. unbind nulls those fields and may run only once. A repeat call
 * throws IllegalStateException, since the target reference is cleared first.
 */
package com.braneria.ui.live.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class ReportTagAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReportTagAdapter.ViewHolder target;

    @UiThread
    public ReportTagAdapter$ViewHolder_ViewBinding(ReportTagAdapter.ViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportTagAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first is what makes a second unbind fail the null check above.
        this.target = null;

        target.tvName = null;
        target.ivTag = null;
        target.rlContent = null;
    }
}
