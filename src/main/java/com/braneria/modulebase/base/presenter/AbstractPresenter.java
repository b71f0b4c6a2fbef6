/*
 * Base presenter that keeps the view it was built with, the lifecycle owner it is given on
 * ON_CREATE, and a composite that collects RxJava subscriptions until ON_DESTROY disposes them. A
 * subscription added after disposal goes into a fresh composite, so it stays live rather than
 * being cut at once.
 */
package com.braneria.modulebase.base.presenter;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.braneria.modulebase.base.ui.view.MvpView;
import com.braneria.modulebase.entity.ResponseEntity;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * <p>
 * Abstract Presenter
 * </p>
 *
 */
public abstract class AbstractPresenter<T extends MvpView> implements Presenter<T> {

    /**
     * Public and set only by the constructor; nothing here clears it on destroy.
     */
    public T view;
    protected LifecycleOwner lifecycleOwner;
    private CompositeDisposable disposables;

    public AbstractPresenter(T view) {
        this.view = view;
        disposables = new CompositeDisposable();
    }

    /**
     * <p>
     * if response value code == 200
     * </p>
     *
     * @param responseEntity response
     * @return boolean
     */
    protected boolean isSuccess(ResponseEntity responseEntity) {
        // Success means exactly code 200. Any other value, such as 201, counts as failure, and a
        // null entity throws.
        return responseEntity.getIntCode() == 200;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Stays null until the ON_CREATE event reaches this observer.
        this.lifecycleOwner = owner;
    }

    @Override
    public void onLifecycleChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        // A disposed CompositeDisposable would dispose anything added to it straight away, so a
        // new one replaces it.
        if (disposables == null || disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }
}
