/*
 * Paged loader that fetches brochures through OfferService and unwraps each result to its
 * OfferList. Per page it picks one of four endpoints, depending on whether a store was given and
 * whether a geo string is available. Page limits, sort and geo come from OffersBaseLoader. The
 * store and the boosted company ids are fixed for the life of the loader.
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

import java.util.Collection;

@AutoFactory
public class BrochureLoader extends OffersBaseLoader {
    /**
     * Sent only by the request made with no store and a geo string.
     */
    private Collection<Long> boostedCompanies;
    private final Store store;

    public BrochureLoader(
            Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus,
            String sort,
            String type,
            Store store,
            Collection<Long> boostedCompanies,
            @Provided Context context,
            @Provided OfferService offerService,
            @Provided LocationManager locationManager) {
        super(context, contentLoadStatus, offerService, locationManager, sort, type);
        this.store = store;
        this.boostedCompanies = boostedCompanies;
    }

    @Override
    protected Single<OfferList> fetchPage(final int page) {
        // The geo string is read once per page, and a null value selects the endpoints that take
        // no location.
        final String geo = getGeo(0);
        // Example: with store null and a geo string, getBrochuresWithStore is called with the
        // boosted companies; with a store and no geo, only the store id, limit and sort are sent.
        return (store != null
                ? (geo != null
                    ? offerService.getBrochuresWithStoreAndCompanyByStore(store.getId(), getLimit(page), geo, sort)
                    : offerService.getBrochuresByStore(store.getId(), getLimit(page), sort))
                : (geo != null
                    ? offerService.getBrochuresWithStore(getLimit(page), geo, sort, boostedCompanies)
                    : offerService.getBrochures(getLimit(page), sort)))
                .map(OfferResult::getOffers)
                .cache()
                .subscribeOn(Schedulers.io());
    }
}
