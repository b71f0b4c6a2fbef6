package com.braneria.base;

import android.view.View;

import com.braneria.R;
import com.braneria.modulebase.base.presenter.Presenter;
import com.braneria.modulebase.util.KeyboardUtils;
import com.braneria.modulebase.widgets.MultiStateView;

/**
 * Base for the app's MVP screens: the homevideo module's base (request failures as toasts, the normal
 * and the blocking progress dialog), with initViews split into initView, initData and loadData.
 */
public abstract class BaseActivity<T extends Presenter> extends com.braneria.homevideo.base.BaseActivity<T> {

    /**
     * The presenter under the name some screens use; set together with presenter.
     */
    protected T mPresenter;

    @Override
    protected void initData2() {
        super.initData2();
        mPresenter = presenter;
    }

    /**
     * Screens that name their layout through getLayoutResId; the others override getLayoutId.
     */
    @Override
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Runs after the presenter exists: views first, then the screen's data, then the first load.
     */
    @Override
    protected void initViews() {
        initView();
        initData();
        loadData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * Called by a screen right before it finishes itself: the soft keyboard is hidden so it does
     * not stay up over the screen below.
     */
    protected void beforeFinish() {
        hideSoftInput();
    }

    /**
     * Hides the soft keyboard from whichever view of the screen holds the focus.
     */
    protected void hideSoftInput() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * hideSoftInput under the name some screens use.
     */
    protected void hideSoftKeyboard() {
        hideSoftInput();
    }

    /**
     * hideSoftInput under the name some screens use.
     */
    protected void hideKeyboard() {
        hideSoftInput();
    }

    /**
     * Binds the screen's state view: a tap on its error view shows the loading state and retries
     * (onRetry, which runs onReload).
     */
    protected void initStateView(MultiStateView stateView) {
        bindErrorRetry(stateView);
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        onReload();
    }

    /**
     * onRetry under the name some screens override: reload what the error view stands for.
     */
    protected void onReload() {
    }

    /**
     * Takes in the screen's state view: retry on its error view shows loading and loads the
     * screen's data again through initData.
     */
    protected void addView(MultiStateView stateView) {
        View errorView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView == null) {
            return;
        }
        errorView.findViewById(R.id.ll_error).setOnClickListener(v -> {
            stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
            initData();
        });
    }
}
