/*
 * Loads pages of stores that match a search text and optional industry ids. It asks the store
 * service for location-based results when a geo string is available and for query-only results
 * otherwise. Each page request becomes a Single that is cached and subscribed on the I/O
 * scheduler.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class QueryStoresNearByLoader extends StoresBaseLoader {
    private final long[] industryIds;

    public QueryStoresNearByLoader(Mixpanel.ImpressionManager.ContentLoadStatus status, String search, long[] industryIds, @Provided Context context, @Provided StoreService storeService, @Provided LocationManager locationManager) {
        super(context, status, storeService, locationManager, null, null, search);
        this.industryIds = industryIds;
    }

    @Override
    protected Single<StoreList> fetchPage(int page) {
        String geo = getGeo(0);
        Single<StoreList> stores;
        if (geo != null) {
            stores = storeService.getStoresNearByQueryAndLocation(geo, getLimit(page), search, industryIds)
                    .map(StoreResult::getStores);
        } else {
            stores = storeService.getStoresByQuery(getLimit(page), search, industryIds)
                    .map(StoreResult::getStores);
        }
        // cache runs the request once and replays its result or error to later subscribers.
        // subscribeOn moves the network call off the caller's thread, so fetchPage itself never
        // blocks.
        return stores
                .cache()
                .subscribeOn(Schedulers.io());
    }
}
