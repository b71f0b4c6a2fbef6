/*
 * Base dialog fragment that inflates getLayoutId and binds views. In onViewCreated it runs the
 * presenter, view, listener and data hooks in that order. It tracks the host activity, the dialog
 * window and a screen size taken from that window. Subscriptions live until onDestroy, and the
 * soft keyboard is hidden whenever the view is torn down.
 */
package com.braneria.modulebase.base.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.braneria.modulebase.R;
import com.braneria.modulebase.util.KeyboardUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.jetbrains.annotations.NotNull;

public abstract class AbstractDialogFragment extends DialogFragment {

    /**
     * KeyboardUtils 使用
     */
    protected Window window;
    /**
     * Set in onAttach; the cast assumes the host context is an Activity.
     */
    protected Activity activity;
    protected View rootView;
    protected ProgressDialog progressDialog = null;
    /**
     * Null until the first onStart.
     */
    public Integer[] screenSize;
    private CompositeDisposable disposables;
    private Unbinder unbinder;

    public void showToast(@NonNull String message) {
        Toast toast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
        VdsAgent.showToast(toast);
    }

    public void addDisposable(Disposable d) {
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(d);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
        }
        // Like the activity's cancelable dialog: outside touches are ignored, the back key
        // cancels.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
        return progressDialog;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        screenSize = KeyboardUtils.getScreenSize(window);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate, before the dialog is built, so the MyDialog theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in rootView as well as returned.
        return (rootView = inflater.inflate(getLayoutId(), container, false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs on every view teardown, not only final destroy, using the activity saved in
        // onAttach.
        KeyboardUtils.hideSoftInput(activity);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Outside touches close this dialog, unlike its progress dialog.
            dialog.setCanceledOnTouchOutside(true);
            window = dialog.getWindow();
        }
        // Recomputed on every start and every configuration change, because screen size can differ
        // after a rotation.
        screenSize = KeyboardUtils.getScreenSize(window);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before the hooks so they can use bound views.
        unbinder = ButterKnife.bind(this, view);
        // The presenter hook runs first so the view, listener and data hooks can rely on it.
        initPresenter();
        initViews();
        initListeners();
        initData();
        // Only fills a gap: if a hook already called addDisposable, that composite is kept.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
    }

    /**
     * 初始化 Presenter
     */
    protected void initPresenter() {

    }

    /**
     * 初始化监听
     */
    protected void initListeners() {

    }

    /**
     * 初始化所有视图
     */
    protected void initViews() {

    }

    /**
     * 获取layout id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据
     */
    protected void initData() {

    }

    /**
     * Returning false stops BaseDialogFragment from showing error toasts; errors are still logged.
     */
    protected boolean isShowToast() {
        return true;
    }
}
