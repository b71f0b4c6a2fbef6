/*
 * Adds a typed presenter. AbstractFragment.onCreate creates it through createPresenter, and it
 * observes the fragment lifecycle until onDestroy.
 */
package com.braneria.modulebase.base.ui.fragment;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

public abstract class MvpFragment<T extends Presenter> extends AbstractFragment implements MvpView {


    protected T presenter;


    @Override
    protected void initPresenter() {
        // A null from createPresenter throws, so every subclass must return an instance.
        presenter = createPresenter();
        if (presenter == null) {
            throw new RuntimeException("Presenter Not Null ...");
        }

        // Removal happens in onDestroy, after the base class has disposed subscriptions and
        // unbound views.
        getLifecycle().addObserver(presenter);
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        getLifecycle().removeObserver(presenter);
    }

    protected abstract T createPresenter();
}
