/*
 * Binds ChatSeactActivity's views and click handlers. The constructor looks up the search field,
 * the list and the two buttons, stores them in the activity or in its own fields, and sends each
 * click through a debouncing listener to target.onClick. unbind clears the same references and
 * listeners.
 */
package com.braneria.ui.chatsharp.chatseact;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braneria.R;

public class ChatSeactActivity_ViewBinding implements Unbinder {
    private ChatSeactActivity target;

    /**
     * Kept so that unbind can remove the click listeners set on these views.
     */
    private View seactTView;
    private View seactTextView;
    private View emptyView;

    @UiThread
    public ChatSeactActivity_ViewBinding(ChatSeactActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatSeactActivity_ViewBinding(final ChatSeactActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; its message names the
        // field and method that need the view.
        view = Utils.findRequiredView(source, R.id.seact_t, "field 'seact_t' and method 'onClick'");
        target.seact_t = Utils.castView(view, R.id.seact_t, "field 'seact_t'", EditText.class);
        seactTView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This id comes from com.faceunity.R, the same R that the activity's @BindView on
        // recyclerView uses.
        target.recyclerView = Utils.findRequiredViewAsType(source, com.faceunity.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.seact_text, "method 'onClick'");
        seactTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.empter, "method 'onClick'");
        emptyView = view;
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
        ChatSeactActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seact_t = null;
        target.recyclerView = null;

        seactTView.setOnClickListener(null);
        seactTView = null;
        seactTextView.setOnClickListener(null);
        seactTextView = null;
        emptyView.setOnClickListener(null);
        emptyView = null;
    }
}
