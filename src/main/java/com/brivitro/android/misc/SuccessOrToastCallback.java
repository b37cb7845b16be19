package com.brivitro.android.misc;

import android.content.res.Resources;

import io.reactivex.observers.DisposableSingleObserver;
import timber.log.Timber;

/**
 * A disposable SingleObserver for loads a screen cannot do without: the subclass handles the
 * value in onSuccess; a failure is logged and shown to the user as a request-error toast.
 */
public abstract class SuccessOrToastCallback<T> extends DisposableSingleObserver<T> {

    private final Toaster toaster;
    protected final Resources resources;

    public SuccessOrToastCallback(Toaster toaster, Resources resources) {
        this.toaster = toaster;
        this.resources = resources;
    }

    @Override
    public abstract void onSuccess(T t);

    @Override
    public void onError(Throwable e) {
        Timber.w(e, "Request failed");
        toaster.informUserOfRequestError(e);
    }
}
