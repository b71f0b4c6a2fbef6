/*
 * Binds a PlaceholderContract.View2 to the base presenter and declares no request methods of its
 * own.
 */
package com.braneria.presenter.live;

import com.braneria.base.BasePresenter;
import com.braneria.contract.live.PlaceholderContract;

/**
 * 直播间 Presenter
 *
 */

public class LiveCharClosePresenter extends BasePresenter<PlaceholderContract.View2> implements PlaceholderContract.Presenter {

    public LiveCharClosePresenter(PlaceholderContract.View2 v) {
        super(v);
    }
}
