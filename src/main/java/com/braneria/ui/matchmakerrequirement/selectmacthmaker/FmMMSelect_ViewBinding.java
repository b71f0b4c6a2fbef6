/*
 * Finds the fragment's recycler view and confirm button in the inflated view and sends button
 * clicks to FmMMSelect.onClick through a debouncing listener. unbind reverses this by clearing the
 * fields and the listener, and a second call throws.
 */
package com.braneria.ui.matchmakerrequirement.selectmacthmaker;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class FmMMSelect_ViewBinding implements Unbinder {
    private FmMMSelect target;
    private View viewSuer;

    @UiThread
    public FmMMSelect_ViewBinding(FmMMSelect target, View source) {
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'",
                RecyclerView.class);
        View view = Utils.findRequiredView(source, com.braneria.R.id.suer, "field 'suer' and method 'onClick'");
        target.suer = Utils.castView(view, com.braneria.R.id.suer, "field 'suer'", TextView.class);
        // The button is kept so that unbind can remove its click listener.
        viewSuer = view;
        // The debouncing wrapper drops rapid repeat taps before they reach the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FmMMSelect bound = target;
        if (bound == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes any later unbind call take the throw above.
        target = null;
        bound.recyclerView = null;
        bound.suer = null;
        viewSuer.setOnClickListener(null);
        viewSuer = null;
    }
}
