/*
 * ButterKnife binding for AboutActivity. The constructor resolves the two text views and wires
 * each of the five clickable views to onViewClicked through a DebouncingOnClickListener, keeping
 * every clicked view in a field. unbind clears the text fields, then detaches and drops each
 * listener through those saved references. The one-argument constructor binds against the window's
 * decor view, so the content view must already be set.
 */
package com.braneria.ui.user.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    /**
     * These fields are kept only so unbind can remove the listeners. tvPhone is the only one of
     * these views that the activity also holds.
     */
    private View phoneView;
    private View backView;
    private View aggreMentView;
    private View exemptionView;
    private View privacyView;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        this.target = target;

        View view;
        target.tvVersionCode = Utils.findRequiredViewAsType(source, R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        // tv_phone is both a bound field and a click target. It is found once, cast to TextView
        // and given a listener, and the description names both uses in the error raised when the
        // id is missing.
        view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onViewClicked'");
        target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        phoneView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_aggre_ment, "method 'onViewClicked'");
        aggreMentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_exemption, "method 'onViewClicked'");
        exemptionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
        privacyView = view;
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
        AboutActivity target = this.target;
        // target serves as the bound flag. Calling unbind a second time throws instead of calling
        // setOnClickListener on views already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvVersionCode = null;
        target.tvPhone = null;

        phoneView.setOnClickListener(null);
        phoneView = null;
        backView.setOnClickListener(null);
        backView = null;
        aggreMentView.setOnClickListener(null);
        aggreMentView = null;
        exemptionView.setOnClickListener(null);
        exemptionView = null;
        privacyView.setOnClickListener(null);
        privacyView = null;
    }
}
