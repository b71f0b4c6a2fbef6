/*
 * Base presenter that gives each subclass an ApiService built from the shared HttpClient instance.
 */
package com.braneria.homevideo.base;

import com.braneria.homevideo.api.ApiService;
import com.braneria.modulebase.base.presenter.AbstractPresenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.valdaren.network.http.HttpClient;

public class BasePresenter<T extends MvpView> extends AbstractPresenter<T> {

    protected final ApiService apiService;

    public BasePresenter(T mvpView) {
        super(mvpView);
        // Runs before any subclass constructor body, so apiService is ready there.
        this.apiService = HttpClient.INSTANCE.getClient().createService(ApiService.class);
    }
}
