/*
 * Loads pages of stores that are open now for StoresBaseLoader, which handles paging, load
 * tracking and delivery and calls fetchPage. When the last known location can be turned into a geo
 * string, the request is limited to that location; otherwise the request without a location is
 * used.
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
public class StoreNowOpenLoader extends StoresBaseLoader {

    public StoreNowOpenLoader(
            Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
            Long companyId,
            Long industryId,
            @Provided Context context,
            @Provided StoreService storeService,
            @Provided LocationManager locationManager) {
        super(context, loadStatus, storeService, locationManager, companyId, industryId, null);
    }

    @Override
    protected Single<StoreList> fetchPage(int page) {
        // Zoom 0 is passed through the base loader to ApiUtils.getGeo; a null result selects the
        // request without a location.
        String geo = getGeo(0);
        Single<StoreList> storesSingle;
        if (geo != null) {
            // The limit comes from getLimit, so page 2 asks for 30 stores starting at offset 60.
            storesSingle = storeService.getStoresNowOpenByLocation(geo, getLimit(page), StoreFilter.getHoursPeriod(), companyId, industryId)
                    .map(StoreResult::getStores);
        } else {
            storesSingle = storeService.getStoresNowOpen(getLimit(page), StoreFilter.getHoursPeriod(), companyId, industryId)
                    .map(StoreResult::getStores);
        }
        // cache() lets every subscriber share one request and its result, and subscribeOn runs
        // that request on the io scheduler; onStartLoading in the base loader switches back to the
        // main thread before delivering.
        return storesSingle.cache().subscribeOn(Schedulers.io());
    }
}
