/*
 * A Loader that follows the stream of favored store ids and turns each emission into a list of
 * stores. An empty id list yields an empty list with no request. Otherwise the store service is
 * queried with a geo value built from the last known location, and load tracking is reported
 * through loadStatus. Work runs on the io scheduler and results arrive on the main thread. The
 * disposable marks a live subscription, lastStores caches the newest result for redelivery, and
 * canceled separates a cancel from a stop when the subscription is disposed.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

/**
 * Loads stores with given ids.
 */
@AutoFactory
public class FavoriteStoresLoader extends Loader<List<Store>> {
    /**
     * Passed to the load-tracking transformer on every store request, so all requests from this
     * loader report against the same status.
     */
    private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;
    private final FavoritesManager favoritesManager;
    private final LocationManager locationManager;
    private final StoreService storeService;
    private final Toaster toaster;

    /**
     * Read by the doOnDispose action; only a dispose started from onCancelLoad should deliver a
     * cancellation.
     */
    private boolean canceled = false;
    /**
     * Non-null exactly while a subscription is live; the lifecycle methods test it to decide
     * whether there is anything to stop.
     */
    private Disposable disposable;
    /**
     * Cache of the most recent result, kept across stop and start so a restarted loader can show
     * data at once.
     */
    private List<Store> lastStores = null;

    public FavoriteStoresLoader(
            Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
            @Provided Context context,
            @Provided FavoritesManager favoritesManager,
            @Provided LocationManager locationManager,
            @Provided StoreService storeService,
            @Provided Toaster toaster
    ) {
        super(context);
        this.loadStatus = loadStatus;
        this.favoritesManager = favoritesManager;
        this.locationManager = locationManager;
        this.storeService = storeService;
        this.toaster = toaster;
    }

    @Override
    protected void onStartLoading() {
        // Already subscribed: redeliver the cached list instead of subscribing twice; with no
        // result yet, just wait for the running request.
        if (disposable != null) {
            if (lastStores != null) {
                deliverResult(lastStores);
            }
            return;
        }

        // flatMapSingle runs one lookup per emitted id list, so a change to the favorites triggers
        // a new fetch.
        disposable = favoritesManager.favoredStoresIds()
                .flatMapSingle(ids -> ids.isEmpty() ?
                        Single.just(Collections.<Store>emptyList()) :
                        storeService
                                .getStoresById(ids, ApiUtils.getGeo(locationManager.getLastLocation()))
                                .compose(ApiUtils.withLoadTracking(loadStatus))
                                .map(StoreResult::getStores)
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    // Because onStopLoading sets canceled to false before disposing, stopping
                    // never reports a cancellation.
                    if (canceled) {
                        deliverCancellation();
                    }
                })
                .subscribe(stores -> {
                    // Cached before delivery so a later onStartLoading can hand back the same
                    // list.
                    lastStores = stores;
                    deliverResult(stores);
                }, this::onLoadFailed);

    }

    @Override
    protected void onStopLoading() {
        if (disposable != null) {
            canceled = false;
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected boolean onCancelLoad() {
        if (disposable != null) {
            // Set before dispose so the doOnDispose action, which runs during that call, sees it.
            canceled = true;
            disposable.dispose();
            disposable = null;
            return true;
        }
        return false;
    }

    @Override
    protected void onReset() {
        // canceled is cleared before disposing, so a reset never delivers a cancellation.
        canceled = false;

        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }

        lastStores = null;
    }

    private void onLoadFailed(Throwable e) {
        // Clearing the handle lets the next onStartLoading subscribe again; lastStores is kept, so
        // an earlier result survives a failure.
        disposable = null;
        Utils.logThrowable(e, "Failed to fetch stores for favorite stores");
        toaster.informUserOfRequestError(e);
    }
}
