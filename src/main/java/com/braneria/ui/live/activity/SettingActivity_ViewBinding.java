/*
 * Binds SettingActivity's layout views to its fields and routes their clicks to its handlers, in
 * the ButterKnife manner. The constructor looks up each view under the given root and fails if a
 * required view is absent. Clicks are wrapped in DebouncingOnClickListener: mail_list goes to
 * onClick, and every other clickable row goes to onViewClicked. unbind reverses this by nulling
 * the activity's fields and detaching each listener it attached, and it may run only once.
 */
package com.braneria.ui.live.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private SettingActivity target;

    /**
     * Views that received click listeners, kept so that unbind can detach each one.
     */
    private View backView;
    private View mailListView;
    private View updatePassView;
    private View feedbackView;
    private View clearCacheView;
    private View aboutView;
    private View toLogoutView;
    private View addressView;
    private View invoiceView;


    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Without an explicit root, the window's decor view is searched, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // findRequiredView and its typed variant throw when the id is missing or the cast fails,
        // and the given description names the field and handler in the message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
        backView = view;
        // The debouncing wrapper drops repeated clicks that arrive in quick succession before
        // forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.homeV = Utils.findRequiredView(source, com.braneria.R.id.home_v, "field 'homeV'");
        target.icDivision = Utils.findRequiredView(source, com.braneria.R.id.ic_division, "field 'icDivision'");
        target.magVideo = Utils.findRequiredView(source, com.braneria.R.id.mag_video, "field 'magVideo'");
        target.videoSwitch = Utils.findRequiredViewAsType(source, com.braneria.R.id.video_switch, "field 'videoSwitch'", SwitchCompat.class);
        target.privacy = Utils.findRequiredView(source, com.braneria.R.id.privacy, "field 'privacy'");
        target.icPrivacy = Utils.findRequiredView(source, com.braneria.R.id.ic_privacy, "field 'icPrivacy'");
        target.title = Utils.findRequiredViewAsType(source, com.braneria.R.id.title, "field 'title'", TextView.class);
        target.icPrivacyTitle = Utils.findRequiredViewAsType(source, com.braneria.R.id.ic_privacy_title, "field 'icPrivacyTitle'", TextView.class);
        // The contacts row goes to onClick rather than onViewClicked, matching the activity's
        // separate handler for it.
        view = Utils.findRequiredView(source, com.braneria.R.id.mail_list, "field 'mailList' and method 'onClick'");
        target.mailList = Utils.castView(view, com.braneria.R.id.mail_list, "field 'mailList'", TextView.class);
        mailListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.update_pass, "field 'updatePass' and method 'onViewClicked'");
        target.updatePass = Utils.castView(view, com.braneria.R.id.update_pass, "field 'updatePass'", TextView.class);
        updatePassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.feedback, "field 'feedback' and method 'onViewClicked'");
        target.feedback = Utils.castView(view, com.braneria.R.id.feedback, "field 'feedback'", TextView.class);
        feedbackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.clear_cache, "field 'clearCache' and method 'onViewClicked'");
        target.clearCache = Utils.castView(view, com.braneria.R.id.clear_cache, "field 'clearCache'", TextView.class);
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.about, "field 'about' and method 'onViewClicked'");
        target.about = Utils.castView(view, com.braneria.R.id.about, "field 'about'", TextView.class);
        aboutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.to_logout, "field 'toLogout' and method 'onViewClicked'");
        target.toLogout = Utils.castView(view, com.braneria.R.id.to_logout, "field 'toLogout'", TextView.class);
        toLogoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.clear_cache_size = Utils.findRequiredViewAsType(source, com.braneria.R.id.clear_cache_size, "field 'clear_cache_size'", TextView.class);
        target.tvVersionCode = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_version_code, "field 'tvVersionCode'", TextView.class);
        target.lineMail = Utils.findRequiredView(source, com.braneria.R.id.line_mail, "field 'lineMail'");
        // The invoice and address rows have no field in the activity; they are looked up only to
        // attach click handling.
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_invoice, "method 'onViewClicked'");
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_address, "method 'onViewClicked'");
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingActivity target = this.target;
        // A second call finds target null and throws instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the binding is marked spent at once.
        this.target = null;

        target.toolbar = null;
        target.iv_back = null;
        target.homeV = null;
        target.icDivision = null;
        target.magVideo = null;
        target.videoSwitch = null;
        target.privacy = null;
        target.icPrivacy = null;
        target.title = null;
        target.icPrivacyTitle = null;
        target.mailList = null;
        target.updatePass = null;
        target.feedback = null;
        target.clearCache = null;
        target.about = null;
        target.toLogout = null;
        target.clear_cache_size = null;
        target.tvVersionCode = null;
        target.lineMail = null;

        // Listeners are removed through the kept views rather than the activity fields, because
        // those fields were just nulled and the invoice and address rows have none.
        backView.setOnClickListener(null);
        backView = null;
        mailListView.setOnClickListener(null);
        mailListView = null;
        updatePassView.setOnClickListener(null);
        updatePassView = null;
        feedbackView.setOnClickListener(null);
        feedbackView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        aboutView.setOnClickListener(null);
        aboutView = null;
        toLogoutView.setOnClickListener(null);
        toLogoutView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        addressView.setOnClickListener(null);
        addressView = null;
    }
}
