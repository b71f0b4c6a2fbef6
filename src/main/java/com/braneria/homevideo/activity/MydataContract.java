/*
 * Declares the MVP pair for the data screen; neither interface adds methods to its base type.
 */
package com.braneria.homevideo.activity;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

public class MydataContract {

    interface MydataPresenterContract extends Presenter<MydataViewContract>{
    }
    interface MydataViewContract extends MvpView{
    }
}
