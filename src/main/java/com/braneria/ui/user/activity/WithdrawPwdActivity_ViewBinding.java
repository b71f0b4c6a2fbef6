/*
 * Binds the withdrawal password screen's toolbar, tip text, code box and confirm button into
 * WithdrawPwdActivity's fields. Taps on the confirm button and the back icon go to the activity's
 * onViewClicked, which switches on the view id. The two-argument constructor needs the views
 * already inflated under source, because each lookup is required. unbind clears the fields and
 * listeners and throws if called a second time.
 */
package com.braneria.ui.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;
import com.lwjfork.code.CodeEditText;

public class WithdrawPwdActivity_ViewBinding implements Unbinder {
    private WithdrawPwdActivity target;

    private View view2131296492;
    private View view2131297042;

    @UiThread
    public WithdrawPwdActivity_ViewBinding(WithdrawPwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawPwdActivity_ViewBinding(final WithdrawPwdActivity target, View source) {
        this.target = target;

        View view;
        // toolbar and iv_back come from the imported com.faceunity.R, and the other ids are
        // qualified with com.braneria.R, matching the activity's own annotations.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTip = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.etPwdCode = Utils.findRequiredViewAsType(source, com.braneria.R.id.et_pwd_code, "field 'etPwdCode'", CodeEditText.class);
        // The confirm view is looked up once. It serves as the btnConfirm field, after a checked
        // cast to Button, and as a click source.
        view = Utils.findRequiredView(source, com.braneria.R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, com.braneria.R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        view2131296492 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297042 = view;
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
        WithdrawPwdActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvTip = null;
        target.etPwdCode = null;
        target.btnConfirm = null;

        // Detaching the listeners drops the references to the activity that they hold through the
        // captured target.
        view2131296492.setOnClickListener(null);
        view2131296492 = null;
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
    }
}
