/*
 * Runs Alipay account authorization and returns the outcome to the caller through
 * EXTRA_AUTH_STATUS. initViews starts the chain, and the presenter calls back onPermissionsGranted
 * and then showAuthParams, which launches OpenAuthTask. authCallback submits the code, and the
 * presenter answers with onAuthVerified or one of the error callbacks. Each of these outcomes ends
 * in finishWithResult, which closes the activity.
 */
package com.braneria.ui.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.alipay.sdk.app.OpenAuthTask;
import com.braneria.R;
import com.braneria.base.BaseActivity;
import com.braneria.contract2.AlipayAuthContract;
import com.braneria.model.entity.AlipayAuthParamsEntity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.presenter.user.AuthAlipayPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ydk.core.permissions.PermissionRequest;

/**
 * Flow: check the app is installed, request permissions, and once they are granted fetch params. Then
 * run the auth task and submit the returned auth_code. Every error path finishes with a false
 * status.
 */
public class AuthAlipayActivity extends BaseActivity<AuthAlipayPresenter> implements AlipayAuthContract.AlipayAuthView {
    /**
     * Boolean extra on the result intent: true only after onAuthVerified, false on every failure
     * path. Callers must read this extra and not the result code, because finishWithResult sets
     * RESULT_CANCELED in both cases.
     */
    public static final String EXTRA_AUTH_STATUS = "auth_alipay_status";

    final OpenAuthTask.Callback authCallback = new OpenAuthTask.Callback() {
        @Override
        public void onResult(int code, String memo, Bundle result) {
            // Only code 9000 is treated as success. Every other code, including a user cancel,
            // shows a toast and finishes with false.
            if (code == 9000) {
                // The auth_code from the result bundle is the only value sent to the presenter for
                // verification.
                String authCode = result.getString("auth_code");
                Map<String, Object> param = new HashMap<>();
                param.put("auth_code", authCode);
                presenter.submitAuthInfo(param);
            } else {
                showToast("授权失败");
                finishWithResult(false);
            }
        }
    };

    private boolean isAlipayInstalled() {
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.parse("alipays://");
        intent.setData(uri);
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    private void finishWithResult(boolean result) {
        final Intent intent = new Intent();
        intent.putExtra(EXTRA_AUTH_STATUS, result);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    protected void initToolBar() {

    }

    @Override
    protected void initViews() {
        // Stops a tap outside the window from closing the activity before a status has been set.
        setFinishOnTouchOutside(false);
        if (!isAlipayInstalled()) {
            showToast("请先安装支付宝");
            finishWithResult(false);
            return;
        }
        presenter.requestPermission(new PermissionRequest(this));
    }

    @Override
    protected AuthAlipayPresenter createPresenter() {
        return new AuthAlipayPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth_alipay;
    }

    public void startAlipayAuth(String appId, String scope) {
        Map<String, String> authInfo = new HashMap<>();
        // The URL joins the app id, one scope and a fixed state of init without URL encoding, so
        // both values must already be URL-safe.
        String info = "https://authweb.alipay.com/auth?auth_type=PURE_OAUTH_SDK&app_id=" + appId + "&scope=" + scope + "&state=init";
        authInfo.put("url", info);
        OpenAuthTask task = new OpenAuthTask(this);
        task.execute("braneria", OpenAuthTask.BizType.AccountAuth,
                authInfo, authCallback, false);
    }

    @Override
    public void onResponseError(ResponseEntity entity) {
        super.onResponseError(entity);
        finishWithResult(false);
    }

    @Override
    public void onError2(Throwable t) {
        super.onError2(t);
        finishWithResult(false);
    }

    /**
     * Messages and warnings from the presenter end the flow as failures without a toast of their
     * own.
     */
    @Override
    public void onMessage(String message) {
        finishWithResult(false);
    }

    @Override
    public void onWarning(String message) {
        finishWithResult(false);
    }

    @Override
    public void onAuthVerified() {
        showToast("认证成功");
        finishWithResult(true);
    }

    @Override
    public void showAuthParams(AlipayAuthParamsEntity authParams) {
        // Only the first scope is used, and an empty scope list would throw at get(0).
        startAlipayAuth(authParams.getAppId(), authParams.getScope().get(0));
    }

    @Override
    public void onPermissionsGranted() {
        presenter.fetchAuthParams();
    }
}
