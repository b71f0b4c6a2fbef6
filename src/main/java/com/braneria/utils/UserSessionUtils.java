package com.braneria.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.R;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.navigation.LoginChangeAction;
import com.braneria.modulebase.navigation.LoginChangeEvent;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.RouterNavigator;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.hawk.Hawk;
import com.valdaren.database.DAOManager;
import com.valdaren.network.http.token.TokenCache;

import org.greenrobot.eventbus.EventBus;

/**
 * The signed-in user's session: the user stored under Hawk "user_info", the token under
 * "AUTH_TOKEN", the IM login under "yx_login_info", and the user's message-push switch.
 * Roles (UserEntity.userRole): 0 guest, 1 matchmaker, 5 emotional tutor, 100 and 1000 the two
 * merchant roles.
 */
public class UserSessionUtils {

    /**
     * The stored user, or an empty one (id 0, role 0, gender 0) when nobody is signed in.
     */
    public static UserEntity getCurrentUser() {
        return Hawk.get("user_info", new UserEntity());
    }

    /**
     * 0 when nobody is signed in.
     */
    public static long getUserId() {
        return getCurrentUser().getUserId();
    }

    /**
     * 1 male, 2 female, 0 when nobody is signed in.
     */
    public static int getUserGender() {
        return getCurrentUser().getGender();
    }

    public static boolean isCurrentUser(long userId) {
        return LoginNavigator.isLoggedIn() && getUserId() == userId;
    }

    public static boolean isOrdinaryUser() {
        return getCurrentUser().getUserRole() == 0;
    }

    public static boolean isRole1() {
        return getCurrentUser().getUserRole() == 1;
    }

    public static boolean isRole100() {
        return getCurrentUser().getUserRole() == 100;
    }

    public static boolean isRole1000() {
        return getCurrentUser().getUserRole() == 1000;
    }

    /**
     * True until markNotFirstLogin, i.e. until the login agreement has been accepted once.
     */
    public static boolean isFirstLogin() {
        return Hawk.get("is_first_login", true);
    }

    public static void markNotFirstLogin() {
        Hawk.put("is_first_login", false);
    }

    /**
     * Message notifications are on unless the user turned them off in the settings.
     */
    public static boolean isMsgPushOpen() {
        return Hawk.get("is_open_msg_push", true);
    }

    /**
     * Stores the switch and applies it to the IM notifications; called again after each login.
     */
    public static void setMsgPushEnabled(boolean enabled) {
        Hawk.put("is_open_msg_push", enabled);
        NIMClient.toggleNotification(enabled);
    }

    /**
     * Called once the IM login has succeeded: tells the subscribers that the signed-in account
     * changed.
     */
    public static void notifyLoginChanged(LoginInfo info) {
        EventBus.getDefault().post(new LoginChangeEvent(LoginChangeAction.LOGIN_CHANGE_ACTION, info != null ? 1 : 0));
    }

    /**
     * Ends the session: forgets the token, user, IM login and the local customer-service messages,
     * lets the main screen sign out of IM (its action_logout), then opens the login screen.
     */
    public static void logout(Context context) {
        Hawk.delete("AUTH_TOKEN");
        Hawk.delete("user_info");
        Hawk.delete("yx_login_info");
        TokenCache.INSTANCE.clearToken();
        NIMClient.getService(AuthService.class).logout();
        NimUIKit.logout();
        DAOManager.getInstance().getChatMessageServer().removeAll();
        DAOManager.getInstance().getCustomerMessageServer().removeAll();
        DAOManager.getInstance().getCustomerServiceServer().removeAll();
        EventBus.getDefault().post(new LoginChangeEvent(LoginChangeAction.LOGIN_CHANGE_ACTION, 0));
        RouterNavigator.openMainTabAction(context, "action_logout");
        LoginNavigator.navigateToLogin(context);
    }

    /**
     * Shows the role-change message on the screen in front for the given time (ms).
     */
    public static void showLevelUpPopup(long duration, String content) {
        Activity activity = ActivityStack.getInstance().currentActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> new XPopup.Builder(activity)
                .asCustom(new ConfirmPopupView(activity)
                        .bindLayout(R.layout.layout_center_no_cancel_popup)
                        .setTitleContent("温馨提示", content, null)
                        .setConfirmText("知道了"))
                .show()
                .delayDismiss(duration));
    }

    /**
     * Starts intent (if any) once the signed-in user has passed the face check and completed the
     * profile; until then sends them to the face check (FaceDetectorActivity's route) or the data
     * page.
     */
    public static void startActivityIfChecked(Context context, Intent intent) {
        if (!LoginNavigator.isLoggedIn()) {
            LoginNavigator.navigateToLogin(context);
            return;
        }
        UserEntity user = getCurrentUser();
        if (user.getIsUploadFace() == null || user.getIsUploadFace() != 1) {
            ARouter.getInstance().build("/app/activity/FaceDetectorActivity", "need_login").navigation(context);
        } else if (!user.isDataCompleteFlag()) {
            RouterNavigator.openDataPage(context);
        } else if (intent != null) {
            context.startActivity(intent);
        }
    }
}
