/*
 * Attached popup menu with a single report entry on a transparent background. A click on the entry
 * calls ItemClickListener and then closes the popup.
 */
package com.braneria.widgets.popup;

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

public class InstitutionMorePopupView extends AttachPopupView {

    private ItemClickListener itemClickListener;

    public InstitutionMorePopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_shop_details_more;
    }

    /**
     * A transparent background lets only the inflated layout draw, with no default popup backdrop.
     */
    @Override
    public Drawable getBackground() {
        return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * Must be set before the user clicks report, since the handler reads the field at click time.
     */
    public void setOnItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // dismiss() is called only when a listener is set. Without one, a click does nothing beyond
        // tracking.
        findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                    dismiss();
                }
            }
        });
    }

    /**
     * Gives no argument, because report is the only entry.
     */
    public interface ItemClickListener {
        void onItemClick();
    }
}
