/*
 * Bottom sheet with a report button and a share button that forward taps to an
 * OnMoreActionListener and then close the sheet. The handlers are wired in initPopupContent(), and
 * the background is overridden to transparent so only the inflated layout shows.
 */
package com.braneria.widgets.popup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.modulebase.entity.UserEntity;
import com.lxj.xpopup.core.BottomPopupView;

@SuppressLint("ViewConstructor")
public class UserInfoMorePopupView extends BottomPopupView {

    private OnMoreActionListener listener;
    private UserEntity user;

    public UserInfoMorePopupView(@NonNull Context context, UserEntity user) {
        super(context);
        this.user = user;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_user_more_popup_view;
    }

    @Override
    protected void initPopupContent() {
        // The base call runs first so the content is in place before findViewById; both ids must
        // exist in the layout, since the results are not null-checked.
        super.initPopupContent();
        findViewById(R.id.report).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // When no listener is set, clicks are ignored and dismiss() is not reached.
                if (listener != null) {
                    listener.onReport();
                    dismiss();
                }
            }
        });

        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Same rule as the report button: the sheet stays open when no listener is set.
                if (listener != null) {
                    listener.onShare();
                    dismiss();
                }
            }
        });
    }

    @Override
    public Drawable getBackground() {
        // Builds a new transparent drawable from the colour resource on each call.
        return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent));
    }

    /**
     * The listener is read at click time, so it may be set before or after the sheet is shown.
     */
    public void setOnItemClickListener(OnMoreActionListener listener) {
        this.listener = listener;
    }

    public interface OnMoreActionListener {
        void onReport();

        void onShare();
    }
}
