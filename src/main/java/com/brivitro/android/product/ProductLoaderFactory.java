/*
 * Creates ProductLoader instances, combining the four per-load arguments with services resolved
 * from providers on each create call. Providers are checked for null once in the constructor, and
 * the resolved services on every create; a null in either place throws a NullPointerException
 * carrying an argument index.
 */
package com.brivitro.android.product;

import android.content.Context;

import com.brivitro.android.entity.Product;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CompanyService;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class ProductLoaderFactory {
    private final Provider<Context> contextProvider;
    private final Provider<OfferService> offerServiceProvider;
    private final Provider<CompanyService> companyServiceProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<Toaster> toasterProvider;

    public ProductLoaderFactory(Provider<Context> contextProvider,
                                Provider<OfferService> offerServiceProvider,
                                Provider<CompanyService> companyServiceProvider,
                                Provider<LocationManager> locationManagerProvider,
                                Provider<Toaster> toasterProvider) {
        // Indices 1 to 5 number the providers in constructor order.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.offerServiceProvider = checkNotNull(offerServiceProvider, 2);
        this.companyServiceProvider = checkNotNull(companyServiceProvider, 3);
        this.locationManagerProvider = checkNotNull(locationManagerProvider, 4);
        this.toasterProvider = checkNotNull(toasterProvider, 5);
    }

    /**
     * Only the services are checked: prefetchedProduct and companyId may be null, which the loader
     * reads as "fetch from the service" and "no fallback". Each call asks every provider again.
     */
    public ProductLoader create(long productId, Product prefetchedProduct, Long companyId, Mixpanel.ImpressionManager.ContentLoadStatus loadStatus) {
        return new ProductLoader(productId, prefetchedProduct, companyId, loadStatus,
                checkNotNull(contextProvider.get(), 5),
                checkNotNull(offerServiceProvider.get(), 6),
                checkNotNull(companyServiceProvider.get(), 7),
                checkNotNull(locationManagerProvider.get(), 8),
                checkNotNull(toasterProvider.get(), 9));
    }

    // rejects null for arguments not marked @Nullable
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        // Returning the reference lets the check sit inline in assignments and argument lists.
        if (reference == null) {
            throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                    + argumentIndex);
        }
        return reference;
    }
}
