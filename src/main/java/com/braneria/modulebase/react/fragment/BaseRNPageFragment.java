/*
 * Hosts one React Native component in a fragment, handing view creation and host lifecycle calls
 * to a ReactFragmentDelegate and turning visibility changes into appear and disappear events on
 * the application's event emitter. setUserVisibleHint tracks visibility in userVisible. onPause
 * sends a disappear while visible and sets emitPending, so the next onResume sends the matching
 * appear. Between onAttach and onDetach the fragment is registered on the default EventBus, so
 * onPushResult can forward BundleHolder results to the component. The delegate exists only after
 * onCreateView, so the lifecycle forwarders assume that call has run.
 */
package com.braneria.modulebase.react.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.braneria.modulebase.EventEmitterProvider;
import com.braneria.modulebase.base.ui.fragment.XFragment;
import com.braneria.modulebase.navigation.BundleHolder;
import com.braneria.modulebase.navigation.ReactEventEmitter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseRNPageFragment extends XFragment implements DefaultHardwareBackBtnHandler {
    protected String moduleName;
    protected String componentId;
    private Bundle arguments;
    /**
     * Null means setUserVisibleHint has not been called yet; while null, onPause sends no
     * disappear event.
     */
    private Boolean userVisible = null;
    // set when an appear event still has to be sent on the next resume
    private boolean emitPending = false;
    /**
     * Replaced by a fresh delegate on every onCreateView.
     */
    private ReactFragmentDelegate delegate;

    private String getComponentId() {
        return componentId;
    }

    /**
     * Casts the application, so the fragment must be attached to an activity whose application
     * implements EventEmitterProvider; setUserVisibleHint checks for an activity before calling
     * this.
     */
    public ReactEventEmitter getEventEmitter() {
        return ((EventEmitterProvider) getActivity().getApplication()).getEventEmitter();
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Called by React Native when the JS side does not handle a back press, so the press goes
        // on to the hosting activity.
        getActivity().onBackPressed();
    }

    protected String getModuleName() {
        return moduleName;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registering here lets onPushResult receive BundleHolder posts for the whole attached
        // period; onDetach undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The arguments captured in onCreate become the initial props of the React root view.
        delegate = new ReactFragmentDelegate(getActivity(), getModuleName(), arguments);
        return delegate.createView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // onCreateView starts a new root view each time, so the old one is unmounted here.
        if (getView() instanceof ReactRootView) {
            ((ReactRootView) getView()).unmountReactApplication();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super, unmounting the delegate's root view if it is still set and reporting
        // host destroy to the instance manager.
        delegate.onDestroy();
    }

    @Override
    public void onDetach() {
        EventBus.getDefault().unregister(this);
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        delegate.onPause();
        // Only a last hint of visible counts. For example, hints false, then true, then a pause
        // send appear, then disappear, and the following resume sends appear again.
        if (userVisible != null && userVisible) {
            getEventEmitter().sendComponentDidDisappear(getComponentId(), getModuleName());
            emitPending = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushResult(BundleHolder holder) {
        // Results flagged fromNative go to every registered fragment, whatever its component id.
        if (holder.getBundle().getBoolean("fromNative", false)) {
            getEventEmitter().sendComponentReceiveResult(getComponentId(), holder.getBundle().getBundle("data"));
            return;
        }
        String targetId = holder.getBundle().getString("targetId");
        // Other results reach only the fragment whose componentId equals the bundle's targetId.
        if (targetId.equals(getComponentId())) {
            getEventEmitter().sendComponentReceiveResult(targetId, holder.getBundle().getBundle("data"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        delegate.onResume(this);
        // The flag comes from onPause or from a visible hint that arrived while no activity was
        // attached.
        if (emitPending) {
            getEventEmitter().sendComponentDidAppear(getComponentId(), getModuleName());
            emitPending = false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (userVisible == null) {
            // the first call only records the initial state
            userVisible = isVisibleToUser;
            return;
        } else if (isVisibleToUser) {
            // An event fires only on a change from hidden to visible; a repeated true hint sends
            // nothing.
            if (!userVisible) {
                if (getActivity() == null || getActivity().getApplication() == null) {
                    // With no activity the emitter can't be reached, so the appear is deferred to
                    // the next onResume.
                    emitPending = true;
                } else {
                    getEventEmitter().sendComponentDidAppear(getComponentId(), getModuleName());
                }
            }
        } else {
            if (userVisible) {
                // A disappear without an activity is dropped, not deferred.
                if (getActivity() != null && getActivity().getApplication() != null) {
                    getEventEmitter().sendComponentDidDisappear(getComponentId(), getModuleName());
                }
            }
        }
        userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
