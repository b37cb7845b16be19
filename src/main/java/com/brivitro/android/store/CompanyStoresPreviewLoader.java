/*
 * Loads a preview of one company's stores, asking for storesCount of them. When StoresBaseLoader's
 * getGeo(0) yields a location it requests the company's stores near that location; otherwise it
 * requests the company's popular stores. The constructor passes the company id to StoresBaseLoader
 * and null for the other two filter arguments.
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
public class CompanyStoresPreviewLoader extends StoresBaseLoader {
	/**
	 * The number of stores to request; fetchPage uses offset 0 and this count for every page
	 * number it is given.
	 */
	private final int storesCount;

	public CompanyStoresPreviewLoader(Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus, Long companyId,
	                                  int storesCount, @Provided Context context, @Provided StoreService storeService,
	                                  @Provided LocationManager locationManager) {
		super(context, contentLoadStatus, storeService, locationManager, companyId, null, null);

		this.storesCount = storesCount;
	}

	@Override
	protected Single<StoreList> fetchPage(int page) {
		if (getGeo(0) != null) {
			// Both branches unwrap StoreResult to its StoreList and subscribe on the io scheduler,
			// so the request runs off the subscribing thread.
			return storeService.getCompanyNearStoresByLocation(companyId, ApiUtils.getLimit(0, storesCount), getGeo(0))
					.map(StoreResult::getStores)
					.subscribeOn(Schedulers.io());
		} else {
			return storeService.getCompanyPopularStores(companyId, ApiUtils.getLimit(0, storesCount))
					.map(StoreResult::getStores)
					.subscribeOn(Schedulers.io());
		}
	}
}
