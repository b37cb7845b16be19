/*
 * Loads pages of stores that match a search text and optional industry ids, limited to the hours
 * period that StoreFilter reports. A non-null geo string selects the location-aware service call,
 * and the query-only call is used otherwise. Either response is unwrapped to its store list,
 * cached and subscribed on the I/O scheduler.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.adapter.StoreFilter;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class QueryStoresNowOpenLoader extends StoresBaseLoader {
    private final long[] industryIds;

    public QueryStoresNowOpenLoader(Mixpanel.ImpressionManager.ContentLoadStatus status, String search, long[] industryIds, @Provided Context context, @Provided StoreService storeService, @Provided LocationManager locationManager) {
        super(context, status, storeService, locationManager, null, null, search);
        this.industryIds = industryIds;
    }

    @Override
    protected Single<StoreList> fetchPage(int page) {
        String geo = getGeo(0);
        Single<StoreList> stores;
        if (geo != null) {
            // getHoursPeriod is read each time a page is fetched. A later page therefore uses the
            // period current at that moment, not a period fixed when the loader was built.
            stores = storeService.getStoresNowOpenByQueryAndLocation(geo, getLimit(page), search, industryIds, StoreFilter.getHoursPeriod())
                    .map(StoreResult::getStores);
        } else {
            stores = storeService.getStoresNowOpenByQuery(getLimit(page), search, industryIds, StoreFilter.getHoursPeriod())
                    .map(StoreResult::getStores);
        }
        return stores
                .cache()
                .subscribeOn(Schedulers.io());
    }
}
