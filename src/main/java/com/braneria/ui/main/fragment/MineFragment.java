package com.braneria.ui.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.gyf.immersionbar.ImmersionBar;
import com.braneria.R;
import com.braneria.modulebase.EventEmitterProvider;
import com.braneria.modulebase.navigation.BundleHolder;
import com.braneria.modulebase.navigation.ReactEventEmitter;
import com.braneria.modulebase.react.fragment.ReactFragmentDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Hosts a React component named by moduleName inside a native fragment, with ReactFragmentDelegate
 * building the view and receiving the resume, pause, destroy and activity-result calls.
 * newInstance stores the module name and componentId in fields, and onSaveInstanceState and
 * onCreate carry them across recreation. onCreateView must run before the lifecycle methods that
 * use the delegate. Each resume and pause reports an appear or disappear event for the componentId
 * through the application's emitter. Between attach and detach the fragment is registered with
 * EventBus to forward pushed results.
 */
public class MineFragment extends Fragment implements DefaultHardwareBackBtnHandler {
    private ReactFragmentDelegate fragmentDelegate;
    private Bundle bundle;
    private String moduleName;
    private String componentId;
    private Activity mContext;

    private void initImmersionBar() {
        ImmersionBar.with(this)
                .titleBar(com.valdaren.braneria.R.id.appbar)
                .navigationBarColor(R.color.colorPrimary)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .init();
    }

    /**
     * moduleName is set only on the field, not in the arguments, so it survives recreation only
     * through the saved-state keys; null params leave componentId null and set no arguments.
     */
    public static MineFragment newInstance(String moduleName, Bundle params) {
        MineFragment fragment = new MineFragment();
        fragment.moduleName = moduleName;
        if (params != null) {
            fragment.componentId = params.getString("componentId");
            fragment.setArguments(params);
        }
        return fragment;
    }

    private String getComponentId() {
        return componentId;
    }

    private ReactEventEmitter getEventEmitter() {
        // The application object must implement EventEmitterProvider, or this cast throws
        // ClassCastException; it also needs mContext, so it works only after onAttach.
        EventEmitterProvider eventEmitterProvider = (EventEmitterProvider) mContext.getApplication();
        return eventEmitterProvider.getEventEmitter();
    }

    private String getModuleName() {
        return moduleName;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        mContext.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        fragmentDelegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context must be an Activity, since the cast throws otherwise; the register here
        // pairs with the unregister in onDetach.
        mContext = (Activity) context;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        if (savedInstanceState != null) {
            moduleName = savedInstanceState.getString("mineFragment.moduleName");
            componentId = savedInstanceState.getString("mineFragment.componentId");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mineFragment.moduleName", moduleName);
        outState.putString("mineFragment.componentId", componentId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The delegate is created here rather than in onCreate, and bundle holds the arguments
        // read in onCreate, which are null when newInstance got null params.
        fragmentDelegate = new ReactFragmentDelegate(getActivity(), getModuleName(), bundle);
        return fragmentDelegate.createView(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentDelegate.onDestroy();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        fragmentDelegate.onPause();
        getEventEmitter().sendComponentDidDisappear(getComponentId(), getModuleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushResult(BundleHolder bundleHolder) {
        // A result marked fromNative goes to this fragment's component whatever its targetId.
        // Otherwise it is delivered only when targetId matches componentId: targetId A reaches the
        // fragment with componentId A and is ignored by the one with B.
        boolean fromNative = bundleHolder.getBundle().getBoolean("fromNative", false);
        if (fromNative) {
            getEventEmitter().sendComponentReceiveResult(getComponentId(), bundleHolder.getBundle().getBundle("data"));
        } else {
            String targetId = bundleHolder.getBundle().getString("targetId");
            // TextUtils.equals counts two nulls as equal, so a bundle without targetId matches a
            // fragment whose componentId is null.
            if (TextUtils.equals(targetId, getComponentId())) {
                getEventEmitter().sendComponentReceiveResult(targetId, bundleHolder.getBundle().getBundle("data"));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bar styling is applied again on every resume, before the delegate resumes and before
        // the appear event is sent.
        initImmersionBar();
        fragmentDelegate.onResume(this);
        getEventEmitter().sendComponentDidAppear(getComponentId(), getModuleName());
    }
}
