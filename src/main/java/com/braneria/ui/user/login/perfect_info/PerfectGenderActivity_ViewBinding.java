/*
 * Binds the gender activity's views and clicks. The constructor looks up the two check icons and
 * the confirm button by id and assigns them into the activity's fields. It then routes clicks on
 * the confirm button and on the female and male rows to onViewClicked. The three clickable views
 * are kept so that unbind can detach their listeners and drop every reference to the activity.
 */
package com.braneria.ui.user.login.perfect_info;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class PerfectGenderActivity_ViewBinding implements Unbinder {
    private PerfectGenderActivity target;

    private View confirmView;
    private View femaleView;
    private View maleView;

    @UiThread
    public PerfectGenderActivity_ViewBinding(PerfectGenderActivity target) {
        // The decor view is the default search root, so this only finds views once the activity's
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PerfectGenderActivity_ViewBinding(PerfectGenderActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is missing from the layout or the view has the wrong
        // type, and the message names the field.
        target.ivCheckedFemale = Utils.findRequiredViewAsType(source, R.id.iv_checked_female, "field 'ivCheckedFemale'", ImageView.class);
        target.ivCheckedMale = Utils.findRequiredViewAsType(source, R.id.iv_checked_male, "field 'ivCheckedMale'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        confirmView = view;
        // The debouncing listener drops rapid repeat clicks, on top of the button disabling done
        // in the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_female, "method 'onViewClicked'");
        femaleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_male, "method 'onViewClicked'");
        maleView = view;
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
        PerfectGenderActivity target = this.target;
        // A second unbind throws instead of passing silently, because target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivCheckedFemale = null;
        target.ivCheckedMale = null;
        target.btnConfirm = null;

        // Listeners are removed before the views are dropped, so the views no longer hold
        // listeners that call into the activity.
        confirmView.setOnClickListener(null);
        confirmView = null;
        femaleView.setOnClickListener(null);
        femaleView = null;
        maleView.setOnClickListener(null);
        maleView = null;
    }
}
