package com.braneria.base;

import com.braneria.api.BraneriaApiService;
import com.braneria.modulebase.base.presenter.AbstractPresenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ResponseEntity;
import com.valdaren.network.http.HttpClient;

/**
 * Base for the app's presenters: each one gets the app's BraneriaApiService from the shared
 * HttpClient when constructed, so subclasses can use it at once.
 */
public class BasePresenter<T extends MvpView> extends AbstractPresenter<T> {

    protected final BraneriaApiService apiService;
    /**
     * The same service and view under the names some presenters use.
     */
    protected final BraneriaApiService mApi;
    protected final BraneriaApiService mApiService;
    protected final T mView;

    public BasePresenter(T mvpView) {
        super(mvpView);
        this.apiService = HttpClient.INSTANCE.getClient().createService(BraneriaApiService.class);
        this.mApi = apiService;
        this.mApiService = apiService;
        this.mView = mvpView;
    }

    /**
     * The name some presenters use for isSuccess: code 200.
     */
    protected boolean isResponseSuccess(ResponseEntity responseEntity) {
        return isSuccess(responseEntity);
    }

    /**
     * The home presenters' name for isSuccess.
     */
    protected boolean isResponseOk(ResponseEntity responseEntity) {
        return isSuccess(responseEntity);
    }
}
