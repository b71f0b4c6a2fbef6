package com.braneria.base;

import android.app.ProgressDialog;

import com.google.gson.JsonParseException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.activity.MvpActivity;
import com.braneria.modulebase.entity.ResponseEntity;
import com.braneria.modulebase.util.log.LogUtil;
import com.valdaren.network.http.token.TokenIllegalStateException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Base for the app's MVP screens: turns request failures into toasts, drives the normal and the
 * blocking progress dialog, and splits initViews into initView, initData and loadData.
 */
public abstract class BaseActivity<T extends Presenter> extends MvpActivity<T> {

    /**
     * Screens that name their layout through getLayoutResId; the others override getLayoutId.
     */
    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Runs after the presenter exists: views first, then the screen's data, then the first load.
     */
    @Override
    protected void initViews() {
        initView();
        initData();
        loadData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        // The code and error message are logged; the toast shows getMsg.
        LogUtil.printObject("code:" + responseEntity.getIntCode() + "errorMsg:" + responseEntity.getErrorMsg());
        showToast(responseEntity.getMsg());
    }

    @Override
    public void onNoData() {
        // Closes the blocking dialog that onTip opens; hideLoading closes the other one.
        getBlockingProgressDialog().dismiss();
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onError2(Throwable throwable) {
        // Only the listed types show a toast. TokenIllegalStateException is only traced, and every
        // throwable's message is logged at the end.
        if (throwable instanceof HttpException) {
            showToast("网络异常！");
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            showToast("数据格式错误，解析失败！");
        } else if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
            showToast("网络状态不稳定，连接失败！");
        } else if (throwable instanceof SSLHandshakeException) {
            showToast("网络异常！");
        } else if (throwable instanceof TokenIllegalStateException) {
            LogUtil.trace("MainActivity start TokenIllegalStateException");
        }
        LogUtil.info(throwable.getMessage());
    }

    @Override
    public void showLoading(String message) {
        getProgressDialog().setMessage(message);
        ProgressDialog dialog = getProgressDialog();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void onMessage(String message) {
        LogUtil.printObject("用户勾选的权限拒绝");
    }

    @Override
    public void onWarning(String message) {
        LogUtil.printObject("用户拒绝了权限");
    }

    @Override
    public void onTip(String message) {
        getBlockingProgressDialog().setMessage(message);
        ProgressDialog dialog = getBlockingProgressDialog();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
