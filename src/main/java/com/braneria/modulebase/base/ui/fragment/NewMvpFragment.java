/*
 * Adds a typed presenter to NewAbstractFragment. NewAbstractFragment.onCreate creates it through
 * createPresenter, and it observes the fragment lifecycle until onDestroy.
 */
package com.braneria.modulebase.base.ui.fragment;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

public abstract class NewMvpFragment<T extends Presenter> extends NewAbstractFragment implements MvpView {


    protected T presenter;


    @Override
    protected void initPresenter() {
        // A null from createPresenter throws a RuntimeException, so subclasses must always return
        // an instance.
        presenter = createPresenter();
        if (presenter == null) {
            throw new RuntimeException("Presenter Not Null ...");
        }

        // The presenter receives the fragment's lifecycle events from here on.
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Pairs with addObserver in initPresenter and runs after super.onDestroy.
        getLifecycle().removeObserver(presenter);
    }

    protected abstract T createPresenter();
}
