/*
 * Supplies default MvpView behaviour for presenter-driven fragments. Loading is shown through the
 * shared ProgressDialog, and server errors and thrown exceptions become short toasts. The plain
 * message callbacks and onNoData do nothing. Both error paths log first and stop before toasting
 * when shouldShowErrorToast returns false.
 */
package com.braneria.modulebase.base.ui.fragment.lazy;

import android.app.ProgressDialog;

import com.google.gson.JsonParseException;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.base.presenter.Presenter;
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

public abstract class BaseLazyFragment<T extends Presenter> extends MvpLazyFragment<T> {

    @Override
    public void onNoData() {

    }

    @Override
    public void onResponseError(final ResponseEntity entity) {
        // The log holds the int code and getErrorMsg, while the toast shows getMsg, which is a
        // separate field.
        LogUtil.printObject("code:" + entity.getIntCode() + "errorMsg:" + entity.getErrorMsg());
        if (!shouldShowErrorToast()) {
            return;
        }
        showToast(entity.getMsg());
    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onTip(String message) {
    }


    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onError2(Throwable throwable) {
        LogUtil.info(throwable.getMessage());
        if (!shouldShowErrorToast()) {
            return;
        }
        // The first matching type decides the message, and types not listed here are only logged
        // with no toast. HttpException and SSLHandshakeException share the same text. For
        // TokenIllegalStateException the exception's own message is shown, and showToast skips it
        // when that message is empty or null.
        if (throwable instanceof HttpException) {
            showToast("网络异常！");
        } else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                || throwable instanceof ParseException) {
            showToast("数据格式错误！");
        } else if (throwable instanceof ConnectException
                || throwable instanceof SocketTimeoutException
                || throwable instanceof UnknownHostException) {
            showToast("网络状态不稳定，连接失败！");
        } else if (throwable instanceof SSLHandshakeException) {
            showToast("网络异常！");
        } else if (throwable instanceof TokenIllegalStateException) {
            showToast(throwable.getMessage());
        }
    }

    @Override
    public void showLoading(String message) {
        // The message is set before show so the dialog opens with it, and both calls to
        // getProgressDialog return the same instance.
        getProgressDialog().setMessage(message);
        ProgressDialog dialog = getProgressDialog();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

}
