/*
 * Callbacks a presenter uses to drive its view: showing and hiding loading, server-side failures
 * as a ResponseEntity, thrown errors, an empty result, and three kinds of text messages.
 */
package com.braneria.modulebase.base.ui.view;

import com.braneria.modulebase.entity.ResponseEntity;

public interface MvpView {


    /**
     * @Description 没有查询到结果显示
     */
    void onNoData();

    void onResponseError(ResponseEntity entity);

    void hideLoading();

    void onError2(Throwable throwable);

    void showLoading(String msg);

    void onMessage(String message);

    void onWarning(String message);

    void onTip(String message);
}
