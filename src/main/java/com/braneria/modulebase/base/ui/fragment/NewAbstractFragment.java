/*
 * Gives a plain Fragment, without the navigation delegate, the same layout, binding, subscription,
 * dialog and toast support as the XFragment-based base. onAttach stores the host activity, and
 * onCreate builds the subscription holder and then calls initPresenter. onCreateView inflates
 * getLayoutId and binds the views, and onViewCreated calls initData. onDestroy disposes every held
 * subscription and unbinds the views before the parent teardown.
 */
package com.braneria.modulebase.base.ui.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.braneria.modulebase.base.ui.activity.AbstractActivity;
import com.braneria.modulebase.widgets.MultiStateView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class NewAbstractFragment extends Fragment {

    private CompositeDisposable disposables;
    private Unbinder unbinder;
    /**
     * Set in onAttach and used as the toast context; it is null before attach.
     */
    protected AbstractActivity activity;
    protected ProgressDialog progressDialog = null;

    protected void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable disposes anything added to it at once. So when the holder
        // is null or disposed, for example after onDestroy, it is replaced first.
        if (this.disposables == null || this.disposables.isDisposed()) {
            this.disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host is an AbstractActivity.
        activity = (AbstractActivity) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is built before initPresenter, so a presenter created there can register
        // subscriptions.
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
        // Cleanup runs before super.onDestroy, so subscriptions and views are released before the
        // platform teardown.
        if (disposables != null) {
            disposables.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so an already-unbound binder is not unbound again.
            unbinder = null;
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData runs each time a view is created, so it runs again when the view is destroyed
        // and rebuilt, such as on return from the back stack.
        initData();
    }

    public ProgressDialog getProgressDialog() {
        // The dialog is built lazily from getContext and reused, so showing and dismissing act on
        // one instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        // These flags are reapplied on each fetch, which overrides any change a caller made to the
        // returned dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    protected void removeDisposable(Disposable disposable) {
        if (this.disposables != null && disposable != null) {
            // CompositeDisposable.remove also disposes the item, so the subscription is cancelled,
            // not just forgotten.
            this.disposables.remove(disposable);
        }
    }

    protected void bindRetryClick(MultiStateView stateView) {
        if (stateView == null) {
            return;
        }
        // the error state is the failure view, the loading state the loading view
        View retryView = stateView.getView(MultiStateView.VIEW_STATE_ERROR);
        // A state view without an error layout leaves nothing to bind.
        if (retryView == null) {
            return;
        }
        retryView.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The loading state is set before onRetry, so the loading view shows while the
                // retry hook starts its reload.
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
        // The context is the activity from onAttach, so this needs the fragment to be attached.
        Toast toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    /**
     * NewBaseFragment checks this before every error toast; returning false keeps errors log-only.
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

    /**
     * Runs after the error view is clicked and the state is set to loading; empty by default.
     */
    protected void onRetry() {

    }

    /**
     * 是否使用ButterKnife.bind
     */
    protected boolean isBindViews() {
        return true;
    }
}
