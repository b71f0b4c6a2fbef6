/*
 * Connects SearchMatchmakerResultActivity's annotated fields to views in its layout, and routes
 * clicks on iv_del and tv_cancel to the activity's onViewClicked through debouncing listeners. The
 * constructor fills the fields and listeners, and unbind reverses both. The two click views are
 * kept in fields so that unbind can detach their listeners.
 */
package com.braneria.ui.search.matchmaker.result;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.modulebase.widgets.MultiStateView;
import com.valdaren.braneria.R;

public class SearchMatchmakerResultActivity_ViewBinding implements Unbinder {
    private SearchMatchmakerResultActivity target;

    private View ivDelView;
    private View view2;

    @UiThread
    public SearchMatchmakerResultActivity_ViewBinding(SearchMatchmakerResultActivity target) {
        // With no root given, the activity's window decor view is used to look up every bound
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMatchmakerResultActivity_ViewBinding(final SearchMatchmakerResultActivity target, View source) {
        this.target = target;

        // A required lookup fails with an exception naming the field if the id is missing from the
        // layout, so the layout must contain every bound id.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view;
        // iv_del is both a field and a click target, so one lookup serves both, and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, com.braneria.R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, com.braneria.R.id.iv_del, "field 'ivDel'", ImageView.class);
        ivDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvResult = Utils.findRequiredViewAsType(source, com.braneria.R.id.rv_result, "field 'rvResult'", RecyclerView.class);
        target.mvState = Utils.findRequiredViewAsType(source, com.braneria.R.id.mv_state, "field 'mvState'", MultiStateView.class);
        // tv_cancel is bound only for clicks. No activity field holds it, so only view2 keeps a
        // reference.
        view = Utils.findRequiredView(source, com.braneria.R.id.tv_cancel, "method 'onViewClicked'");
        view2 = view;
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
        SearchMatchmakerResultActivity target = this.target;
        // A second unbind throws, because the target was already cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The activity's view fields are set to null, so code running after unbind must not touch
        // them.
        target.etSearch = null;
        target.ivDel = null;
        target.rvResult = null;
        target.mvState = null;

        // Detaching the listeners stops later clicks from reaching onViewClicked.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        view2.setOnClickListener(null);
        view2 = null;
    }
}
