/*
 * Loads one product for a support Loader, taken either from a product passed in or from the offer
 * service, optionally falling back to a lookup by company id, and then fetches the company when
 * the attached one lacks a title. onStartLoading builds and subscribes the RxJava chain;
 * onStopLoading and onReset dispose it; onCancelLoad disposes it and flags the disposal so a
 * cancellation is delivered. The finished product is cached and redelivered on each start until
 * onReset clears it.
 */
package com.brivitro.android.product;

import android.content.Context;
import android.support.v4.content.Loader;

import com.google.auto.factory.AutoFactory;
import com.google.auto.factory.Provided;
import com.brivitro.android.entity.Company;
import com.brivitro.android.entity.OfferResult;
import com.brivitro.android.entity.Product;
import com.brivitro.android.http.ApiUtils;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.location.UserLocation;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.misc.Utils;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Loads a {@link Product} and completes its {@link Company} if only a partial
 * company is attached.
 */
@AutoFactory
public class ProductLoader extends Loader<Product> {
    private final long productId;
    private final Product prefetchedProduct;
    private final Long companyId;
    private final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus;

    private final OfferService offerService;
    private final CompanyService companyService;
    private final LocationManager locationManager;
    private final Toaster toaster;

    /**
     * Set only by onCancelLoad; it tells the dispose hook that the disposal is a cancellation and
     * not a stop or reset.
     */
    private boolean canceled = false;
    private Disposable disposable;
    private Product productWithStoreOrCompany;

    public ProductLoader(long productId,
                  Product prefetchedProduct,
                  Long companyId,
                  Mixpanel.ImpressionManager.ContentLoadStatus loadStatus,
                  @Provided Context context,
                  @Provided OfferService offerService,
                  @Provided CompanyService companyService,
                  @Provided LocationManager locationManager,
                  @Provided Toaster toaster) {
        super(context);
        this.productId = productId;
        this.prefetchedProduct = prefetchedProduct;
        this.companyId = companyId;
        this.loadStatus = loadStatus;
        this.offerService = offerService;
        this.companyService = companyService;
        this.locationManager = locationManager;
        this.toaster = toaster;
    }

    @Override
    protected void onStartLoading() {
        // A cached product is redelivered without any network call.
        if (productWithStoreOrCompany != null) {
            deliverResult(productWithStoreOrCompany);
            return;
        }

        Single<Product> result =
                prefetchedProduct != null
                        ? Single.just(prefetchedProduct)
                        : fetchProduct();

        // fall back to the offer fetched by the given company id
        if (companyId != null) {
            // Only a failure of the primary source switches over. fetchFallbackProduct runs right
            // here, so the last location is read when the chain is built, not when the primary
            // call fails.
            result = result.onErrorResumeNext(fetchFallbackProduct(companyId));
        }

        // Cleared before subscribing so a flag left by an earlier cancel cannot turn the next
        // disposal into a cancellation.
        canceled = false;
        disposable = result
                .compose(ApiUtils.<Product>withLoadTracking(loadStatus))
                .flatMap(product -> {
                    // For example, a product whose company carries an id but a null title takes
                    // the second branch, and the fetched company is set on that same product
                    // object.
                    if (hasFullCompany(product)) {
                        return Single.just(product);
                    }
                    return fetchCompany(product.getCompany().id)
                            .compose(ApiUtils.<Company>withLoadTracking(ProductLoader.this.loadStatus))
                            .map(company -> {
                                product.setCompany(company);
                                return product;
                            });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnDispose(() -> {
                    if (canceled) {
                        deliverCancellation();
                    }
                })
                .subscribe(product -> {
                    productWithStoreOrCompany = product;
                    deliverResult(product);
                }, e -> {
                    // Nothing is delivered or cached on failure, so the next start runs the whole
                    // chain again.
                    toaster.informUserOfRequestError(e);
                    Utils.logThrowable(e, "Failed to fetch prefetchedProduct");
                });
    }

    @Override
    protected void onStopLoading() {
        if (disposable != null) {
            // Disposing here leaves canceled false, so no cancellation is delivered, and any
            // cached product survives.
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

        canceled = false;
        productWithStoreOrCompany = null;
    }

    @Override
    protected boolean onCancelLoad() {
        // Cancels only an in-flight load; returning true promises the cancellation that the
        // dispose hook then delivers.
        if (productWithStoreOrCompany == null && disposable != null) {
            canceled = true;
            disposable.dispose();
            return true;
        }
        return false;
    }

    private Single<Product> fetchProduct() {
        UserLocation lastLocation = locationManager.getLastLocation();
        // With a known location the store-aware variant is called with its geo parameter;
        // otherwise the plain lookup by id.
        return (lastLocation != null
                    ? offerService.getProductWithStoreById(productId, ApiUtils.getGeo(lastLocation))
                    : offerService.getProductById(productId))
                    .subscribeOn(Schedulers.io());
    }

    private Single<Product> fetchFallbackProduct(long companyId) {
        UserLocation lastLocation = locationManager.getLastLocation();
        // The response must hold exactly one offer: one offer becomes the product, zero or two end
        // in an error from singleOrError, and an offer that is not a Product fails the cast.
        return (lastLocation != null
                ? offerService.getProductWithStoreByCompanyId(companyId, ApiUtils.getGeo(lastLocation))
                : offerService.getProductByCompanyId(companyId))
                .flattenAsObservable(OfferResult::getOffers)
                .cast(Product.class)
                .singleOrError()
                .subscribeOn(Schedulers.io());
    }

    private Single<Company> fetchCompany(long companyId) {
        return companyService.getCompanyById(companyId).subscribeOn(Schedulers.io());
    }

    private boolean hasFullCompany(Product product) {
        Company company = product.getCompany();
        // A company counts as complete once it has a title.
        return company != null && company.title != null;
    }
}
