/*
 * Centered confirm/cancel popup for deleting an order, shown with a caller-supplied layout and an
 * optional title resource. Confirm only notifies DeleteConfirmListener, while cancel closes the
 * popup.
 */
package com.braneria.widgets.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.lxj.xpopup.core.CenterPopupView;

public class DetelOrderPopupView extends CenterPopupView {

    private int layoutId;
    /**
     * Zero keeps the title text defined in the layout.
     */
    private int titleResId;

    public interface DeleteConfirmListener {
        void onConfirm(View view);
    }

    private DeleteConfirmListener listener;

    public DetelOrderPopupView(@NonNull Context context, int layoutId, int titleResId) {
        super(context);
        this.layoutId = layoutId;
        this.titleResId = titleResId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // btn_ok and btn_cancel are used without a null check, so every layout passed in must
        // contain both.
        findViewById(R.id.btn_ok).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            if (listener != null) {
                // The popup stays open after confirming; the listener must dismiss it if needed.
                listener.onConfirm(view);
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(view -> {
            VdsAgent.lambdaOnClick(view);
            dismiss();
        });

        TextView tvTitle = findViewById(R.id.title);
        if (tvTitle!=null && titleResId!=0){
            tvTitle.setText(titleResId);
        }

    }

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    public void setConfirmListener(DetelOrderPopupView.DeleteConfirmListener listener) {
        this.listener = listener;
    }
}
