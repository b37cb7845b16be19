/*
 * Paged loader for offers from the stores the user favored. For each page it waits for
 * FavoritesManager to emit favored store ids. It then requests offers for those ids, with a geo,
 * type and sort when a geo string is available and with only the limit and ids otherwise. The
 * first resulting OfferList becomes the page.
 */
package com.brivitro.android.offers;

import android.content.Context;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

@AutoFactory
public class FavoriteOffersLoader extends OffersBaseLoader {
    private final FavoritesManager favoritesManager;
    /**
     * Separate from the offerType handed to the base class; only the geo request sends this value.
     */
    private final String type;

    public FavoriteOffersLoader(
            Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus,
            String type,
            String sort,
            String offerType,
            @Provided Context context,
            @Provided OfferService offerService,
            @Provided LocationManager locationManager,
            @Provided FavoritesManager favoritesManager) {
        super(context, contentLoadStatus, offerService, locationManager, sort, offerType);
        this.type = type;
        this.favoritesManager = favoritesManager;
    }

    @Override
    protected Single<OfferList> fetchPage(final int page) {
        // Read once per page, before the favorites stream is subscribed.
        final String geo = getGeo(-1);

        return favoritesManager.favoredStoresIds()
                .flatMapSingle(ids -> {
                    // An empty id set yields a Single that never emits, so the page stays pending
                    // until a later emission of the favorites stream contains ids.
                    if (ids.isEmpty())
                        return Single.never();

                    // The request without geo sends neither type nor sort.
                    return (geo != null ?
                            offerService.getOffersWithStoreByStoresIds(getLimit(page), geo, this.type, sort, ids) :
                            offerService.getOffersByStoresIds(getLimit(page), ids))
                            .map(OfferResult::getOffers)
                            .cache();
                })
                .firstOrError()
                .subscribeOn(Schedulers.io());
    }
}
