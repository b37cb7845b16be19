/*
 * Creates FavoriteStoresLoader instances. The providers for the injected collaborators are stored
 * once and checked for null. On each create call, a value is taken from every provider and
 * combined with the caller's load status. A null provider or a null provided value throws
 * NullPointerException with an argument index.
 */
package com.brivitro.android.activity.startscreen;

import android.content.Context;

import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.StoreService;
import com.brivitro.android.tracking.Mixpanel;

import javax.inject.Provider;

public final class FavoriteStoresLoaderFactory {

    private final Provider<Context> contextProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<StoreService> storeServiceProvider;
    private final Provider<Toaster> toasterProvider;

    public FavoriteStoresLoaderFactory(
            final Provider<Context> contextProvider,
            final Provider<FavoritesManager> favoritesManagerProvider,
            final Provider<LocationManager> locationManagerProvider,
            final Provider<StoreService> storeServiceProvider,
            final Provider<Toaster> toasterProvider
    ) {
        // Indexes 1 to 5 here number this constructor's own parameters.
        this.contextProvider = checkNotNull(contextProvider, 1);
        this.favoritesManagerProvider = checkNotNull(favoritesManagerProvider, 2);
        this.locationManagerProvider = checkNotNull(locationManagerProvider, 3);
        this.storeServiceProvider = checkNotNull(storeServiceProvider, 4);
        this.toasterProvider = checkNotNull(toasterProvider, 5);
    }

    /**
     * contentLoadStatus is passed on without a null check, unlike the provided values.
     */
    public FavoriteStoresLoader create(
            final Mixpanel.ImpressionManager.ContentLoadStatus contentLoadStatus
    ) {
        // Indexes here follow the loader constructor's parameter positions, with contentLoadStatus
        // at position 1, so a null StoreService from its provider reports index 5.
        return new FavoriteStoresLoader(
                contentLoadStatus,
                checkNotNull(contextProvider.get(), 2),
                checkNotNull(favoritesManagerProvider.get(), 3),
                checkNotNull(locationManagerProvider.get(), 4),
                checkNotNull(storeServiceProvider.get(), 5),
                checkNotNull(toasterProvider.get(), 6)
        );
    }

    /**
     * Returns the reference unchanged, so it can be used inline inside argument lists.
     */
    private static <T> T checkNotNull(T reference, int argumentIndex) {
        if (reference == null) {
            throw new NullPointerException(
                    "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "
                            + argumentIndex);
        }
        return reference;
    }
}
