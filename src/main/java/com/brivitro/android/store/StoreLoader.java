/*
 * Loads one store by id for a support-library Loader. A store passed in up front is delivered at
 * once when its company title is set; otherwise the store is fetched from the service on the I/O
 * scheduler. The fetched store is kept so that later starts deliver it without a new request, and
 * reset clears it. Cancellation disposes the pending request and reports back through a flag.
 */
package com.brivitro.android.store;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Store;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.StoreService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class StoreLoader extends Loader<Store> {
    private final Toaster toaster;

    private Disposable disposable;
    private final StoreService storeService;
    private final long storeId;
    private boolean canceled = false;

    private Store store;

    public StoreLoader(long storeId, Store store, @Provided Context context, @Provided StoreService storeService, @Provided Toaster toaster) {
        super(context);
        this.storeId = storeId;

        this.store = store;

        this.storeService = storeService;
        this.toaster = toaster;
    }

    @Override
    protected void onStartLoading() {
        // A store whose company title is null counts as incomplete, so it is fetched again by
        // storeId.
        if (store != null && store.getCompany().title != null) {
            deliverResult(store);
        } else {
            canceled = false;
            disposable = storeService.getStoreById(storeId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> {
                        // Only a dispose from onCancelLoad sets the flag. Disposals from
                        // stopLoading or onReset therefore report no cancellation.
                        if (canceled) {
                            deliverCancellation();
                        }
                    })
                    .subscribe(r -> {
                        store = r;
                        deliverResult(r);
                    }, e -> {
                        // On failure no result is delivered. The user is informed and the error is
                        // logged.
                        toaster.informUserOfRequestError(e);
                        Utils.logThrowable(e, "Failed to fetch store");
                    });
        }
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onReset() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        canceled = false;
        store = null;
    }

    @Override
    protected boolean onCancelLoad() {
        if (store == null && disposable != null) {
            // The flag must be set before dispose, because the dispose callback runs then and
            // reads it. Returning true signals that a cancellation is under way.
            canceled = true;
            disposable.dispose();
            return true;
        }
        return false;
    }
}
