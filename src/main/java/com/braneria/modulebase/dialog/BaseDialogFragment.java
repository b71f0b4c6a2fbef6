/*
 * Base for dialog fragments in which subclasses supply the content view and can override the
 * window width and height. Each time the view is created, the dialog window is made title-less,
 * transparent, padding-free and centered. It also declares three callback interfaces for confirm,
 * cancel and dismiss handlers.
 */
package com.braneria.modulebase.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.braneria.modulebase.R;

public abstract class BaseDialogFragment extends DialogFragment {

    public interface ConfirmListener {
        /**
         * 确定按钮词条
         */
        void onConfirm();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface CallbackListener {
        /**
         * 点击确定按钮回调事件接口
         */
        void onConfirm();

        /**
         * 点击取消按钮回调事件接口
         */
        void onCancel();
    }

    // 应用基本样式
    private void applyWindowStyle() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // requestWindowFeature has to run before content is added to the window, which is why
            // styling happens while the view is still being created.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Window window = dialog.getWindow();
            if (window != null) {
                // With no decor padding and a transparent background, the subclass view's own
                // background and size define what the dialog looks like.
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawableResource(R.color.transparent);

                WindowManager.LayoutParams params = window.getAttributes();
                params.gravity = Gravity.CENTER;
                // Both getters return WRAP_CONTENT unless a subclass overrides them, for example
                // with MATCH_PARENT or a pixel size.
                params.width = getDialogWidth();
                params.height = getDialogHeight();
                window.setAttributes(params);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is built first and then the window is styled. When getDialog returns null,
        // applyWindowStyle skips the styling.
        View view = onCreateDialogView(inflater, container);
        applyWindowStyle();
        return view;
    }



    /**
     * 创建对话框视图
     *
     * @param inflater  布局填充器
     */
    abstract protected View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container);

    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
