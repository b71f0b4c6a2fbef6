/*
 * Wires MineUserInfoFragment to its inflated layout. The constructor looks up the four required
 * views into the fragment's fields and attaches debounced click listeners on the info, label and
 * auth rows, each forwarding to onViewClicked. unbind reverses all of it and may run only once; a
 * second call throws. The constructor has to run before the fragment reads any of those fields.
 */
package com.braneria.ui.user.userinfo.tab;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

/**
 * 我的资料
 */
public class MineUserInfoFragment_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null as its already-cleared marker.
     */
    private MineUserInfoFragment target;

    /**
     * Kept only so unbind can detach their click listeners.
     */
    private View viewRlInfo;
    private View viewRlLabel;
    private View viewRlAuth;

    @UiThread
    public MineUserInfoFragment_ViewBinding(final MineUserInfoFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup fails when the id is absent from source or the view has another type, with
        // the field name in the message.
        target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
        target.tvInviteTitle = Utils.findRequiredViewAsType(source, R.id.tv_invite_title, "field 'tvInviteTitle'", TextView.class);
        target.rvInvite = Utils.findRequiredViewAsType(source, R.id.rv_invite, "field 'rvInvite'", RecyclerView.class);
        target.clInvite = Utils.findRequiredViewAsType(source, R.id.cl_invite, "field 'clInvite'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_info, "method 'onViewClicked'");
        viewRlInfo = view;
        // The debouncing listener collapses rapid repeated taps on a row into a single
        // onViewClicked call, so a quick double tap does not open a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_label, "method 'onViewClicked'");
        viewRlLabel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_auth, "method 'onViewClicked'");
        viewRlAuth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineUserInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind hit the check above instead of
        // nulling the fields again.
        this.target = null;

        target.rvLabel = null;
        target.tvInviteTitle = null;
        target.rvInvite = null;
        target.clInvite = null;

        viewRlInfo.setOnClickListener(null);
        viewRlInfo = null;
        viewRlLabel.setOnClickListener(null);
        viewRlLabel = null;
        viewRlAuth.setOnClickListener(null);
        viewRlAuth = null;
    }
}
