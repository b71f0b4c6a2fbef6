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
     * @param errorCode 错误码
     * @param cancelable 是否可取消
     * @param callback 关闭回调
     * @return 弹窗，没有当前页面时为null
     */
    public static UserErrorPopupView showUserErrorPopup(int errorCode, boolean cancelable, UserErrorCallback callback) {
        if (ActivityStack.getInstance() == null || ActivityStack.getInstance().currentActivity() == null) {
            return null;
        }
        UserErrorPopupView userErrorPopupView = createUserErrorPopup(ActivityStack.getInstance().currentActivity(), errorCode);
        userErrorPopupView.setCloseRoomListener((view, isCloseRoom) -> {
            callback.onCloseRoom(errorCode, isCloseRoom);
            userErrorPopupView.dismiss();
        });

        showPopupView(ActivityStack.getInstance().currentActivity(), userErrorPopupView, cancelable);
        return userErrorPopupView;
    }
    
    /**
     * 创建用户错误提示弹窗
     * @param context 上下文
     * @param errorCode 错误码
     * @return 用户错误提示弹窗
     */
    private static UserErrorPopupView createUserErrorPopup(Context context, int errorCode) {
        return new UserErrorPopupView(context, errorCode);
    }
    
    /**
     * 显示带有自定义文本内容的错误提示弹窗
     * @param errorCode 错误码
     * @param customTextContent 自定义文本内容
     */
    public static void showUserErrorPopupWithMessage(int errorCode,boolean cancelable, String customTextContent, UserErrorCallback callback) {
        if (ActivityStack.getInstance() == null || ActivityStack.getInstance().currentActivity() == null) {
            return;
        }
        UserErrorPopupView userErrorPopupView = createUserErrorPopupWithMessage(ActivityStack.getInstance().currentActivity(), errorCode, customTextContent);
        userErrorPopupView.setCloseRoomListener(new UserErrorPopupView.OnConfirmListener() {
            @Override
            public void onConfirm(View view, boolean isCloseRoomPage) {
                callback.onCloseRoom(errorCode, isCloseRoomPage);
                userErrorPopupView.dismiss();
            }
        });

        showPopupView(ActivityStack.getInstance().currentActivity(), userErrorPopupView, cancelable);
    }
    
    /**
     * 创建带有自定义文本内容的错误提示弹窗
     * @param context 上下文
     * @param errorCode 错误码
     * @param customTextContent 自定义文本内容
     * @return 用户错误提示弹窗
     */
    private static UserErrorPopupView createUserErrorPopupWithMessage(Context context, int errorCode, String customTextContent) {
        return new UserErrorPopupView(context, errorCode, customTextContent);
    }

    /**
     * 显示用户错误提示弹窗（默认可取消）- 便捷方法
     * @param errorCode 错误码
     * @param callback 关闭回调
     */
    public static UserErrorPopupView showUserErrorPopupDefault(int errorCode, UserErrorCallback callback) {
        return showUserErrorPopup(errorCode, true, callback);
    }

    
    /**
     * 显示用户错误提示弹窗（指定是否可取消）- 便捷方法
     * @param errorCode 错误码
     * @param callback 关闭回调
     * @param cancelable 是否可取消
     */
    public static UserErrorPopupView showUserErrorPopupFlagged(int errorCode, UserErrorCallback callback,boolean cancelable) {
        return showUserErrorPopup(errorCode, cancelable, callback);
    }
    
    /**
     * 显示带有自定义文本内容的错误提示弹窗（默认可取消）- 便捷方法
     * @param errorCode 错误码
     * @param customTextContent 自定义文本内容
     * @param callback 关闭回调
     */
    public static void showUserErrorMessagePopup(int errorCode, String customTextContent, UserErrorCallback callback) {
        showUserErrorPopupWithMessage(errorCode,true, customTextContent, callback);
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
         * @param isCloseRoomPage 是否关闭房间页面
         */
        void onCloseRoom(int errorCode, boolean isCloseRoomPage);
    }
}
