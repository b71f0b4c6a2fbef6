/*
 * Base fragment that inflates getLayoutId, can bind ButterKnife, and waits for the XFragment
 * lazy-init callback before loading data. onCreate makes the disposable container and calls
 * initPresenter, and onCreateView inflates and binds. onLazyInitView then runs initData, and
 * onDestroy disposes subscriptions and unbinds views. Subclasses register Rx subscriptions through
 * addDisposable so they end with the fragment, and they share one ProgressDialog and a toast
 * helper built on the activity field from XFragment.
 */
package com.braneria.modulebase.base.ui.fragment.lazy;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.modulebase.base.ui.fragment.XFragment;
import com.braneria.modulebase.widgets.MultiStateView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * @Description Fragment基类
 */
public abstract class AbstractLazyFragment extends XFragment {
    private Unbinder unbinder;
    /**
     * A disposed CompositeDisposable disposes anything added to it at once, which is why
     * addDisposable replaces it when it is null or already disposed.
     */
    private CompositeDisposable disposables;
    protected ProgressDialog progressDialog = null;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    protected void addDisposable(Disposable disposable) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * The dialog is created from activity once and then reused. Both flags are set again on every
     * call: a touch outside does not dismiss it, but the back key cancels it.
     */
    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container exists before initPresenter runs, so presenter setup in subclasses can
        // already register subscriptions.
        disposables = new CompositeDisposable();
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view to
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        if (shouldBindButterKnife()) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Subscriptions are disposed before the views are unbound and before super.onDestroy, so
        // pending results are dropped instead of reaching unbound views.
        if (disposables != null) {
            disposables.dispose();
        }
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected void retry() {
        initData();
    }

    protected void setRetryClickListener(final MultiStateView multiStateView) {
        // Returns without setting a listener when either multiStateView or its error view is null.
        if (multiStateView == null) {
            return;
        }

        // The listener goes on the view that MultiStateView holds for its error state.
        View retryView = multiStateView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (retryView == null) {
            return;
        }

        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The loading state is set before retry, so the view changes before initData
                // starts again.
                multiStateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                retry();
            }
        });
    }

    /**
     * Subclasses return false to skip binding, which leaves unbinder null; onDestroy checks for
     * that case.
     */
    protected boolean shouldBindButterKnife() {
        return true;
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initData();

    /**
     * Empty hook called from onCreate, which MvpLazyFragment overrides to create its presenter.
     */
    protected void initPresenter() {

    }

    /**
     * In RxJava 2, CompositeDisposable.remove also disposes the item it removes, so this ends that
     * subscription as well.
     */
    protected void removeDisposable(Disposable disposable) {
        if (disposables != null && disposable != null) {
            disposables.remove(disposable);
        }
    }

    /**
     * Empty or null text returns without a toast. A shown toast is also passed to
     * VdsAgent.showToast.
     */
    public void showToast(@NonNull String toast) {
        if (TextUtils.isEmpty(toast)) {
            return;
        }
        Toast t = Toast.makeText(activity, toast, Toast.LENGTH_SHORT);
        t.show();
        VdsAgent.showToast(t);
    }

    /**
     * BaseLazyFragment checks this before each error toast, and subclasses return false to silence
     * those toasts while keeping the logging.
     */
    protected boolean shouldShowErrorToast() {
        return true;
    }

    /**
     * 懒加载
     */
    protected void onLazyLoad() { }
}
