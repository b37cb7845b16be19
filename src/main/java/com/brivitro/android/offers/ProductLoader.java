/*
 * Fetches pages of products, optionally limited to one store. It picks among four endpoints
 * depending on whether a store is set and whether a geo string is available. The request size
 * comes from getLimit. The result is mapped to an OfferList, cached and subscribed on the io
 * scheduler. Unlike OffersLoader, it has no total limit and adds no observeOn step.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Store;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class ProductLoader extends OffersBaseLoader {
	private final Store store;

	public ProductLoader(Mixpanel.ImpressionManager.ContentLoadStatus loadStatus, @Sort String sort, @Order String order, Store store, @Provided Context context, @Provided OfferService offerService, @Provided LocationManager locationManager) {
		super(context, loadStatus, offerService, locationManager, sort, order);

		this.store = store;
	}

	@Override
	protected Single<OfferList> fetchPage(int page) {
		// Scaling 0 is used even when a store is set.
		final String geo = getGeo(0);
		Single<OfferResult> request;

		// A null store means products from all stores.
		if (store != null) {
			if (geo != null) {
				request = offerService.getProductsWithStoreByStore(store.getId(), getLimit(page), geo, sort);
			} else {
				request = offerService.getProductsByStore(store.getId(), getLimit(page), sort);
			}
		} else {
			if (geo != null) {
				request = offerService.getProductsWithStore(getLimit(page), geo, sort);
			} else {
				request = offerService.getProducts(getLimit(page), sort);
			}
		}

		return request
				.map(OfferResult::getOffers)
				.cache()
				.subscribeOn(Schedulers.io());
	}
}
