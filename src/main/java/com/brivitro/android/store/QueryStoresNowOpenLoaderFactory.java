/*
 * Produces QueryStoresNowOpenLoader objects. The status, search text and industry ids come from
 * the caller, and the context, store service and location manager come from injected providers
 * that are read on every create. The null checks throw a NullPointerException that carries the
 * argument's index.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class QueryStoresNowOpenLoaderFactory {
    private final Provider<Context> contextProvider;
    private final Provider<StoreService> storeServiceProvider;
    private final Provider<LocationManager> locationManagerProvider;

    /**
     * A null provider is rejected when the factory is built, reported with index 1 to 3.
     */
    public QueryStoresNowOpenLoaderFactory(Provider<Context> contextProvider, Provider<StoreService> storeServiceProvider, Provider<LocationManager> locationManagerProvider) {
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.storeServiceProvider = checkNotNull(storeServiceProvider, 2);
        this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
    }

    /**
     * Indices 2 and 4 to 6 are the loader constructor's parameter positions. status and
     * industryIds pass through without any check.
     */
    public QueryStoresNowOpenLoader create(Mixpanel.ImpressionManager.ContentLoadStatus status, String search, long[] industryIds) {
        return new QueryStoresNowOpenLoader(status, checkNotNull(search, 2), industryIds,
                checkNotNull(contextProvider.get(), 4),
                checkNotNull(storeServiceProvider.get(), 5),
                checkNotNull(locationManagerProvider.get(), 6));
    }

    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + argumentIndex);
        }
        return reference;
    }
}
