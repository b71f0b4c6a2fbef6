/*
 * Base activity that drives a fixed setup order. onCreate sets the layout and may finish a
 * non-root instance. It then binds views and runs the immersion bar, initData2, initToolBar and
 * initViews in turn. Subscriptions gathered through addDisposable live until onDestroy. onDestroy
 * also unbinds views and dismisses whichever of the two lazily built progress dialogs is showing.
 * Those dialogs differ only in whether the back key cancels them.
 */
package com.braneria.modulebase.base.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.modulebase.R;
import com.braneria.modulebase.widgets.MultiStateView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.yokeyword.fragmentation.SupportHelper;

public abstract class AbstractActivity extends XActivity {
    /**
     * Created in onCreate; addDisposable rebuilds it if it is missing or already disposed.
     */
    private CompositeDisposable disposables;
    private ProgressDialog progressDialog = null;
    private ProgressDialog blockingProgressDialog = null;
    private Unbinder unbinder;

    public void showSoftInputOnDecorView() {
        SupportHelper.showSoftInput(getWindow().getDecorView());
    }

    public void addDisposable(Disposable d) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    /**
     * The blocking flags are reapplied on every call, so neither the back key nor an outside touch
     * can close it.
     */
    public ProgressDialog getBlockingProgressDialog() {
        if (blockingProgressDialog == null) {
            blockingProgressDialog = new ProgressDialog(this);
        }
        blockingProgressDialog.setCanceledOnTouchOutside(false);
        blockingProgressDialog.setCancelable(false);
        return blockingProgressDialog;
    }

    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.setCanceledOnTouchOutside(false);
        // Outside touches are ignored, but the back key cancels this one.
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    public void hideSoftInputFromDecorView() {
        SupportHelper.hideSoftInput(getWindow().getDecorView());
    }

    /**
     * 沉浸式状态栏
     */
    protected void initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).navigationBarColor(R.color.colorPrimary).statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f).init();
    }

    /**
     * 不是任务栈根部时是否关闭界面
     *
     * @return boolean
     */
    protected boolean isFinishIfNotRoot() {
        // Returning true makes onCreate finish the activity when it is not the root of its task.
        return false;
    }

    /**
     * 是否初始化 Butterknife
     */
    protected boolean isBindViews() {
        // Returning false skips ButterKnife, leaving unbinder null, which onDestroy tolerates.
        return true;
    }

    /**
     * 获取layout id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Runs after view binding and before initToolBar and initViews, so state set here is ready for
     * both.
     */
    protected void initData2() {

    }

    /**
     * 初始化标题栏
     */
    protected abstract void initToolBar();

    /**
     * 初始化所有视图
     */
    protected abstract void initViews();

    /**
     * 绑定重试按钮
     */
    protected void bindErrorRetry(final MultiStateView mLoadView) {
        if (mLoadView == null) {
            return;
        }
        View errorView = mLoadView.getView(MultiStateView.VIEW_STATE_ERROR);
        if (errorView == null) {
            return;
        }
        // The error layout must contain ll_error. A tap shows the loading state first, so the
        // reload started by onRetry shows progress.
        errorView.findViewById(R.id.ll_error)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View view) {
                        VdsAgent.onClick(this, view);
                        mLoadView.setViewState(MultiStateView.VIEW_STATE_LOADING);
                        onRetry();
                    }
                });
    }

    protected void onRetry() {
    }

    @Override
    protected void onCreate(@Nullable Bundle arg0) {
        super.onCreate(arg0);
        setContentView(getLayoutId());
        // Created before the early finish below, so onDestroy always has a composite to dispose.
        disposables = new CompositeDisposable();
        if (isFinishIfNotRoot()) {
            // Returns before binding and every init hook, so none of them run for an instance
            // finished here.
            if (!isTaskRoot()) {
                finish();
                return;
            }
        }
        if (isBindViews()) {
            unbinder = ButterKnife.bind(this);
        }
        initImmersionBar();
        initData2();
        initToolBar();
        initViews();
    }


    @Override
    protected void onDestroy() {
        if (disposables != null) {
            disposables.dispose();
        }
        // Unbinder.EMPTY has nothing to release, so only a real binding is unbound; clearing it
        // stops a second unbind.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        // Showing dialogs are dismissed before the window goes away; otherwise Android reports a
        // leaked window.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (blockingProgressDialog != null && blockingProgressDialog.isShowing()) {
            blockingProgressDialog.dismiss();
        }
        // super runs last, so the cleanup above happens while the activity is still intact.
        super.onDestroy();
    }

    /**
     * 显示Toast
     *
     * @param message 消息
     */
    public void showToast(@NonNull String message) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        toast.show();
        // The same toast is also passed to VdsAgent after it is shown.
        VdsAgent.showToast(toast);

    }

}
