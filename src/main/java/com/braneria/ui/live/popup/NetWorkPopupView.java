package com.braneria.ui.live.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.lxj.xpopup.core.CenterPopupView;

public class NetWorkPopupView extends CenterPopupView {

    private ClickListener listener;

    public NetWorkPopupView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // tv_ok only runs dismiss(); it has no callback.
        findViewById(R.id.tv_ok).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // dismiss() runs before onCancel; a null listener is skipped.
                dismiss();
                if (listener != null) {
                    listener.onCancel(v);
                }
            }
        });
    }

    /**
     * Only the cancel button is reported. The listener is read at tap time, so it may be set after
     * onCreate().
     */
    public void setNetWorkPopupViewClickListener(ClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_net_work_popup_view;
    }


    public interface ClickListener {
        void onCancel(View view);
    }
}
