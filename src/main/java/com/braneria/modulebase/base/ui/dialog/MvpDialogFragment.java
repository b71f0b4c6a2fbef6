/*
 * Dialog fragment that builds its presenter from the first hook of onViewCreated and ties it to
 * the fragment lifecycle. The observer is removed in onDestroyView, so each view creation adds a
 * new presenter and each teardown removes it.
 */
package com.braneria.modulebase.base.ui.dialog;

import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.base.ui.view.MvpView;

/**
 * <p>
 * MVP dialog fragment
 * </p>
 *
 */
public abstract class MvpDialogFragment<T extends Presenter> extends AbstractDialogFragment implements MvpView {

    protected T presenter;

    @Override
    protected void initPresenter() {
        // Runs after ButterKnife binding and before initViews, so a recreated view also gets a new
        // presenter.
        presenter = createPresenter();
        if (presenter == null) {
            // A subclass returning null fails fast here.
            throw new RuntimeException("Presenter Not Null ...");
        }
        getLifecycle().addObserver(presenter);
    }

    protected abstract T createPresenter();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with initPresenter per view rather than per fragment, so a retained fragment does
        // not build up observers.
        getLifecycle().removeObserver(presenter);
    }
}
