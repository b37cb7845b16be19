/*
 * Loads pages of stores with offers for StoresBaseLoader, which calls fetchPage for the first page
 * on start and for later pages on demand. A geo string from the last location selects the
 * location-based request.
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
public class StoresWithOffersLoader extends StoresBaseLoader {

    public StoresWithOffersLoader(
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
        // A null geo string falls back to getStoresWithOffers, which sends only the limit and the
        // ids.
        String geo = getGeo(0);
        Single<StoreList> storesSingle;
        if (geo != null) {
            // For page 3, getLimit gives offset 90 and size 30.
            storesSingle = storeService.getStoresWithOffersByLocation(geo, getLimit(page), companyId, industryId)
                    .map(StoreResult::getStores);
        } else {
            storesSingle = storeService.getStoresWithOffers(getLimit(page), companyId, industryId)
                    .map(StoreResult::getStores);
        }
        // The cached Single serves every subscriber from one request, which runs on the io
        // scheduler.
        return storesSingle.cache().subscribeOn(Schedulers.io());
    }
}
