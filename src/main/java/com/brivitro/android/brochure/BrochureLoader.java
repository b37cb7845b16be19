/*
 * Support Loader that fetches a brochure by id and wraps it in a Result holding either a
 * BrochureModel or an error. onStartLoading runs two requests in parallel: a plain brochure fetch
 * and a fetch with related brochures, which, when it fails and a company id is given, falls back
 * to that company's brochure and its related brochures. Both feed one cached result, where a model
 * with related brochures replaces one without and an error is stored only if nothing came first;
 * the cache is replayed on later starts until onReset. Stop, reset and cancel all clear the
 * subscriptions, but only a cancel reports cancellation.
 */
package com.brivitro.android.brochure;

import android.content.Context;
import android.support.v4.content.Loader;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Brochure;
import com.brivitro.android.entity.BrochurePageflip;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.rest.OfferService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@AutoFactory
public class BrochureLoader extends Loader<BrochureLoader.Result> {
    /**
     * Passed as a count to the related-brochures request; the fallback requests use the limit
     * string built from it.
     */
    private static final int RELATED_BROCHURES_COUNT = 30;
    private static final String RELATED_BROCHURES_LIMIT = ApiUtils.getLimit(0,
            RELATED_BROCHURES_COUNT);

    private final long brochureId;
    private final boolean openedViaPush;
    /**
     * Null turns the company fallback off.
     */
    private final Long companyId;
    private final OfferService offerService;
    private final LocationManager locationManager;
    private final RuntimeToggles runtimeToggles;
    /**
     * Holds both in-flight subscriptions so one clear() disposes both.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Cached outcome; null means nothing has been delivered since the last reset.
     */
    private Result result;
    /**
     * Set only by onCancelLoad, so doOnDispose can tell a cancel from a stop or reset.
     */
    private boolean canceled = false;

    /**
     * Each constructor sets one field and nulls the other; isSuccess needs a non-null model and no
     * error.
     */
    public static class Result {
        public final BrochureModel model;
        public final Throwable error;

        public Result(BrochureModel model) {
            this.model = model;
            this.error = null;
        }

        public Result(Throwable error) {
            this.model = null;
            this.error = error;
        }

        public boolean isSuccess() {
            return error == null && model != null;
        }
    }

    public BrochureLoader(Context context, long brochureId, boolean openedViaPush,
                          Long companyId,
                          @Provided OfferService offerService,
                          @Provided LocationManager locationManager,
                          @Provided RuntimeToggles runtimeToggles) {
        super(context);

        this.brochureId = brochureId;
        this.openedViaPush = openedViaPush;
        this.companyId = companyId;
        this.offerService = offerService;
        this.locationManager = locationManager;
        this.runtimeToggles = runtimeToggles;
    }

    @Override
    protected void onStartLoading() {
        // A cached result is replayed without starting new requests.
        if (result != null) {
            deliverResult(result);
            return;
        }

        // Null when there is no location, which also turns the geo flag passed to the requests
        // off.
        final String geo = ApiUtils.getGeo(locationManager.getLastLocation());

        // Cleared because an earlier cancel may have left it set.
        canceled = false;
        disposables.add(offerService.getBrochureById(brochureId, geo != null, geo)
                .map(body -> LoganSquare.parse(body.byteStream(), Brochure.class))
                .map(BrochureModel::new)
                .doOnDispose(() -> {
                    if (canceled) {
                        deliverCancellation();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverResult, this::deliverResult));

        disposables.add(offerService.getBrochureWithRelatedBrochuresById(
                brochureId, RELATED_BROCHURES_COUNT, geo != null, !openedViaPush, geo)
                .map(body -> LoganSquare.parse(body.byteStream(), BrochurePageflip.class))
                .map(BrochureModel::new)
                .compose(withCompanyFallback(geo))
                .doOnDispose(() -> {
                    if (canceled) {
                        deliverCancellation();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::deliverResult, this::deliverResult));
    }

    @Override
    protected void onReset() {
        // Dropping the cache makes the next start fetch again.
        result = null;
        disposables.clear();
        canceled = false;
    }

    @Override
    protected void onStopLoading() {
        // Requests stop but the result stays cached, and no cancellation is delivered because
        // canceled is false.
        disposables.clear();
    }

    @Override
    protected boolean onCancelLoad() {
        // Cancel is refused once a final result exists: an error, or a model with related
        // brochures. It goes ahead when nothing has arrived or only the plain brochure has.
        if (result != null && (!result.isSuccess() || result.model.hasRelatedBrochures())) {
            return false;
        }
        canceled = true;
        disposables.clear();
        return true;
    }

    private BrochureModel buildModel(Brochure mainBrochure, List<Brochure> brochures) {
        return new BrochureModel(mainBrochure, brochures);
    }

    /**
     * @param location location to use as geo parameter in API requests
     */
    private SingleTransformer<BrochureModel, BrochureModel> withCompanyFallback(String location) {
        // Without a company id the stream passes through unchanged, so its error reaches
        // deliverResult(Throwable).
        if (companyId == null) {
            return model -> model;
        }

        return model -> model.onErrorResumeNext(e -> {
            // cache() lets zip and the chained related request share one network call for the
            // fallback brochure.
            final Single<Brochure> brochure = fetchFallbackBrochure(location);
            final Single<List<Brochure>> relatedBrochures = fetchRelatedBrochures(location,
                    brochure).toList();

            // zip waits for both; an error in either fails the fallback and is delivered as the
            // error.
            return Single.zip(brochure, relatedBrochures, this::buildModel);
        });
    }

    /**
     * @param location location to use as geo parameter in API requests
     */
    private Single<Brochure> fetchFallbackBrochure(String location) {
        final Single<OfferResult> result;
        if (location != null) {
            result = offerService.getBrochureWithStoreByCompanyId(companyId, location);
        } else {
            result = offerService.getBrochureByCompanyId(companyId);
        }

        // Exactly one offer is required: none or several fail singleOrError, and a non-Brochure
        // offer fails the cast.
        return result.flattenAsObservable(OfferResult::getOffers)
                .singleOrError()
                .cast(Brochure.class)
                .cache();
    }

    private Observable<Brochure> fetchRelatedBrochures(String location,
            Single<Brochure> fallbackBrochure) {
        // The related request needs the fallback brochure's id, so it is chained after that fetch.
        Single<OfferResult> result = fallbackBrochure.flatMap(b -> {
            if (location != null) {
                return offerService.getFullRelatedBrochuresWithStoreForBrochureById(b.getId(),
                        RELATED_BROCHURES_LIMIT, location);
            } else {
                return offerService.getFullRelatedBrochuresForBrochureById(b.getId(),
                        RELATED_BROCHURES_LIMIT);
            }
        });

        // Any offer that is not a Brochure is skipped.
        return result.flattenAsObservable(OfferResult::getOffers)
                .ofType(Brochure.class)
                .cache();
    }

    /**
     * Example: if the plain fetch arrives first it is cached, then the related model replaces it;
     * if the related model arrives first, the later plain one is ignored.
     */
    private void deliverResult(BrochureModel model) {
        // keep a result that already has related brochures
        if (result != null && result.isSuccess() && (result.model.hasRelatedBrochures())) {
            return;
        }

        // Companies listed as hidden in the runtime toggles are removed from the related list
        // before caching.
        if (model.hasRelatedBrochures()) {
            List<Brochure> filteredRelatedBrochures = ApiUtils.filterCompanies(
                    model.getRelatedBrochures(), runtimeToggles.getHiddenCompanies());

            model = new BrochureModel(model.getBrochure(), filteredRelatedBrochures);
        }

        result = new Result(model);
        // Resolves to the inherited Loader.deliverResult(Result), not back to this overload.
        deliverResult(result);
    }

    private void deliverResult(Throwable error) {
        // Any earlier result blocks the error, so a failed related fetch after a plain success
        // leaves that success cached.
        if (result != null) {
            // a result has already been delivered
            return;
        }

        result = new Result(error);
        deliverResult(result);
    }
}
