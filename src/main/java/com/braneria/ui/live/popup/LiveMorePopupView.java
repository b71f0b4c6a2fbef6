/*
 * An attach-style popup with a single report entry. Tapping the entry reports the click to
 * VdsAgent, closes the popup and then hands the tapped view to the listener given at construction.
 * The background is replaced by a transparent drawable, so only the layout's own drawing shows.
 */
package com.braneria.ui.live.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.R;
import com.lxj.xpopup.core.AttachPopupView;

public class LiveMorePopupView extends AttachPopupView {


    private View.OnClickListener reportListener;

    public LiveMorePopupView(@NonNull Context context, View.OnClickListener reportListener) {
        super(context);
        this.reportListener = reportListener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        View tvReport = findViewById(R.id.tv_report);
        // dismiss() runs before the report listener, and reportListener is called without a null check,
        // so a null listener throws on tap.
        tvReport.setOnClickListener(v -> {
            VdsAgent.lambdaOnClick(v);
            dismiss();
            reportListener.onClick(v);
        });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_live_more_popup_view;
    }

    /**
     * Overrides the inherited background with a new fully transparent ColorDrawable on each call.
     */
    @Override    public Drawable getBackground() {
        return new ColorDrawable(ContextCompat.getColor(getContext(), R.color.transparent));
    }

}
