/*
 * Shared base for presenter-backed fragments built on the XFragment navigation layer. Lifecycle
 * callbacks fill and tear down the fields that hold the subscriptions, the view binder and the
 * progress dialog. Subclasses plug in through getLayoutId, initData, initPresenter, onRetry,
 * isBindViews and isToastEnabled. On destroy, every subscription still held is disposed and the
 * views are unbound before the parent teardown runs.
 */
package com.braneria.modulebase.base.ui.fragment;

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
import com.braneria.modulebase.widgets.MultiStateView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for fragments with a layout, ButterKnife binding, Rx subscriptions and a presenter hook.
 * onCreate builds the subscription holder and calls initPresenter, onCreateView inflates and
 * binds, and onLazyInitView calls initData.
 */
public abstract class AbstractFragment extends XFragment {

    protected ProgressDialog progressDialog = null;
    private CompositeDisposable disposables;
    private Unbinder unbinder;

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // Super runs first so the delegate finishes its lazy-init step before initData loads
        // content. initData is tied to this callback, not to view creation.
        super.onLazyInitView(savedInstanceState);
        initData();
    }

    protected void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once. So when the holder
        // is null or already disposed, for example after onDestroy, a fresh one is made first.
        if (this.disposables == null || this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    public ProgressDialog getProgressDialog() {
        // The dialog is built from getContext on first use and then reused, so showLoading and
        // hideLoading act on the same instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        // These flags are reapplied on every call, so changing them on the returned dialog lasts
        // only until the next fetch.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is built before initPresenter, so a presenter created there can already
        // register subscriptions.
        disposables = new CompositeDisposable();
        initPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);

        // When isBindViews returns false, unbinder stays null and onDestroy skips unbinding.
        if (isBindViews()) {
            unbinder = ButterKnife.bind(this, rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        // This cleanup runs before super.onDestroy, so subscriptions and bound views are released
        // before XFragment's delegate teardown.
        if (disposables != null) {
            disposables.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a binder that has already been unbound is not unbound again.
            unbinder = null;
        }
        super.onDestroy();
    }

    protected void removeDisposable(Disposable disposable) {
        if (this.disposables != null && disposable != null) {
            // CompositeDisposable.remove also disposes the item, so this cancels the subscription
            // rather than just dropping it.
            this.disposables.remove(disposable);
        }
    }

    protected void bindRetryClick(MultiStateView stateView) {
        if (stateView == null) {
            return;
        }
        // the error state is the failure view, the loading state the loading view
        View retryView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // A state view with no error layout leaves nothing to bind.
        if (retryView == null) {
            return;
        }
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The state switches to loading before onRetry runs, so the loading view is
                // already showing while the retry hook starts its reload.
                stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                onRetry();
            }
        });
    }

    public void showToast(@NonNull String msg) {
        // Null or empty text shows no toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // The context is the host activity that XFragment.onAttach stored, so the fragment must be
        // attached when this runs.
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * BaseFragment checks this before every error toast; a subclass that returns false keeps
     * errors log-only.
     */
    protected boolean isToastEnabled() {
        return true;
    }

    /**
     * 设置布局文件的id
     * @return id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 初始化presenter变量
     */
    protected void initPresenter() {
    }

    /**
     * 初始化视图事件
     */
    protected void initEvents() {
    }

    /**
     * 初始化数据
     */
    protected abstract void initData();

    protected void onRetry() {

    }

    /**
     * 是否使用ButterKnife.bind
     */
    protected boolean isBindViews() {
        return true;
    }
}
