/*
 * Hooks four clickable views of DataPageActivity to its onClick and unhooks them in unbind. Every
 * listener forwards the clicked view to that same method, so the activity must tell the views
 * apart by their ids. unbind may run only once.
 */
package com.braneria.ui.user.datapage;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valdaren.braneria.R;

/**
 * 资料详情
 */
public final class DataPageActivity_ViewBinding implements Unbinder {

    private DataPageActivity target;
    private View           headView;
    private View           nameView;
    private View           sureView;
    private View           maritalStatusView;

    @UiThread
    public DataPageActivity_ViewBinding(DataPageActivity target) {this(target, target.getWindow().getDecorView());}

    @UiThread
    public DataPageActivity_ViewBinding(final DataPageActivity target, View source) {
        this.target = target;

        // The lookup throws, naming "method 'onClick'", if the id is absent, so every id bound
        // here must exist in the layout.
        headView = Utils.findRequiredView(source, R.id.ac_data_page_head, "method 'onClick'");
        headView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        nameView = Utils.findRequiredView(source, com.braneria.R.id.ac_data_page_name, "method 'onClick'");
        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        sureView = Utils.findRequiredView(source, com.braneria.R.id.ac_data_page_sure, "method 'onClick'");
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        maritalStatusView = Utils.findRequiredView(source, R.id.ac_data_page_emberMaritalStatus, "method 'onClick'");
        maritalStatusView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call throws instead of reaching views that are already null.
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching each listener drops its hold on the captured activity, so the activity can be
        // freed even if a view outlives this binding.
        headView.setOnClickListener(null);
        headView = null;
        nameView.setOnClickListener(null);
        nameView = null;
        sureView.setOnClickListener(null);
        sureView = null;
        maritalStatusView.setOnClickListener(null);
        maritalStatusView = null;
    }
}
