/*
 * Attached popup menu with a single report entry, inflated from its layout and drawn on a
 * transparent background. A caller registers an OnItemClickListener, and a click on the report
 * view calls onReportClick and then closes the popup. The listener is read at click time, so it
 * can be set before or after the popup is shown.
 */
package com.braneria.facilitate_love.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.facilitate_love.R;
import com.lxj.xpopup.core.AttachPopupView;

public class InstitutionMorePopupView extends AttachPopupView {

    private OnItemClickListener onItemClickListener;

    public InstitutionMorePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    public Drawable getBackground() {
        // A transparent colour drawable means only the layout's own background is visible.
        return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_shop_details_more;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();

        // The layout must contain a view with id report. Otherwise findViewById returns null and
        // this call throws.
        findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // With no listener set, a report click does nothing, and dismiss() is not called either.
                if (onItemClickListener != null) {
                    onItemClickListener.onReportClick();
                    dismiss();
                }
            }
        });
    }

    public interface OnItemClickListener {

        void onReportClick();

    }
}
