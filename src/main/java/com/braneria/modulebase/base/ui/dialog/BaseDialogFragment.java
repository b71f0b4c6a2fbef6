/*
 * Gives the MvpView callbacks a default UI. Loading uses the shared cancelable progress dialog.
 * Thrown errors map to toasts by exception type, and server errors show the response message.
 * Plain messages and warnings are ignored.
 */
package com.braneria.modulebase.base.ui.dialog;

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

/**
 * <p>
 * Base dialog fragment
 * </p>
 *
 */
public abstract class BaseDialogFragment<T extends Presenter> extends MvpDialogFragment<T> {

    @Override
    public void showLoading(String title) {
        // getProgressDialog returns the same lazily built instance, so the message set here is on
        // the dialog shown next.
        getProgressDialog().setMessage(title);
        ProgressDialog dialog = getProgressDialog();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }

    @Override
    public void hideLoading() {
        getProgressDialog().dismiss();
    }

    @Override
    public void onError2(Throwable throwable) {
        // Logged before the isShowToast check, so errors are recorded even when toasts are off.
        LogUtil.info(throwable.getMessage());
        if (!isShowToast()) {
            return;
        }
        // Types not listed, such as IllegalStateException, produce no toast. SSL handshake
        // failures get the same text as HTTP errors.
        if (throwable instanceof HttpException) {
            showToast("网络异常！");
        } else if (throwable instanceof JsonParseException || throwable instanceof JSONException || throwable instanceof ParseException) {
            showToast("数据格式错误！");
        } else if (throwable instanceof ConnectException || throwable instanceof SocketTimeoutException || throwable instanceof UnknownHostException) {
            showToast("网络状态不稳定，连接失败！");
        } else if (throwable instanceof SSLHandshakeException) {
            showToast("网络异常！");
        } else if (throwable instanceof TokenIllegalStateException) {
            // Token errors show their own message rather than a fixed text.
            showToast(throwable.getMessage());
        }
    }

    @Override
    public void onResponseError(ResponseEntity responseEntity) {
        // The log uses the code and errorMsg, while the toast below uses getMsg, a different
        // field.
        LogUtil.printObject("code:" + responseEntity.getIntCode() + "errorMsg:" + responseEntity
                .getErrorMsg());
        if (!isShowToast()) {
            return;
        }
        showToast(responseEntity.getMsg());
    }

    @Override
    public void onMessage(String message) {
        // do nothing
    }

    @Override
    public void onWarning(String message) {
        // do nothing
    }

}
