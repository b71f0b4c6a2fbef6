/*
 * A full-screen popup with two text views, tv_burst_light and tv_un_burst_light, that both send
 * taps to this view's onClick. That method reports the tap to VdsAgent and then passes the tapped
 * view to the listener given at construction. The caller tells the two choices apart by the view's
 * id. The popup does not dismiss itself, so the caller's listener decides whether it closes.
 */
package com.braneria.ui.live.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.lxj.xpopup.impl.FullScreenPopupView;

public class BurstLightPopupView extends FullScreenPopupView implements View.OnClickListener {


    private View.OnClickListener clickListener;

    public BurstLightPopupView(@NonNull Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }


    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_burst_light).setOnClickListener(this);
        findViewById(R.id.tv_un_burst_light).setOnClickListener(this);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_burst_light_popup_view;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // A null listener is allowed; taps are then only reported to VdsAgent.
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }
}
