/*
 * Centered popup whose layout is chosen by the caller, with an optional title and OK and Cancel
 * buttons that report to a CloseRoomListener. The layout must contain btn_ok; the title view and
 * btn_cancel are looked up and skipped when absent.
 */
package com.braneria.homevideo.pop;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.homevideo.R;
import com.lxj.xpopup.core.CenterPopupView;

@SuppressWarnings("ConstantConditions")
public class UserErrorPopupView extends CenterPopupView {
    private int layoutId;
    private CloseRoomListener closeRoomListener;
    private String title;

    public UserErrorPopupView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context);
        this.layoutId = layoutId;
    }

    public UserErrorPopupView(@NonNull Context context, @LayoutRes int layoutId, String title) {
        super(context);
        this.layoutId = layoutId;
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout id is whatever the constructor received, so one class serves every error
        // layout.
        return layoutId;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The title is applied only when it is non-empty and the layout has a view with id title;
        // the two-argument constructor leaves it null, so the layout's own text stays.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = findViewById(R.id.title);
            if (tvTitle != null) {
                tvTitle.setText(title);
            }
        }

        findViewById(R.id.btn_ok)
                .setOnClickListener(view -> {
                    VdsAgent.lambdaOnClick(view);
                    // Without a listener, OK does nothing, not even dismiss().
                    if (closeRoomListener != null) {
                        closeRoomListener.onResult(view, true);
                        dismiss();
                    }
                });

        Button btnCancel = findViewById(R.id.btn_cancel);
        // Cancel is optional in the layout; when present, it reports confirmed false and then
        // dismisses.
        if (btnCancel != null) {
            btnCancel.setOnClickListener(view -> {
                VdsAgent.lambdaOnClick(view);
                closeRoomListener.onResult(view, false);
                dismiss();
            });
        }
    }

    /**
     * Must be set before OK is tapped for that button to do anything.
     */
    public void setCloseRoomListener(CloseRoomListener listener) {
        this.closeRoomListener = listener;
    }

    public interface CloseRoomListener {
        void onResult(View view, boolean confirmed);
    }

}
