/*
 * Loads pages of popular stores, filtered by a company id and an industry id that may each be
 * null, because the factory does not check them. When getGeo(0) yields a location, the
 * location-aware endpoint is called; otherwise the plain one. The page size comes from
 * StoresBaseLoader's getLimit(page).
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
public class PopularStoresLoader extends StoresBaseLoader {

	public PopularStoresLoader(Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus, Long companyId,
	                           Long industryId, @Provided Context context, @Provided StoreService storeService,
	                           @Provided LocationManager locationManager) {
		super(context, contentLoadStatus, storeService, locationManager, companyId, industryId, null);
	}

	@Override
	protected Single<StoreList> fetchPage(int page) {
		String geo = getGeo(0);
		Single<StoreList> observable;

		if (geo != null) {
			observable = storeService
					.getPopularStoresByLocation(companyId, industryId, geo, getLimit(page))
					.map(StoreResult::getStores);
		}
		else {
			observable = storeService
					.getPopularStores(companyId, industryId, getLimit(page))
					.map(StoreResult::getStores);
		}

		// cache() makes every subscriber to the returned Single share one request and its result
		// instead of starting a new one, and subscribeOn runs that request on the io scheduler.
		return observable.cache().subscribeOn(Schedulers.io());
	}
}
