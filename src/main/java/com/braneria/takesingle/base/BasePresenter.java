/*
 * Presenter base class that gives every subclass an api field for TakeSingleApi calls.
 */
package com.braneria.takesingle.base;

import com.braneria.modulebase.base.presenter.AbstractPresenter;
import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.takesingle.api.TakeSingleApi;
import com.valdaren.network.http.HttpClient;

public class BasePresenter<T extends MvpView> extends AbstractPresenter<T> {

    /**
     * Built per presenter instance from the shared HttpClient singleton.
     */
    protected final TakeSingleApi api = HttpClient.INSTANCE.getClient().createService(TakeSingleApi.class);

    public BasePresenter(T mvpView) {
        super(mvpView);
    }
}
