/*
 * Sends the chosen gender to the server and, if the server accepts it, logs into the chat SDK with
 * the returned user. Each stage shows a loading indicator and hides it in every callback. A
 * rejected response goes to onResponseError and a network error goes to onError2. A chat login
 * failure or exception goes to onLoginFailed. The user entity is saved only after the chat login
 * succeeds.
 */
package com.braneria.ui.user.login.perfect_info;

import com.braneria.base.BasePresenter;
import com.braneria.modulebase.entity.UserEntity;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class PerfectGenderPresenter extends BasePresenter<PerfectGenderContract.View1> implements PerfectGenderContract.Presenter {

    public PerfectGenderPresenter(PerfectGenderContract.View1 view) {
        super(view);
    }

    @Override
    public void updateGender(int gender) {
        Map<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        // Both subscriber branches hide this before making any further view call.
        view.showLoading("");

        addDisposable(apiService.setUserGender(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(dataResponseEntity -> {
                    view.hideLoading();
                    if (isSuccess(dataResponseEntity)) {
                        // The chat login starts only after the server has accepted the gender, and
                        // it uses the user returned in the response.
                        loginNim(dataResponseEntity.getData());
                    } else {
                        view.onResponseError(dataResponseEntity);
                    }
                }, throwable -> {
                    view.hideLoading();
                    view.onError2(throwable);
                }));
    }

    private void loginNim(final UserEntity user) {
        view.showLoading("");
        // The account and the token are both the user id as a string; for example, user id 42
        // gives "42" for each.
        LoginInfo info = new LoginInfo(String.valueOf(user.getUserId()), String.valueOf(user.getUserId()));
        NimUIKit.login(info, new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                view.hideLoading();
                // The user is stored here rather than earlier, so a failed chat login leaves the
                // previously stored user info in place.
                Hawk.put("user_info", user);
                view.onLoginSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                view.hideLoading();
                LogUtil.info("云信登录失败：" + code);
                view.onLoginFailed();
            }

            @Override
            public void onException(Throwable exception) {
                view.hideLoading();
                LogUtil.error(exception, exception.getMessage());
                view.onLoginFailed();
            }
        });
    }
}
