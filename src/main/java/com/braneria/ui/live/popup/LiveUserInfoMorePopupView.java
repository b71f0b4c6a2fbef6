/*
 * An attach popup with one report item and a transparent background. The click handler is wired in
 * initPopupContent rather than onCreate. The caller registers an ItemClickListener through
 * setOnItemClickListener. Because the listener is read when the item is tapped, it can be set
 * before or after the popup is shown.
 */
package com.braneria.ui.live.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.lxj.xpopup.core.AttachPopupView;

public class LiveUserInfoMorePopupView extends AttachPopupView {
    /**
     * Null until setOnItemClickListener is called; a later call replaces it, and the new listener
     * is used from the next tap.
     */
    private ItemClickListener itemClickListener;

    public LiveUserInfoMorePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public Drawable getBackground() {
        // Returns a new transparent drawable so the attached popup shows no background of its own.
        return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        View tvReport = findViewById(R.id.report);
        tvReport.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Without a listener the tap does nothing. dismiss() is reached only when a listener is
                // set, and only after onReport returns.
                if (itemClickListener != null) {
                    itemClickListener.onReport();
                    dismiss();
                }
            }
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_live_user_more_popup_view;
    }

    /**
     * Callback for the menu's only item; it takes no arguments, so the caller must already know
     * which user is being reported.
     */
    public interface ItemClickListener {
        void onReport();
    }

}
