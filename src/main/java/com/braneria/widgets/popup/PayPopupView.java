/*
 * Bottom popup for choosing a payment method, with go-back, Alipay and WeChat Pay entries. Each
 * entry's click goes to the caller's listener, which tells them apart by view id.
 */
package com.braneria.widgets.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.lxj.xpopup.core.BottomPopupView;

public class PayPopupView extends BottomPopupView {
    private View.OnClickListener clickListener;

    /**
     * Reports each click to VdsAgent and then passes it to clickListener.
     */
    View.OnClickListener wrappedClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            clickListener.onClick(v);
        }
    };

    public PayPopupView(@NonNull Context context, View.OnClickListener clickListener) {
        super(context);
        this.clickListener = clickListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_pay_popup_view;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        // With a null listener no handlers are attached, so the three entries do nothing when
        // tapped.
        if (clickListener != null) {
            findViewById(R.id.tv_go_back).setOnClickListener(clickListener);
            findViewById(R.id.fl_ali_pay).setOnClickListener(clickListener);
            findViewById(R.id.fl_wechat_pay).setOnClickListener(clickListener);
        }
    }
}
