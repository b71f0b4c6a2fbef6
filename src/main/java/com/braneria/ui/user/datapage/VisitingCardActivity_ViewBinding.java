/*
 * Hooks eight clickable views of VisitingCardActivity to its single onClick method and releases
 * them in unbind. Lookups start from a source view, by default the window's decor view. Every
 * listener passes the clicked view on, so the activity branches on its id. Views are bound and
 * released in the same order, and unbind may run only once.
 */
package com.braneria.ui.user.datapage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

/**
 * 我的名片(交友名片)
 */
public final class VisitingCardActivity_ViewBinding implements Unbinder {

    /**
     * Non-null exactly while bound; unbind checks it to refuse a second release.
     */
    private VisitingCardActivity target;
    private View             backView;
    private View             heightView;
    private View             educationBackgroundView;
    private View             occupationView;
    private View             monthlyProfileView;
    private View    cityView;
    private View    saveView;
    private View    birthView;

    @UiThread
    public VisitingCardActivity_ViewBinding(VisitingCardActivity target) {this(target, target.getWindow().getDecorView());}

    @UiThread
    public VisitingCardActivity_ViewBinding(final VisitingCardActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is absent from source. One missing view then aborts the
        // constructor, and the views bound after it get no listener.
        backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        // Clicks pass through a debouncing listener, which ignores a repeat click that arrives
        // before the previous one has been dispatched.
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The ids come from more than one R class. Whichever class supplies it, each id must match
        // a view in the inflated layout.
        heightView = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_height, "method 'onClick'");
        heightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        educationBackgroundView = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_educationBackground, "method 'onClick'");
        educationBackgroundView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        occupationView = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_occupation, "method 'onClick'");
        occupationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        monthlyProfileView = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_monthlyProfile, "method 'onClick'");
        monthlyProfileView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        cityView = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_city, "method 'onClick'");
        cityView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Save goes to the same onClick as the field views, so onClick must recognise its id to
        // act on it.
        saveView = Utils.findRequiredView(source, com.braneria.R.id.tv_save, "method 'onClick'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Like every listener here, this one holds the final target parameter, which keeps the
        // activity reachable until unbind clears the listener.
        birthView = Utils.findRequiredView(source, com.valdaren.braneria.R.id.tv_birth, "method 'onClick'");
        birthView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // This guard stops a double release, which would otherwise run into the views already set
        // to null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners, not just nulling the fields, lets the activity be freed even if
        // a view lives on.
        backView.setOnClickListener(null);
        backView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        educationBackgroundView.setOnClickListener(null);
        educationBackgroundView = null;
        occupationView.setOnClickListener(null);
        occupationView = null;
        monthlyProfileView.setOnClickListener(null);
        monthlyProfileView = null;
        cityView.setOnClickListener(null);
        cityView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        birthView.setOnClickListener(null);
        birthView = null;
    }
}
