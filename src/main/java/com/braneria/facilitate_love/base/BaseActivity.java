/*
 * Base MVP activity that turns presenter callbacks into toasts, log lines and progress dialogs.
 * initViews runs init before loadData, so subclasses set up their views before any data request
 * starts. The activity keeps two dialogs apart. showLoading and hideLoading use the ordinary
 * progress dialog. onTip shows the blocking dialog, and in this class only onNoData dismisses it.
 * Network failures are sorted by exception type into user messages.
 */
package com.braneria.facilitate_love.base;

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

public abstract class BaseActivity<T extends Presenter> extends MvpActivity<T> {

    @Override
    protected void initToolBar() {

    }

    @Override
    public void onResponseError(ResponseEntity response) {
        // The log line holds the int code and the error message, but the toast shows getMsg, which
        // is a different field.
        LogUtil.printObject("code:" + response.getIntCode() + "errorMsg:" + response.getErrorMsg());
        showToast(response.getMsg());
    }

    @Override
    public void onNoData() {
        getBlockingProgressDialog().dismiss();
    }

    @Override
    protected void initViews() {
        init();
        loadData();
    }

    public abstract void loadData();

    public abstract void init();

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onError2(Throwable e) {
        // HTTP errors and SSL handshake failures show the same message. An exception that matches
        // none of these types shows no toast, and the message of every error is logged afterwards.
        if (e instanceof retrofit2.HttpException) {
            showToast("网络异常！");
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException) {
            showToast("数据格式错误，解析失败！");
        } else if (e instanceof ConnectException || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            showToast("网络状态不稳定，连接失败！");
        } else if (e instanceof SSLHandshakeException) {
            showToast("网络异常！");
        } else if (e instanceof TokenIllegalStateException) {
            // token请求异常，不予处理
            LogUtil.trace("MainActivity start TokenIllegalStateException");
        }
        LogUtil.info(e.getMessage());
    }

    @Override
    public void showLoading(String loadingMsg) {
        // The message is set before show, so the dialog appears with the new text.
        getProgressDialog().setMessage(loadingMsg);
        ProgressDialog progressDialog = getProgressDialog();
        progressDialog.show();
        VdsAgent.showDialog(progressDialog);
    }

    @Override
    public void onMessage(String msg) {
        // This method and onWarning both ignore msg and only log a fixed line.
        LogUtil.printObject("用户勾选的权限拒绝");
    }

    @Override
    public void onWarning(String msg) {
        LogUtil.printObject("用户拒绝了权限");
    }

    /**
     * 阻塞用户的操作
     *
     * @param loadingMsg
     */
    @Override
    public void onTip(String loadingMsg) {
        getBlockingProgressDialog().setMessage(loadingMsg);
        ProgressDialog blockingProgressDialog = getBlockingProgressDialog();
        blockingProgressDialog.show();
        VdsAgent.showDialog(blockingProgressDialog);
    }
}
