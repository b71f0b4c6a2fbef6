/*
 * Shows a centred dialog whose layout is chosen by the caller, wiring whichever title, agreement
 * text, OK button and cancel button that layout contains. Each view is looked up by id and skipped
 * when absent, so one class serves several layouts. Both buttons report to one OnConfirmListener
 * with a flag telling which button was pressed. The handlers read the listener field at click
 * time, so it can be set any time before the user taps.
 */
package com.braneria.widgets.popup;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.R;
import com.braneria.modulebase.util.RouterNavigator;
import com.lxj.xpopup.core.CenterPopupView;

public class UserErrorPopupView extends CenterPopupView {
    /**
     * Returned by getImplLayoutId(), so the popup inflates whatever layout the constructor was
     * given.
     */
    private int layoutId;
    public Context context;
    public TextView otherView;

    @Override
    protected int getImplLayoutId() {
        return layoutId;
    }

    private OnConfirmListener listener;

    private String title;

    @Override
    protected void onCreate() {
        super.onCreate();
        otherView = findViewById(R.id.other);
        if (otherView != null) {
            setAgreement(otherView);
        }
        // A null or empty title leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(title)) {
            TextView textView = findViewById(R.id.title);
            if (textView != null) {
                textView.setText(title);
            }
        }
        View ok = findViewById(R.id.btn_ok);
        if (ok != null) {
            ok.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                // Without a listener the OK button does nothing, not even dismiss, unlike the
                // cancel button below.
                if (listener != null) {
                    listener.onConfirm(v, true);
                    dismiss();
                }
            });
        }

        Button button = (Button) findViewById(R.id.btn_cancel);
        if (button != null) {
            // Cancel reaches dismiss() whether or not a listener is set.
            button.setOnClickListener(v -> {
                VdsAgent.lambdaOnClick(v);
                if (listener != null) {
                    listener.onConfirm(v, false);
                }
                dismiss();
            });
        }
    }

    public UserErrorPopupView(@NonNull Context context, int layoutId) {
        super(context);
        this.layoutId = layoutId;
        this.context = context;
    }

    public UserErrorPopupView(@NonNull Context context, int layoutId, String title) {
        super(context);
        this.layoutId = layoutId;
        this.title = title;
        this.context = context;
    }


    /**
     * Replaces the view's text with the agreement string resource and makes two fixed ranges
     * clickable and orange: [5, 11) and [12, 18), six characters each, with index 11 left plain
     * between them. The resource text must be at least 18 characters long, or setSpan throws.
     */
    public void setAgreement(TextView textView) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        stringBuilder.append(context.getString(R.string.fragment_login_input_phone_agreement_link));

        ClickableSpan anchorSpan = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                // Opens the agreement page through RouterNavigator, passing a page title.
                RouterNavigator.openWebUrlWithTitle(widget.getContext(), "https://app.example/aggreMent", "用户协议");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Removes the default link underline; the colour comes from the separate
                // ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        };

        stringBuilder.setSpan(anchorSpan, 5, 5 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan anchorSpan2 = new ClickableSpan() {
            @Override
            @Instrumented
            public void onClick(@NonNull View widget) {
                VdsAgent.onClick(this, widget);
                RouterNavigator.openWebUrlWithTitle(widget.getContext(), "https://app.example/privacy", "隐私政策");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        stringBuilder.setSpan(anchorSpan2, 5 + 6 + 1, 5 + 6 + 6 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Two span objects are needed because setting one span object a second time moves it to
        // the new range instead of adding a copy.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5414"));
        ForegroundColorSpan colorSpanI = new ForegroundColorSpan(Color.parseColor("#FF5414"));

        stringBuilder.setSpan(colorSpan, 5, 5 + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(colorSpanI, 5 + 6 + 1, 5 + 6 + 6 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Without LinkMovementMethod the ClickableSpans would still be drawn but would not receive
        // taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(stringBuilder);

    }

    /**
     * Sets the listener used by both the OK and cancel buttons; it is read at click time, so it
     * can be set after the popup is built.
     */
    public void setCloseRoomListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        /**
         * 按钮点击回调
         *
         * @param view      被点击的按钮
         * @param confirmed 确定为 true，取消为 false
         */
        void onConfirm(View view, boolean confirmed);
    }
}
