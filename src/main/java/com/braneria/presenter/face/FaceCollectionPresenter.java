/*
 * Binds a HomeContract.View2 to the base presenter and declares no request methods of its own.
 */
package com.braneria.presenter.face;

import com.braneria.base.BasePresenter;
import com.braneria.contract.home.HomeContract;

public class FaceCollectionPresenter extends BasePresenter<HomeContract.View2> implements HomeContract.Presenter {

    public FaceCollectionPresenter(HomeContract.View2 v) {
        super(v);
    }
}
