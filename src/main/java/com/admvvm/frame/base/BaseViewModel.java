package com.admvvm.frame.base;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import com.trello.rxlifecycle2.LifecycleProvider;

/**
 * A screen's view model. The screen observes {@link #loading} and {@link #finishEvent}; loading is
 * counted, so overlapping showLoading/dismissLoading pairs keep the dialog up until the last one ends.
 */
public class BaseViewModel extends AndroidViewModel implements LifecycleObserver {
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    private int loadingCount;
    private LifecycleProvider lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Null until the screen has created this view model (view models ask for it in their constructors). */
    public LifecycleProvider getLifecycleProvider() {
        return lifecycleProvider;
    }

    public void injectLifecycleProvider(LifecycleProvider lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    public void showLoading() {
        if (loadingCount++ == 0) {
            loading.setValue(true);
        }
    }

    public void dismissLoading() {
        if (loadingCount > 0 && --loadingCount == 0) {
            loading.setValue(false);
        }
    }

    public void finish() {
        finishEvent.setValue(true);
    }

    /** Runs once the screen's own onCreate has returned. */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
    }
}
