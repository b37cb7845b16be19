/*
 * Loads a product summary for the given identifier, pins and country from three requests run on
 * the IO scheduler: product details from the CIM service, and nearby offers and brochures from the
 * offer service. onStartLoading creates one mutable ProductSummary, starts the requests and
 * delivers that object at once. The callbacks later write their results into that same object.
 * finishedLoading lets a restart skip the product and offer requests once enough results are in,
 * while brochures are fetched on every start. Stop, cancel and reset dispose pending requests;
 * reset also discards the summary and the count.
 */
package com.brivitro.android.product_summary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.Loader;
import android.support.v4.util.Pair;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.components.CimBackendScope;
import com.brivitro.android.entity.OfferList;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Product;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.rest.OfferService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@AutoFactory
class ProductSummaryLoader extends Loader<ProductSummary> {
    private static final int BROCHURE_OFFER_LIMIT = 30;

    private final String pi;
    private final String country;
    private final String pins;
    private final CimService cimService;
    private final OfferService offerService;
    private final LocationManager locationManager;
    private final Toaster toaster;

    private ProductSummary product;
    /**
     * Incremented once for the first settled product result (success or error, guarded by
     * productCounted) and once for every received offer list; offer errors add nothing.
     */
    private final AtomicInteger finishedLoading = new AtomicInteger(0);
    /**
     * Makes a product success and a product error, or repeated product results across restarts,
     * count only once until the summary is recreated.
     */
    private final AtomicBoolean productCounted = new AtomicBoolean(false);
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ProductSummaryLoader(String pi, String pins, String country, @Provided Context c, @CimBackendScope @Provided CimService cimService, @Provided OfferService offerService, @Provided LocationManager locationManager, @Provided Toaster toaster) {
        super(c);

        this.pi = pi;
        this.pins = pins;
        this.country = country;
        this.cimService = cimService;
        this.offerService = offerService;
        this.locationManager = locationManager;
        this.toaster = toaster;
    }

    @Override
    protected void onStartLoading() {
        // Only a missing summary, on the first start or after onReset, creates a new one;
        // otherwise the existing object and the results already written into it are kept.
        if (product == null) {
            product = new ProductSummary(pi, pins, country);
            finishedLoading.set(0); // reset in case product is recreated
            productCounted.set(false);
        }

        // While the count is below 2, the product and offer requests are started again, even if
        // one already finished. The brochure request is always started again.
        if (finishedLoading.get() < 2) {
            // Example: the product arrives (count 0 to 1) and the offers arrive (1 to 2), so the
            // next start skips both requests. Without a location the offer request never emits, so
            // the count stays at 1 at most and every start asks for the product again.
            disposables.add(fetchProduct()
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::updateProduct, this::onBarcooError));
            disposables.add(fetchOffers()
                    .subscribeOn(Schedulers.io())
                    .subscribe(this::updateProduct, this::onMarktjagdError));
        }
        disposables.add(fetchBrochures()
                .subscribeOn(Schedulers.io())
                .subscribe(this::updateProductBrochures, this::onBrochuresError));

        // Delivered before any request completes; the callbacks below update this same object and
        // do not call deliverResult again.
        deliverResult(product);
    }

    @Override
    protected void onReset() {
        // Nulling the field makes late callbacks skip their update, since each one checks a local
        // copy of the field for null.
        product = null;

        disposables.clear();
        finishedLoading.set(0);
    }

    @Override
    protected void onStopLoading() {
        // Disposes in-flight requests but keeps the summary and the counters, so the next start
        // uses finishedLoading to decide whether to request the product and offers again.
        disposables.clear();
    }

    @Override
    protected boolean onCancelLoad() {
        disposables.clear();
        return true;
    }

    private Single<ProductSummary.Entity> fetchProduct() {
        return cimService.getProduct(pi, pins, country);
    }

    private Single<List<Product>> fetchOffers() {
        UserLocation userLocation = locationManager.getLastLocation();

        // With no last known location the request is Single.never(), which neither emits nor
        // errors, so neither the summary nor the count changes. Otherwise the offers are
        // flattened, cast to Product and collected into one list.
        return ((userLocation != null) ? offerService.getProductsByEan(pi, ApiUtils.getGeo(userLocation)) : Single.<OfferResult>never())
                .flattenAsObservable(OfferResult::getOffers)
                .cast(Product.class)
                .toList();
    }

    private Observable<OfferList> fetchBrochures() {
        UserLocation userLocation = locationManager.getLastLocation();

        // Searches again each time the title or the industry whitelist emits; switchMapSingle
        // disposes an earlier search that is still pending when a newer pair arrives.
        return Observable.combineLatest(product.searchTitle(), product.industryIdWhitelist(), Pair::new)
                .switchMapSingle(pair -> {
                    final String searchTitle = pair.first;
                    // An empty whitelist is sent as null rather than as an empty list.
                    final List<Integer> industryIds = pair.second.isEmpty() ? null : pair.second;

                    // userLocation was read once when fetchBrochures ran, so later emissions reuse
                    // that location.
                    return (userLocation != null ? offerService.searchBrochuresWithStore(searchTitle, industryIds, ApiUtils.getLimit(0, BROCHURE_OFFER_LIMIT), ApiUtils.getGeo(userLocation)) : Single.<OfferResult>never())
                            .map(OfferResult::getOffers);
                });
    }

    private void updateProduct(ProductSummary.Entity result) {
        // Runs on the IO thread. The field is read once into a local so that a concurrent onReset
        // cannot null it between the check and the update; results that reach a reset loader are
        // dropped.
        ProductSummary product = this.product;
        if (product != null) {
            product.updateFrom(result);
            if (productCounted.compareAndSet(false, true)) {
                finishedLoading.getAndIncrement();
            }
        }
    }

    /**
     * Unlike the product callback, every received offer list increments the count, with no guard
     * flag.
     */
    private void updateProduct(List<Product> products) {
        ProductSummary product = this.product;
        if (product != null) {
            product.updateFrom(products);
            finishedLoading.getAndIncrement();
        }
    }

    private void updateProductBrochures(OfferList offers) {
        ProductSummary product = this.product;
        if (product != null) {
            product.updateBrochures(offers);
        }
    }

    private void onBarcooError(Throwable error) {
        Utils.logThrowable(error, "Failed to fetch product from Barcoo");

        // Callbacks run on the IO thread, so the toast is posted to the main looper.
        new Handler(Looper.getMainLooper()).post(() -> toaster.informUserOfRequestError(error));

        ProductSummary product = this.product;
        if (product != null) {
            product.setBarcooFailed();
            if (productCounted.compareAndSet(false, true)) {
                finishedLoading.getAndIncrement();
            }
        }
    }

    private void onMarktjagdError(Throwable error) {
        Utils.logThrowable(error, "Failed to fetch product from Marktjagd");

        new Handler(Looper.getMainLooper()).post(() -> toaster.informUserOfRequestError(error));

        ProductSummary product = this.product;
        if (product != null) {
            // Marks the summary but leaves finishedLoading unchanged, so the next start requests
            // both offers and the product again.
            product.setMarktjagdFailed();
        }
    }

    private void onBrochuresError(Throwable error) {
        Utils.logThrowable(error, "Failed to fetch brochures");

        ProductSummary product = this.product;
        if (product != null) {
            // An error ends the brochure stream, so later title or whitelist changes start no
            // search until the next start; an empty list is stored in place of the failed result.
            product.updateBrochures(new OfferList());
        }
    }

}
