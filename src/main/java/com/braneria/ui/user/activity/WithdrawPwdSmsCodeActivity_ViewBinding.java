/*
 * Binds the SMS code screen's toolbar, code box, sent-to text and resend tip into
 * WithdrawPwdSmsCodeActivity's fields. Taps on the resend tip and the back icon go to the
 * activity's onViewClicked. Every lookup is required, so the layout must contain all these ids
 * when the constructor runs. unbind nulls the fields, detaches both listeners and throws on a
 * second call.
 */
package com.braneria.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;
import com.lwjfork.code.CodeEditText;

public class WithdrawPwdSmsCodeActivity_ViewBinding implements Unbinder {
    private WithdrawPwdSmsCodeActivity target;

    private View view2131298228;
    private View view2131297042;

    @UiThread
    public WithdrawPwdSmsCodeActivity_ViewBinding(WithdrawPwdSmsCodeActivity target) {
        // Lookups start from the window's decor view, so any view in the activity window can
        // match.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawPwdSmsCodeActivity_ViewBinding(final WithdrawPwdSmsCodeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etCode = Utils.findRequiredViewAsType(source, com.braneria.R.id.et_code, "field 'etCode'", CodeEditText.class);
        target.tvSmsCodeTips = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_sms_code_tips, "field 'tvSmsCodeTips'", TextView.class);
        // tvTips is both a field and a click source. One lookup feeds both, with a checked cast to
        // TextView.
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_tips, "field 'tvTips' and method 'onViewClicked'");
        target.tvTips = Utils.castView(view, com.braneria.R.id.tv_tips, "field 'tvTips'", TextView.class);
        view2131298228 = view;
        // The debouncing listener forwards to onViewClicked, where tv_tips triggers a fresh SMS
        // request.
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
        WithdrawPwdSmsCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etCode = null;
        target.tvSmsCodeTips = null;
        target.tvTips = null;

        // Listeners are cleared before the references are dropped, because these fields are the
        // only handles this binding keeps to the clicked views.
        view2131298228.setOnClickListener(null);
        view2131298228 = null;
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
    }
}
