/*
 * Routes through ARouter pass this interceptor, which blocks pages in the need_login group while
 * no user is logged in. For such a route it opens the login screen and interrupts the navigation.
 * Every other route, and need_login routes with a logged-in user, continue unchanged.
 */
package com.braneria.interceptor;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.braneria.modulebase.activity.ActivityStack;
import com.braneria.modulebase.util.LoginNavigator;
import com.braneria.modulebase.util.log.LogUtil;

/**
 * 登录拦截器
 */
@Interceptor(priority = 1, name = "登录拦截")
public class LoginInterceptor implements IInterceptor {
    private Context appContext;

    @Override
    public void init(Context context) {
        // Kept as the fallback context for opening the login screen when no activity is on the
        // stack.
        appContext = context;
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String group = postcard.getGroup();
        LogUtil.printObject("LoginInterceptor path--->" + postcard.getPath() + "--group-->" + group);
        if (TextUtils.equals(group, "need_login")) {
            // 路由组为需要登录才能访问的页面，并且当前用户为非登录状态，则跳转登录页面并中断本次跳转
            if (!LoginNavigator.isLoggedIn()) {
                Context context = ActivityStack.getInstance().currentActivity();
                LoginNavigator.navigateToLogin(context != null ? context : appContext);
                // Each branch calls exactly one of onInterrupt or onContinue, so the routing chain
                // gets one answer per route.
                callback.onInterrupt(null);
            } else {
                callback.onContinue(postcard);
            }
        } else {
            callback.onContinue(postcard);
        }
    }
}
