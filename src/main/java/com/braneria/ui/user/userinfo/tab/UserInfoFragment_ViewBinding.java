/*
 * Binds UserInfoFragment's ten view fields to the inflated layout and sets them back to null on
 * unbind. Unlike the binding for MineUserInfoFragment, it attaches no click listeners and so keeps
 * no extra view references. The constructor must run before fillData reads any field, and unbind
 * can be called only once.
 */
package com.braneria.ui.user.userinfo.tab;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braneria.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the bindings as cleared so a second unbind throws.
     */
    private UserInfoFragment target;

    @UiThread
    public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
        this.target = target;

        // Each lookup fails when the id is missing from source or the view has another type, so a
        // layout lacking any of these ids cannot be bound.
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
        target.clLabel = Utils.findRequiredViewAsType(source, R.id.cl_label, "field 'clLabel'", ConstraintLayout.class);
        target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
        target.clUserInfo = Utils.findRequiredViewAsType(source, R.id.cl_user_info, "field 'clUserInfo'", ConstraintLayout.class);
        target.rvAuth = Utils.findRequiredViewAsType(source, R.id.rv_auth, "field 'rvAuth'", RecyclerView.class);
        target.clAuth = Utils.findRequiredViewAsType(source, R.id.cl_auth, "field 'clAuth'", ConstraintLayout.class);
        target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
        target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
        target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
        target.clInvite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'clInvite'", ConstraintLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind fail the check above.
        this.target = null;

        // After this, the fragment holds no references to the bound views.
        target.rvLabel = null;
        target.clLabel = null;
        target.rvUser = null;
        target.clUserInfo = null;
        target.rvAuth = null;
        target.clAuth = null;
        target.llEmpty = null;
        target.tvInviteTitle = null;
        target.rvInvite = null;
        target.clInvite = null;
    }
}
