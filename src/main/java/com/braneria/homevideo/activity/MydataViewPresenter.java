package com.braneria.homevideo.activity;

import com.braneria.homevideo.base.BasePresenter;

public class MydataViewPresenter extends BasePresenter<MydataContract.MydataViewContract> implements MydataContract.MydataPresenterContract{


    /**
     * Adds nothing to BasePresenter; the view is passed straight through.
     */
    public MydataViewPresenter(MydataContract.MydataViewContract view) {
        super(view);
    }
}
