/*
 * Builds LoyaltyFaqLoader instances by combining a caller-supplied load status with a context,
 * REST service and toaster pulled fresh from providers on each create call. Every provider and
 * every provided value is null-checked, failing with a NullPointerException that names the
 * argument index.
 */
package com.brivitro.android.loyalty;

import android.content.Context;

import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.CimService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class LoyaltyFaqLoaderFactory {
    private final Provider<Context> contextProvider;

    private final Provider<CimService> cimServiceProvider;

    private final Provider<Toaster> toasterProvider;

    public LoyaltyFaqLoaderFactory(
            Provider<Context> contextProvider,
            Provider<CimService> cimServiceProvider,
            Provider<Toaster> toasterProvider) {
        // Indexes here are constructor positions 1 to 3; create uses 2 to 4 because loadStatus
        // holds position 1 in the loader's constructor.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.cimServiceProvider = checkNotNull(cimServiceProvider, 2);
        this.toasterProvider = checkNotNull(toasterProvider, 3);
    }

    /**
     * loadStatus itself is passed on without a null check.
     */
    public LoyaltyFaqLoader create(final Mixpanel.ImpressionManager.ContentLoadStatus loadStatus) {
        return new LoyaltyFaqLoader(
                loadStatus,
                checkNotNull(contextProvider.get(), 2),
                checkNotNull(cimServiceProvider.get(), 3),
                checkNotNull(toasterProvider.get(), 4));
    }

    /**
     * Returns the reference unchanged so the check can wrap an argument inline.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable."
                            + " Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
