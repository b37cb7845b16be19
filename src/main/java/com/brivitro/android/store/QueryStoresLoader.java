/*
 * Loads pages of stores matching a search text and optional industry ids. When getGeo(0) yields a
 * location, the location-aware endpoint is called; otherwise the plain one. Unlike the other store
 * loaders, it works out the offset and count from PAGE_SIZE and an optional overall limit, and it
 * rejects a page that starts beyond that limit before any request is built.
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
public class QueryStoresLoader extends StoresBaseLoader {

	/**
	 * Optional cap on the total number of stores across all pages; when it is null, every page
	 * asks for PAGE_SIZE stores.
	 */
	private final Integer limit;
	private final long[] industryIds;

	public QueryStoresLoader(Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus, String search, long[] industryIds,
	                         Integer limit, @Provided Context context, @Provided StoreService storeService,
	                         @Provided LocationManager locationManager) {
		super(context, contentLoadStatus, storeService, locationManager, null, null, search);

		this.limit = limit;
		this.industryIds = industryIds;
	}

	@Override
	protected Single<StoreList> fetchPage(int page) {
		String geo = getGeo(0);
		Single<StoreList> observable;

		// pages hold 30 stores each, capped by the optional overall limit
		int offset = page * PAGE_SIZE;
		// With PAGE_SIZE 30 and a limit of 50, page 1 starts at offset 30 and passes, while page 2
		// starts at offset 60, which exceeds 50 and throws.
		if (limit != null && offset > limit) {
			throw new IllegalArgumentException("page " + page + "is beyond limit!");
		}
		// The local string named limit shadows the field, so the field is read as this.limit. The
		// count is the smaller of what remains under the cap and PAGE_SIZE: with PAGE_SIZE 30 and
		// a limit of 50, page 1 asks for min(50 - 30, 30) = 20 stores.
		String limit = ApiUtils.getLimit(offset, this.limit != null ? Math.min(this.limit - offset, PAGE_SIZE) : PAGE_SIZE);

		if (geo != null) {
			observable = storeService
					.getStoresByQueryAndLocation(geo, limit, search, industryIds)
					.map(StoreResult::getStores);
		} else {
			observable = storeService
					.getStoresByQuery(limit, search, industryIds)
					.map(StoreResult::getStores);
		}

		// cache() shares one response among all subscribers to this Single, and subscribeOn runs
		// the request on the io scheduler.
		return observable.cache().subscribeOn(Schedulers.io());
	}
}
