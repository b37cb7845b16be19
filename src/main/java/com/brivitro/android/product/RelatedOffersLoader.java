/*
 * Loads up to 30 related offers for one product on a background thread and delivers them on the
 * main thread, with companies the runtime toggles hide filtered out. When a last location is
 * known, the request goes to the endpoint that includes store data and passes the location.
 * onStartLoading delivers any cached list at once and still fetches again. onStopLoading and
 * onReset dispose the request, and onReset also drops the cache. onCancelLoad only cancels while
 * no result has arrived yet.
 */
package com.brivitro.android.product;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Offer;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@AutoFactory
public class RelatedOffersLoader extends Loader<List<Offer>> {
    /**
     * Passed as the limit in ApiUtils.getLimit(0, RELATED_OFFER_COUNT), asking for the first 30
     * results.
     */
    private static final int RELATED_OFFER_COUNT = 30;

    private final long productId;
    private final OfferService offerService;
    private final LocationManager locationManager;
    private final Toaster toaster;
    private final RuntimeToggles runtimeToggles;
    private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;
    private Disposable disposable;
    /**
     * Set only by onCancelLoad, so doOnDispose can tell a cancellation apart from a plain stop or
     * reset.
     */
    private boolean canceled = false;
    /**
     * The last filtered result; null until the first success and again after onReset.
     */
    private List<Offer> offers;

    public RelatedOffersLoader(
            long productId,
            Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
            @Provided Context context,
            @Provided OfferService offerService,
            @Provided LocationManager locationManager,
            @Provided Toaster toaster,
            @Provided RuntimeToggles runtimeToggles) {
        super(context);
        this.productId = productId;
        this.loadStatus = loadStatus;
        this.offerService = offerService;
        this.locationManager = locationManager;
        this.toaster = toaster;
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    protected void onStartLoading() {
        if (offers != null) {
            // The cached list is shown immediately, and a fresh request is still made below.
            deliverResult(offers);
        }

        final String range = ApiUtils.getLimit(0, RELATED_OFFER_COUNT);
        UserLocation location = locationManager.getLastLocation();
        Single<OfferResult> obs = location != null? offerService.getRelatedOffersWithStoreForProductById(productId, range, ApiUtils.getGeo(location)) : offerService.getRelatedOffersForProductById(productId, range);
        // Cleared on each start so a dispose from onStopLoading does not report a cancellation
        // left over from earlier.
        canceled = false;
        // loadStatus tracks the request through ApiUtils.withLoadTracking before the threading
        // operators apply.
        disposable = obs.compose(ApiUtils.withLoadTracking(loadStatus))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    if (canceled) {
                        // deliverCancellation runs only for a dispose triggered by onCancelLoad.
                        deliverCancellation();
                    }
                })
                .subscribe(offerResult -> {
                    List<Offer> offers = offerResult.getOffers();
                    // The filtered list is cached, so a later start re-delivers it without the
                    // hidden companies.
                    this.offers = ApiUtils.filterCompanies(offers, runtimeToggles.getHiddenCompanies());
                    deliverResult(this.offers);
                }, e -> {
                    // On failure the user is informed and the error logged, but no result is
                    // delivered and any cached list stays as it was.
                    toaster.informUserOfRequestError(e);
                    Utils.logThrowable(e, "Failed to fetch related offers for product");
                });
    }

    @Override
    protected void onStopLoading() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    protected void onReset() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
        offers = null;
    }

    @Override
    protected boolean onCancelLoad() {
        // Cancels only while no result exists yet and a request is running, then returns true.
        // Once offers are cached there is nothing to cancel, so it returns false.
        if (offers == null && disposable != null) {
            canceled = true;
            disposable.dispose();
            return true;
        }
        return false;
    }
}
