/*
 * A centered popup that shows the tip text passed to its constructor in tv_tip_text once its
 * content is created.
 */
package com.braneria.ui.live.popup;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.braneria.R;
import com.lxj.xpopup.core.CenterPopupView;

public class HelpApplyPopupView extends CenterPopupView {


    private String tip;

    public HelpApplyPopupView(@NonNull Context context, String tip) {
        super(context);
        this.tip = tip;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView content = findViewById(R.id.tv_tip_text);
        // The tip is set as given, with no empty check, unlike ToastPopupView, which keeps the
        // layout text for an empty message.
        content.setText(tip);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_help_apply_popup_view;
    }
}
