/*
 * Builds ShoppingListAdapter instances for a given Context, taking the adapter's other
 * dependencies from injected providers. The constructor stores six providers after checking each
 * one is non-null. create pulls a fresh value from every provider on each call and null-checks it
 * too, so each adapter gets whatever the providers hand out at that moment.
 */
package com.brivitro.android.adapter;

import android.content.Context;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.OfferService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class ShoppingListAdapterFactory {

    private final Provider<Mixpanel> mixpanelProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<OfferService> offerServiceProvider;
    private final Provider<Toaster> toasterProvider;
    private final Provider<ShoppingListHelper> shoppingListHelperProvider;
    private final Provider<RuntimeToggles> runtimeTogglesProvider;

    public ShoppingListAdapterFactory(Provider<Mixpanel> mixpanelProvider,
                                      Provider<LocationManager> locationManagerProvider,
                                      Provider<OfferService> offerServiceProvider,
                                      Provider<Toaster> toasterProvider,
                                      Provider<ShoppingListHelper> shoppingListHelperProvider,
                                      Provider<RuntimeToggles> runtimeTogglesProvider) {
        this.mixpanelProvider = checkNotNull(mixpanelProvider, 1);
        this.locationManagerProvider = checkNotNull(locationManagerProvider, 2);
        this.offerServiceProvider = checkNotNull(offerServiceProvider, 3);
        this.toasterProvider = checkNotNull(toasterProvider, 4);
        this.shoppingListHelperProvider = checkNotNull(shoppingListHelperProvider, 5);
        this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 6);
    }

    /**
     * Each call yields a new adapter, which starts its own database read and network fetch from
     * its constructor.
     */
    public ShoppingListAdapter create(final Context context) {
        return new ShoppingListAdapter(
                checkNotNull(context, 1),
                checkNotNull(mixpanelProvider.get(), 2),
                checkNotNull(locationManagerProvider.get(), 3),
                checkNotNull(offerServiceProvider.get(), 4),
                checkNotNull(toasterProvider.get(), 5),
                checkNotNull(shoppingListHelperProvider.get(), 6),
                checkNotNull(runtimeTogglesProvider.get(), 7));
    }

    /**
     * Reports a failure by position rather than by name, counting from 1 within each call. The
     * same dependency can therefore have two numbers: a null Toaster provider in the constructor
     * reports index 4, while a null Toaster returned by that provider in create reports 5, because
     * context takes index 1 there.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument "
                            + "index: "
                            + argumentIndex);
        }
        return reference;
    }
}
