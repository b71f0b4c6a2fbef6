/*
 * Static helpers that show a UserErrorPopupView over the current activity from ActivityStack and
 * forward its button result to a CloseListener, keyed by the layout id. The with-message variants
 * also pass a title, and the default variants fix back-press and outside-touch dismissal to true.
 * When there is no current activity nothing is shown, and the listener never hears back.
 */
package com.braneria.homevideo.util;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.braneria.homevideo.pop.UserErrorPopupView;
import com.braneria.modulebase.activity.ActivityStack;
import com.lxj.xpopup.XPopup.Builder;
import com.lxj.xpopup.core.BasePopupView;

public class UserErrorPopups {

    private UserErrorPopups() {
    }

    private static UserErrorPopupView newPopup(Context context, @LayoutRes int layoutId) {
        return new UserErrorPopupView(context, layoutId);
    }

    private static UserErrorPopupView newPopupWithMessage(Context context, @LayoutRes int layoutId, String title) {
        return new UserErrorPopupView(context, layoutId, title);
    }

    /**
     * 显示错误并返回
     *
     * @param layoutId 布局 id
     */
    public static void showErrorPopup(int layoutId, boolean outSideDismiss, CloseListener listener) {
        // Both the ActivityStack instance and its current activity are checked before use; the
        // popup takes that activity as its context.
        if(ActivityStack.getInstance()!=null &&  ActivityStack.getInstance().currentActivity()!=null){
            UserErrorPopupView popup = newPopup(ActivityStack.getInstance().currentActivity(), layoutId);
            // The listener gets layoutId as requestCode, so one CloseListener can serve several
            // layouts; for example, showDefaultErrorPopup(R.layout.layout_not_share_vedio, ...)
            // reports that id.
            popup.setCloseRoomListener((v, confirmed) -> {
                listener.onResult(layoutId, confirmed);
                popup.dismiss();
            });
            showPopup(ActivityStack.getInstance().currentActivity(), popup, outSideDismiss);
        }

    }

    /**
     * 显示错误并返回
     *
     * @param layoutId 布局 id
     */
    public static void showErrorPopupWithMessage(int layoutId, boolean outSideDismiss, String title, CloseListener listener) {
        if(ActivityStack.getInstance()!=null &&  ActivityStack.getInstance().currentActivity()!=null){
            // Same flow as showErrorPopup, except the title is passed on and shown only when
            // non-empty.
            UserErrorPopupView popup = newPopupWithMessage(ActivityStack.getInstance().currentActivity(), layoutId, title);
            popup.setCloseRoomListener(new UserErrorPopupView.CloseRoomListener() {
                @Override
                public void onResult(View view, boolean confirmed) {
                    listener.onResult(layoutId, confirmed);
                    popup.dismiss();
                }
            });
            showPopup(ActivityStack.getInstance().currentActivity(), popup, outSideDismiss);
        }

    }

    /**
     * 显示错误并返回
     *
     * @param layoutId 布局 id
     */
    public static void showDefaultErrorPopup(int layoutId, CloseListener listener) {
        // With true, back press and an outside touch can also close the popup; a popup closed that
        // way never reaches the listener, since only the buttons call it.
        showErrorPopup(layoutId, true, listener);
    }

    /**
     * 显示错误并返回
     *
     * @param layoutId 布局 id
     */
    public static void showDefaultErrorPopupWithMessage(int layoutId, String title, CloseListener listener) {
        showErrorPopupWithMessage(layoutId, true, title, listener);
    }
    /**
     * @param outSideCanceled 是否允许点击外部取消
     */
    @SuppressWarnings("ConstantConditions")
    private static void showPopup(Context context, BasePopupView popupView, boolean outSideCanceled) {
        // Both public paths have already checked the activity, so this guard only matters for a
        // null context passed in directly.
        if (context == null) {
            return;
        }
        // One flag drives both back-press and outside-touch dismissal, so these helpers cannot set
        // the two apart.
        new Builder(context).dismissOnBackPressed(outSideCanceled)
                .dismissOnTouchOutside(outSideCanceled)
                .asCustom(popupView).show();
    }

    /**
     * requestCode is the layoutId the popup was built with. confirmed is true for btn_ok and false
     * for btn_cancel.
     */
    public interface CloseListener {
        void onResult(int requestCode, boolean confirmed);
    }
}
