/*
 * Loads stores related to a given store from the store service as a single RxJava result
 * subscribed on the IO scheduler. fetchPage asks for a location-based list when the base loader
 * has a geo value and a plain list otherwise. Both requests are limited to storesCount and keyed
 * by the store id and its company link id.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.api.parameter.Limit;
import com.brivitro.android.entity.Store;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class RelatedStoresLoader extends StoresBaseLoader {
    private final Store store;
    private final int storesCount;

    public RelatedStoresLoader(Store store, int storesCount,
                               @Provided Context context,
                               @Provided StoreService storeService,
                               @Provided LocationManager locationManager,
                               @Provided Toaster toaster) {
        // The base class receives null for four of its parameters here.
        super(context, null, storeService, locationManager, null, null, null);
        this.store = store;
        this.storesCount = storesCount;
    }

    @Override
    protected Single<StoreList> fetchPage(int page) {
        // With no location known, getGeo(0) is null and the request goes out without coordinates.
        if (getGeo(0) != null) {
            // store.getCompanyLink() must be non-null, or fetchPage throws NullPointerException
            // while building the request.
            return storeService.getRelatedStoresByLocation(getGeo(0), Limit.getValue(0, storesCount), store.getId(), store.getCompanyLink().getId())
                    .map(StoreResult::getStores)
                    .subscribeOn(Schedulers.io());
        } else {
            return storeService.getRelatedStores(Limit.getValue(0, storesCount), store.getId(), store.getCompanyLink().getId())
                    .map(StoreResult::getStores)
                    .subscribeOn(Schedulers.io());
        }
    }
}
