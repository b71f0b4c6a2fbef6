/*
 * A positioned popup that shows an optional message in tv_tip_text. If it is built with the
 * one-argument constructor, or given a null or empty message, the layout's own text stays.
 */
package com.braneria.ui.live.popup;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braneria.R;
import com.lxj.xpopup.core.PositionPopupView;

public class ToastPopupView extends PositionPopupView {


    private String message;

    public ToastPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.tv_tip_text);
        // TextUtils.isEmpty is true for both null and "", so either case leaves the text defined
        // in the layout unchanged.
        if (!TextUtils.isEmpty(message)) {
            content.setText(message);
        }
    }

    public ToastPopupView(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_position_popup_view;
    }
}
