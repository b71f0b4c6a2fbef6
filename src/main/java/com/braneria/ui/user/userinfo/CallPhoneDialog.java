/*
 * A centred confirmation dialog with a cancel button and a confirm button. Cancel always closes
 * it. Confirm closes it only after calling the registered listener. The host must call
 * setConfirmListener before confirm can do anything.
 */
package com.braneria.ui.user.userinfo;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.braneria.R;
import com.braneria.modulebase.base.ui.dialog.AbstractDialogFragment;

public class CallPhoneDialog extends AbstractDialogFragment {

    /**
     * Stays null until setConfirmListener is called. While it is null, a confirm tap is ignored
     * and the dialog stays open.
     */
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.EventDialogStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_phone;
    }

    @Override
    public void onStart() {
        super.onStart();

        window.setGravity(Gravity.CENTER);
        // The width is two thirds of the inherited screenSize[0], using integer division. For
        // example, 1080 gives 720. The height wraps the content.
        window.setLayout(screenSize[0] * 2 / 3, LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                // dismiss is inside the null check, so without a listener the confirm button
                // leaves the dialog showing.
                if (listener != null){
                    listener.onConfirm();
                    dismiss();
                }
                break;
            default:
        }
    }

    public void setConfirmListener(ConfirmListener listener) {
        this.listener = listener;
    }
}
