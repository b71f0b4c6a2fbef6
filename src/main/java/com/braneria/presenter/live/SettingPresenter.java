/*
 * Backs a settings screen with independent backend calls, each registered through addDisposable
 * and reported to GeetestContract.View2. They load whether a pay password is set, log out, send a
 * verification code, upload contacts, and run a two-step Geetest check. In that check,
 * checkGeetest fetches the captcha parameters and handleGeetestResult submits the user's result.
 * handleGeetestResult then parses the returned JSON string to decide between success and failure.
 * Logout finishes on the view side whatever the server replies.
 */
package com.braneria.presenter.live;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.braneria.base.BasePresenter;
import com.braneria.contract.live.GeetestContract;
import com.braneria.model.entity.geetest.GeetestCheckModel;
import com.braneria.model.entity.geetest.GeetestResultModel;
import com.braneria.modulebase.util.RxSchedulers;
import com.braneria.modulebase.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置
 */
public class SettingPresenter extends BasePresenter<GeetestContract.View2> implements
    GeetestContract.Presenter {


  public SettingPresenter(GeetestContract.View2 view) {
    super(view);
  }

  @Override
  public void loadPayPasswordState() {
    addDisposable(
        apiService.isPayPasswordSet().compose(RxSchedulers.applySchedulers()).subscribe(
            responseEntity -> {
              if (isSuccess(responseEntity)) {
                LogUtil.printObject("status--" + responseEntity.getData());
                view.showPayPasswordState(responseEntity.getData());
              } else {
                view.onResponseError(responseEntity);
              }
            }, throwable -> {
              view.onError2(throwable);
            }));
  }

  @Override
  public void logout(String registrationId) {
    // registrationId is sent to logout under the same key.
    view.showLoading("退出中...");

    // This map is typed String to String, unlike the Object-valued maps in the other methods.
    final Map<String, String> params = new HashMap<>();
    params.put("registrationId", registrationId);
    addDisposable(apiService.logout(params).compose(RxSchedulers.applySchedulers()).subscribe(
        responseEntity -> {
          // The response is not checked. The view gets hideLoading and then showLoggedOut on a
          // success, a failure response, or a thrown error alike.
          view.hideLoading();
          view.showLoggedOut();
        }, throwable -> {
          view.hideLoading();
          view.showLoggedOut();
        }));
  }

  @Override
  public void checkGeetest(Map<String, Object> params) {
    addDisposable(
        apiService.getGeetestCapInfo(params).compose(RxSchedulers.applySchedulers()).subscribe(
            responseEntity -> {
              if (isSuccess(responseEntity)) {
                view.showGeetestMessage(responseEntity.getData());
              } else {
                view.onResponseError(responseEntity);
              }
            }, throwable -> {
              view.onError2(throwable);
            }));
  }

  @Override
  public void handleGeetestResult(GeetestCheckModel params) {
    addDisposable(
        apiService.geetestCheck(params).compose(RxSchedulers.applySchedulers()).subscribe(
            responseEntity -> {
              if (isSuccess(responseEntity)) {
                // The response data is a JSON string, which Gson parses into a GeetestResultModel.
                GeetestResultModel resultModel = new Gson().fromJson(responseEntity.getData()
                    , GeetestResultModel.class
                );
                // TextUtils.equals compares safely even when the value is null. Only the exact
                // status "success" passes; any other value, including a null status, leads to
                // showGeetestFailure.
                if (TextUtils.equals(resultModel.getStatus(), "success")) {
                  view.showGeetestSuccess();
                } else {
                  view.showGeetestFailure();
                }
              } else {
                // A failure response reaches only onResponseError and not showGeetestFailure. A
                // thrown error, by contrast, triggers both.
                view.onResponseError(responseEntity);
              }
            }, throwable -> {
              view.showGeetestFailure();
              view.onError2(throwable);
            }));
  }

  @Override
  public void sendVerifyCode(Map<String, Object> params) {
    view.showLoading("加载中...");
    addDisposable(apiService.getVerifyCode(params).compose(RxSchedulers.applySchedulers())
        .subscribe(responseEntity -> {
          // The loading state is cleared first on both paths, before the response is checked.
          view.hideLoading();
          if (isSuccess(responseEntity)) {
            view.showVerifyCodeType(responseEntity.getData());
          } else {
            view.onResponseError(responseEntity);
          }
        }, throwable -> {
          view.hideLoading();
          view.onError2(throwable);
        }));
  }

  @Override
  public void uploadContacts(Map<String, Object> params) {
    addDisposable(
        apiService.insertBatch(params).compose(RxSchedulers.applySchedulers()).subscribe(
            responseEntity -> {
              if (isSuccess(responseEntity)) {
                // The response data is not used; success only tells the view.
                view.showContactsUploaded();
              } else {
                view.onResponseError(responseEntity);
              }
            }, throwable -> {
              view.onError2(throwable);
            }));
  }
}
