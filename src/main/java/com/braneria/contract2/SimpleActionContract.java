/*
 * Declares a minimal MVP pair: the presenter submits an untyped field map and the view hears only
 * of success.
 */
package com.braneria.contract2;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

import java.util.Map;

public interface SimpleActionContract {

    interface SimpleActionView extends MvpView {
        void onSuccess();
    }

    interface SimpleActionPresenter extends Presenter<SimpleActionView> {
        void submit(Map<String,Object> map);
    }
}
