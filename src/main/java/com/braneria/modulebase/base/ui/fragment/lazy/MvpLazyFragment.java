/*
 * Adds a presenter to the lazy fragment. The presenter is created in initPresenter during onCreate
 * and registered as a lifecycle observer, so it receives this fragment's lifecycle events. It is
 * unregistered after the base onDestroy has disposed subscriptions and unbound views.
 */
package com.braneria.modulebase.base.ui.fragment.lazy;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

public abstract class MvpLazyFragment<T extends Presenter> extends AbstractLazyFragment implements MvpView {

    protected T presenter;

    @Override
    protected void initPresenter() {
        presenter = createPresenter();
        // A subclass whose createPresenter returns null makes onCreate throw, so presenter is
        // never null after creation.
        if (presenter == null) {
            throw new RuntimeException("Presenter Not Null ...");
        }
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
