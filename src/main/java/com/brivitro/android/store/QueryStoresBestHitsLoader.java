/*
 * Loads best-hit stores for a search text, optionally limited to industryIds. When getGeo(0)
 * yields a location, the location-aware endpoint is called; otherwise the plain one. The search
 * text goes to StoresBaseLoader with null company and industry ids, and fetchPage reads it back
 * through the inherited search field. The page size comes from getLimit(page).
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
public class QueryStoresBestHitsLoader extends StoresBaseLoader {

	/**
	 * Passed as it is to both endpoints; the factory does not null-check it, so it can be null.
	 */
	private final long[] industryIds;

	public QueryStoresBestHitsLoader(Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus, String search,
	                                 long[] industryIds, @Provided Context context, @Provided StoreService storeService,
	                                 @Provided LocationManager locationManager) {
		super(context, contentLoadStatus, storeService, locationManager, null, null, search);

		this.industryIds = industryIds;
	}

	@Override
	protected Single<StoreList> fetchPage(int page) {
		String geo = getGeo(0);
		Single<StoreList> observable;

		if (geo != null) {
			observable = storeService
					.getStoresBestHitsByQueryAndLocation(geo, getLimit(page), search, industryIds)
					.map(StoreResult::getStores);
		}
		else {
			observable = storeService
					.getStoresBestHitsByQuery(getLimit(page), search, industryIds)
					.map(StoreResult::getStores);
		}

		// cache() lets repeated subscriptions reuse one response instead of repeating the request,
		// and subscribeOn moves that request to the io scheduler.
		return observable.cache().subscribeOn(Schedulers.io());
	}
}
