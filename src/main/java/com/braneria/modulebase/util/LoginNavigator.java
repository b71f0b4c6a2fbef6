/*
 * Opens the login screen through ARouter, sliding it in from the bottom. It treats the user as
 * logged in when Hawk holds a UserEntity under user_info.
 */
package com.braneria.modulebase.util;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.modulebase.R;
import com.braneria.modulebase.entity.UserEntity;
import com.orhanobut.hawk.Hawk;

/**
 * <p>描述：登录导航工具类</p>
 * <p>
 * 1. 统一处理登录跳转逻辑
 * </p>
 */
public class LoginNavigator {

    public static void navigateToLogin(Context context) {
        // NEW_TASK lets this start from a non-Activity context, and SINGLE_TOP reuses a login
        // screen that is already at the top instead of stacking another one.
        ARouter.getInstance().build("/app/activity/LoginActivity")
                .withTransition(R.anim.bottom_in, R.anim.anim_stay)
                .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .navigation(context);
    }

    public static boolean isLoggedIn() {
        return Hawk.<UserEntity>get("user_info") != null;
    }
}
