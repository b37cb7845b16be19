/*
 * Loads one short list of popular stores with offers, relying on StoresBaseLoader for load
 * tracking and delivery. The list size comes from storesCount, and a usable location selects the
 * location-based request.
 */
package com.brivitro.android.store;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.StoreList;
import com.brivitro.android.entity.StoreResult;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class StoresPreviewLoader extends StoresBaseLoader {

    /**
     * Number of stores requested, sent as the limit size from offset 0.
     */
    private final int storesCount;

    public StoresPreviewLoader(Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
                               int storesCount,
                               @Provided Context context,
                               @Provided StoreService storeService,
                               @Provided LocationManager locationManager) {
        // Company id, industry id and search are all null, so the requests below always pass null
        // ids.
        super(context, loadStatus, storeService, locationManager, null, null, null);
        this.storesCount = storesCount;
    }

    @Override
    protected Single<StoreList> fetchPage(int ignore) {
        Single<StoreList> storesSingle;

        if (getGeo(0) != null) {
            storesSingle = storeService.getPopularStoresWithOffersByLocation(companyId, industryId, getGeo(0), ApiUtils.getLimit(0, storesCount))
                    .map(StoreResult::getStores);
        } else {
            storesSingle = storeService.getPopularStoresWithOffers(companyId, industryId, ApiUtils.getLimit(0, storesCount))
                    .map(StoreResult::getStores);
        }

        // cache() shares a single response among subscribers, and subscribeOn runs the request on
        // the io scheduler.
        return storesSingle.cache().subscribeOn(Schedulers.io());
    }
}
