/*
 * Wires the manifesto screen's views to its activity. It looks up the toolbar, the manifesto edit
 * box and the tips text and stores them in the activity's fields. It sends taps on the back icon
 * and on the save label to the activity's single onViewClicked handler, which tells them apart by
 * view id. The constructor must run after the layout is inflated, because every lookup is required
 * and throws when the id is absent. unbind reverses all of this and may be called only once.
 */
package com.braneria.ui.user.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class UserManifestoActivity_ViewBinding implements Unbinder {
    private UserManifestoActivity target;

    private View view2131297042;
    private View viewSave;

    @UiThread
    public UserManifestoActivity_ViewBinding(UserManifestoActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserManifestoActivity_ViewBinding(final UserManifestoActivity target, View source) {
        this.target = target;

        View view;
        // toolbar and iv_back resolve through the imported com.faceunity.R, and the other ids are
        // qualified with com.braneria.R. Each must match the resource class the activity's layout
        // actually uses.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etManifesto = Utils.findRequiredViewAsType(source, com.braneria.R.id.et_manifesto, "field 'etManifesto'", EditText.class);
        target.tvTips = Utils.findRequiredViewAsType(source, com.braneria.R.id.tv_tips, "field 'tvTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131297042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_save, "method 'onViewClicked'");
        viewSave = view;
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
        UserManifestoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.etManifesto = null;
        target.tvTips = null;

        // The listeners are detached so the clicked views stop holding the anonymous listeners,
        // which capture the activity.
        view2131297042.setOnClickListener(null);
        view2131297042 = null;
        viewSave.setOnClickListener(null);
        viewSave = null;
    }
}
