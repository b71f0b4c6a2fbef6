/*
 * Contract for presenters that watch an Android lifecycle. Once registered with addObserver, the
 * annotations route ON_CREATE, every event, and ON_DESTROY to the three callbacks. addDisposable
 * lets the view hand subscriptions to the presenter.
 */
package com.braneria.modulebase.base.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.braneria.modulebase.base.ui.view.MvpView;

import io.reactivex.disposables.Disposable;

/**
 * <p>
 * Presenter
 * </p>
 *
 */
public interface Presenter<T extends MvpView> extends LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(@NonNull LifecycleOwner lifecycleOwner);

    /**
     * ON_ANY fires for every event, including create and destroy, so those two also arrive here
     * besides their own callbacks.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(@NonNull LifecycleOwner lifecycleOwner);

    void addDisposable(Disposable d);
}
