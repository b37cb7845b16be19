/*
 * Fetches pages of offers from OfferService, filtered by store, company, industries, search text,
 * related product and offer type. An optional total limit shortens the last page. The geo scaling
 * depends on whether a store or company is given, and the presence of a geo string selects between
 * two endpoints. The response is mapped to an OfferList, cached, subscribed on the io scheduler
 * and observed on the main thread. Instances are built through OffersLoaderFactory, which supplies
 * the @Provided arguments.
 */
package com.brivitro.android.offers;

import android.content.Context;
import android.support.annotation.StringDef;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AutoFactory
public class OffersLoader extends OffersBaseLoader {
	public static final String TYPE_BROCHURE = "brochure";
	public static final String TYPE_PRODUCT = "product";

	private final Long storeId;
	private final Long companyId;
	private final long industryIds[];
	private final String search;
	private final Long relatedProductId;
	private final String offerType;
	/**
	 * Optional cap on the total number of offers across all pages; null means no cap.
	 */
	private final Integer limit;

	@StringDef({TYPE_BROCHURE, TYPE_PRODUCT})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Type {}

    public OffersLoader(Mixpanel.ImpressionManager.ContentLoadStatus loadStatus, String search, Long store, Long company, long[] industries, Long relatedProductId, @Type String offerType, @Sort String sort, @Order String order, Integer limit, @Provided Context context, @Provided OfferService offerService, @Provided LocationManager locationManager) {
    	super(context, loadStatus, offerService, locationManager, sort, order);

		storeId = store;
        companyId = company;
        industryIds = industries;
        this.search = search;
        this.relatedProductId = relatedProductId;
        this.offerType = offerType;
        this.limit = limit;
    }

	@Override
	protected Single<OfferList> fetchPage(int page) {
        // store- or company-bound requests use a different geo scaling
        final String geo;
        if (storeId == null && companyId == null) {
            geo = getGeo(0);
        } else {
        	geo = getGeo(-1);
        }

        Single<OfferResult> request;

		int offset = page * PAGE_SIZE;

		// Example with limit 50: page 1 (offset 30) passes, page 2 (offset 60) throws. Offset
		// equal to the limit passes with a page size of 0. The exception is thrown by fetchPage
		// itself rather than signalled through the Single.
		if (limit != null && offset > limit) {
			throw new IllegalArgumentException("page "+ page +"is beyond the limit!");
		}

		// Example with limit 50: page 1 asks for min(50 - 30, 30) = 20 offers.
		int pageSize = limit != null ? Math.min(limit - offset, PAGE_SIZE) : PAGE_SIZE;
		// This local hides the limit field; it is the paging string sent with the request.
		String limit = ApiUtils.getLimit(offset, pageSize);

        // Without a geo string, the endpoint that takes no location is used.
        if (geo != null) {
            request = offerService.getOffersWithStoreAndCompany(storeId, industryIds, companyId, search, relatedProductId, offerType, limit, geo, sort);
        } else {
            request = offerService.getOffersWithCompany(storeId, industryIds, companyId, search, relatedProductId, offerType, limit, sort);
        }

		return request
				.map(OfferResult::getOffers)
				.cache()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread());
    }
}
