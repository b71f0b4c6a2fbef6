/*
 * Connects ShopMatchFragment's layout views to its fields and routes clicks on the search view to
 * onClick. The constructor looks up the views in the inflated source view and stores the search
 * view so a later unbind can detach its listener. Calling unbind a second time throws.
 */
package com.braneria.ui.emotional_institution.matchfragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.faceunity.R;

public class ShopMatchFragment_ViewBinding implements Unbinder {
    private ShopMatchFragment target;

    private View searchView;

    @UiThread
    public ShopMatchFragment_ViewBinding(final ShopMatchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // description string goes into that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, com.braneria.R.id.search, "field 'search' and method 'onClick'");
        target.search = Utils.castView(view, com.braneria.R.id.search, "field 'search'", RelativeLayout.class);
        // Kept so that unbind can remove the click listener.
        searchView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShopMatchFragment target = this.target;
        // target is cleared below, so a second unbind call lands here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.search = null;

        // Detaching the listener releases the fragment reference held by the anonymous listener.
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
