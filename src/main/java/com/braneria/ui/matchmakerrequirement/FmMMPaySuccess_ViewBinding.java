/*
 * Connects the annotated fields of FmMMPaySuccess to views under a given root and routes taps on
 * the clear icon and the confirm button to its onClick. The constructor fills the four fields and
 * keeps both clickable views, so unbind can detach their listeners later. Each binding may be
 * unbound only once; a second call throws IllegalStateException.
 */
package com.braneria.ui.matchmakerrequirement;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class FmMMPaySuccess_ViewBinding implements Unbinder {

    private FmMMPaySuccess target;

    private View viewEmpty;

    private View viewSuer;

    @UiThread
    public FmMMPaySuccess_ViewBinding(FmMMPaySuccess target, View source) {
        this.target = target;

        // The findRequired calls throw when the id is missing from the layout or the view has a
        // different type, so a layout change fails here instead of surfacing later as a null
        // field.
        target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.empty, "field 'empty' and method 'onClick'");
        target.empty = Utils.castView(view, R.id.empty, "field 'empty'", AppCompatImageView.class);

        this.viewEmpty = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap on either
        // view is not dispatched twice to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.meger_paern = Utils.findRequiredViewAsType(source, R.id.meger_paern, "field 'meger_paern'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        view = Utils.findRequiredView(source, R.id.suer, "method 'onClick'");

        this.viewSuer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        FmMMPaySuccess target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail the check above, and nulling the
        // fields means the fragment keeps no views after its layout is gone.
        this.target = null;

        target.phone = null;
        target.empty = null;
        target.meger_paern = null;
        target.content = null;
        this.viewEmpty.setOnClickListener(null);

        this.viewEmpty = null;
        this.viewSuer.setOnClickListener(null);

        this.viewSuer = null;
    }
}
