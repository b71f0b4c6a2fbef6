package com.braneria.utils;

import android.content.Context;
import android.view.View;

import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.widgets.popup.UserErrorPopupView;
import com.lxj.xpopup.core.BasePopupView;

/**
 * 用户错误提示弹窗工具类
 */
public class UserErrorPopupUtils {
    
    private UserErrorPopupUtils() {
        // Utility class
    }
    
    /**
     * 显示用户错误提示弹窗
     * @param layoutId 布局 id
     * @param cancelable 是否可取消
     * @param callback 关闭回调
     * @return 弹窗，没有当前页面时为null
     */
    public static UserErrorPopupView showUserErrorPopup(int layoutId, boolean cancelable, UserErrorCallback callback) {
        if (ActivityStack.getInstance() == null || ActivityStack.getInstance().currentActivity() == null) {
            return null;
        }
        UserErrorPopupView userErrorPopupView = createUserErrorPopup(ActivityStack.getInstance().currentActivity(), layoutId);
        userErrorPopupView.setCloseRoomListener((view, confirmed) -> {
            callback.onCloseRoom(layoutId, confirmed);
            userErrorPopupView.dismiss();
        });

        showPopupView(ActivityStack.getInstance().currentActivity(), userErrorPopupView, cancelable);
        return userErrorPopupView;
    }
    
    /**
     * 创建用户错误提示弹窗
     * @param context 上下文
     * @param layoutId 布局 id
     * @return 用户错误提示弹窗
     */
    private static UserErrorPopupView createUserErrorPopup(Context context, int layoutId) {
        return new UserErrorPopupView(context, layoutId);
    }
    
    /**
     * 显示带有自定义文本内容的错误提示弹窗
     * @param layoutId 布局 id
     * @param customTextContent 自定义文本内容
     */
    public static void showUserErrorPopupWithMessage(int layoutId,boolean cancelable, String customTextContent, UserErrorCallback callback) {
        if (ActivityStack.getInstance() == null || ActivityStack.getInstance().currentActivity() == null) {
            return;
        }
        UserErrorPopupView userErrorPopupView = createUserErrorPopupWithMessage(ActivityStack.getInstance().currentActivity(), layoutId, customTextContent);
        userErrorPopupView.setCloseRoomListener(new UserErrorPopupView.OnConfirmListener() {
            @Override
            public void onConfirm(View view, boolean confirmed) {
                callback.onCloseRoom(layoutId, confirmed);
                userErrorPopupView.dismiss();
            }
        });

        showPopupView(ActivityStack.getInstance().currentActivity(), userErrorPopupView, cancelable);
    }
    
    /**
     * 创建带有自定义文本内容的错误提示弹窗
     * @param context 上下文
     * @param layoutId 布局 id
     * @param customTextContent 自定义文本内容
     * @return 用户错误提示弹窗
     */
    private static UserErrorPopupView createUserErrorPopupWithMessage(Context context, int layoutId, String customTextContent) {
        return new UserErrorPopupView(context, layoutId, customTextContent);
    }

    /**
     * 显示用户错误提示弹窗（默认可取消）- 便捷方法
     * @param layoutId 布局 id
     * @param callback 关闭回调
     */
    public static UserErrorPopupView showUserErrorPopupDefault(int layoutId, UserErrorCallback callback) {
        return showUserErrorPopup(layoutId, true, callback);
    }

    
    /**
     * 显示用户错误提示弹窗（指定是否可取消）- 便捷方法
     * @param layoutId 布局 id
     * @param callback 关闭回调
     * @param cancelable 是否可取消
     */
    public static UserErrorPopupView showUserErrorPopupFlagged(int layoutId, UserErrorCallback callback,boolean cancelable) {
        return showUserErrorPopup(layoutId, cancelable, callback);
    }
    
    /**
     * 显示带有自定义文本内容的错误提示弹窗（默认可取消）- 便捷方法
     * @param layoutId 布局 id
     * @param customTextContent 自定义文本内容
     * @param callback 关闭回调
     */
    public static void showUserErrorMessagePopup(int layoutId, String customTextContent, UserErrorCallback callback) {
        showUserErrorPopupWithMessage(layoutId,true, customTextContent, callback);
    }
    
    /**
     * 显示弹窗视图的核心方法
     * @param context 上下文
     * @param popupView 要显示的弹窗视图
     * @param cancelable 是否可取消
     */
    private static void showPopupView(Context context, BasePopupView popupView, boolean cancelable) {
        if (context == null) {
            return;
        }

        new com.lxj.xpopup.XPopup.Builder(context)
                .dismissOnBackPressed(cancelable)
                .dismissOnTouchOutside(cancelable)
                .asCustom(popupView)
                .show();
    }
    
    /**
     * 用户错误回调接口
     */
    public interface UserErrorCallback {
        /**
         * 关闭房间回调
         * @param confirmed 确定为 true，取消为 false
         */
        void onCloseRoom(int layoutId, boolean confirmed);
    }
}
