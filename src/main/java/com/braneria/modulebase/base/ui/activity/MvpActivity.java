/*
 * Activity that builds its presenter in the initData2 hook, which runs after view binding and
 * before the toolbar and views are set up. It then registers the presenter as a lifecycle observer
 * and removes it again on destroy.
 */
package com.braneria.modulebase.base.ui.activity;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

/**
 * <p>
 * MVP Activity
 * </p>
 *
 */
public abstract class MvpActivity<T extends Presenter> extends AbstractActivity implements MvpView {

    protected T presenter;

    @Override
    protected void initData2() {
        presenter = createPresenter();
        // A subclass returning null fails fast here instead of failing later on presenter calls.
        if (presenter == null) {
            throw new RuntimeException("Presenter Not Null ...");
        }
        getLifecycle().addObserver(presenter);
    }

    protected abstract T createPresenter();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getLifecycle().removeObserver(presenter);
    }
}
