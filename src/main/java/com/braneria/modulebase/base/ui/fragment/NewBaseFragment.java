/*
 * Gives NewMvpFragment subclasses default MvpView callbacks. Failures are logged and, when
 * isToastEnabled allows, shown as toasts. Loading shows and dismisses the cached progress dialog.
 * The no-data, message, warning and tip callbacks do nothing.
 */
package com.braneria.modulebase.base.ui.fragment;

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

public abstract class NewBaseFragment<T extends Presenter> extends NewMvpFragment<T> {
    @Override
    public void onNoData() {

    }

    @Override
    public void onResponseError(ResponseEntity baseEntity) {
        // The log records the int code and errorMsg, while the toast shows getMsg, a separate
        // field. The log is written even with toasts off.
        LogUtil.printObject("code:" + baseEntity.getIntCode() + "errorMsg:" + baseEntity.getErrorMsg());
        if (!isToastEnabled()) return;
        showToast(baseEntity.getMsg());
    }

    @Override
    public void onMessage(String msg) {

    }

    @Override
    public void onWarning(String msg) {

    }

    @Override
    public void onTip(String msg) {

    }

    @Override
    public void hideLoading() {
        // getProgressDialog creates a dialog if needed, so calling this before showLoading
        // dismisses an unshown one.
        getProgressDialog().dismiss();
    }

    @Override
    public void onError2(Throwable e) {
        // Logging comes before the toast check, so every error is logged.
        LogUtil.info(e.getMessage());
        if (!isToastEnabled()) return;
        // Types are tested in order with instanceof and the first match wins. For example, an
        // UnknownHostException gets the connection-failure text. Any other type is only logged.
        if (e instanceof HttpException) {     //   HTTP错误
            showToast("网络异常！");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            showToast("数据格式错误！");   //  解析错误
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof UnknownHostException) {
            showToast("网络状态不稳定，连接失败！");   //  连接错误
        } else if (e instanceof SSLHandshakeException) {
            showToast("网络异常！");   //  证书验证失败
        } else if (e instanceof TokenIllegalStateException) {
            // Shows the exception's own message; a null or empty message shows nothing.
            showToast(e.getMessage());
        }
    }

    @Override
    public void showLoading(String msg) {
        // Both calls return the same cached dialog, so the message is set on the dialog that is
        // then shown.
        getProgressDialog().setMessage(msg);
        ProgressDialog dialog = getProgressDialog();
        dialog.show();
        VdsAgent.showDialog(dialog);
    }
}
