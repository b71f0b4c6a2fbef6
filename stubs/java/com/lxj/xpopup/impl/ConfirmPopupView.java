// Stand-in for XPopup 2.x (com.lxj.xpopup, not served by any registry), written from the app's calls.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braneria.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * Title, content and cancel and confirm buttons in the bound layout (ids tv_title, tv_content,
 * tv_cancel, tv_confirm; any may be missing), or in _xpopup_center_impl_confirm. An empty title or
 * content is hidden; empty button texts keep the layout's own. Cancel always dismisses, confirm
 * when popupInfo.autoDismiss is set; each listener runs first.
 */
public class ConfirmPopupView extends CenterPopupView implements View.OnClickListener {
    private CharSequence title;
    private CharSequence content;
    private CharSequence cancelText;
    private CharSequence confirmText;
    private OnConfirmListener confirmListener;
    private OnCancelListener cancelListener;
    private TextView tvCancel;
    private TextView tvConfirm;

    public ConfirmPopupView(Context context) {
        super(context);
    }

    public ConfirmPopupView bindLayout(int layoutId) {
        bindLayoutId = layoutId;
        return this;
    }

    /** hint belongs to the library's input variant, which the app does not build. */
    public ConfirmPopupView setTitleContent(CharSequence title, CharSequence content, CharSequence hint) {
        this.title = title;
        this.content = content;
        return this;
    }

    public ConfirmPopupView setListener(OnConfirmListener confirmListener, OnCancelListener cancelListener) {
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmPopupView setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public ConfirmPopupView setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return bindLayoutId != 0 ? bindLayoutId : R.layout._xpopup_center_impl_confirm;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        bind(R.id.tv_title, title, true);
        bind(R.id.tv_content, content, true);
        tvCancel = bind(R.id.tv_cancel, cancelText, false);
        tvConfirm = bind(R.id.tv_confirm, confirmText, false);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(this);
        }
        if (tvConfirm != null) {
            tvConfirm.setOnClickListener(this);
            if (bindLayoutId == 0) {
                tvConfirm.setTextColor(XPopup.getPrimaryColor());
            }
        }
    }

    private TextView bind(int id, CharSequence text, boolean hideWhenEmpty) {
        TextView view = findViewById(id);
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        } else if (view != null && hideWhenEmpty) {
            view.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v == tvCancel) {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            dismiss();
        } else if (v == tvConfirm) {
            if (confirmListener != null) {
                confirmListener.onConfirm();
            }
            if (popupInfo.autoDismiss) {
                dismiss();
            }
        }
    }
}
