/*
 * Builds ProductPresenter instances. Each create call takes the product stream, activity callbacks
 * and campaign from the caller, and fetches the other seven dependencies from Providers at that
 * moment. Every value except campaign is checked for null, and a failure names the argument's
 * position in the message.
 */
package com.brivitro.android.product;

import com.brivitro.android.entity.Product;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.location.LocationManager;
import com.brivitro.android.misc.FavoritesManager;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.tracking.Mixpanel;

import io.reactivex.Observable;

import javax.inject.Provider;

public final class ProductPresenterFactory {
    private final Provider<Mixpanel> mixpanelProvider;
    private final Provider<ShoppingListHelper> shoppingListHelperProvider;
    private final Provider<FavoritesManager> favoritesManagerProvider;
    private final Provider<LocationManager> locationManagerProvider;
    private final Provider<UrlService> urlServiceProvider;
    private final Provider<RuntimeToggles> runtimeTogglesProvider;
    private final Provider<Toaster> toasterProvider;

    public ProductPresenterFactory(Provider<Mixpanel> mixpanelProvider,
                                   Provider<ShoppingListHelper> shoppingListHelperProvider,
                                   Provider<FavoritesManager> favoritesManagerProvider,
                                   Provider<LocationManager> locationManagerProvider,
                                   Provider<UrlService> urlServiceProvider,
                                   Provider<RuntimeToggles> runtimeTogglesProvider,
                                   Provider<Toaster> toasterProvider) {
        // Indexes 1 to 7 here count the positions of this constructor's own parameters.
        this.mixpanelProvider = checkNotNull(mixpanelProvider, 1);
        this.shoppingListHelperProvider = checkNotNull(shoppingListHelperProvider, 2);
        this.favoritesManagerProvider = checkNotNull(favoritesManagerProvider, 3);
        this.locationManagerProvider = checkNotNull(locationManagerProvider, 4);
        this.urlServiceProvider = checkNotNull(urlServiceProvider, 5);
        this.runtimeTogglesProvider = checkNotNull(runtimeTogglesProvider, 6);
        this.toasterProvider = checkNotNull(toasterProvider, 7);
    }

    public ProductPresenter create(Observable<Product> product,
                                   ProductPresenter.ActivityCallbacks activity,
                                   String campaign) {
        // Indexes here count the presenter constructor's parameters: product is 1, activity is 2,
        // campaign is 3 and is not checked, so it may be null, and the providers are 4 to 10.
        // Example: if toasterProvider.get() returns null, the message ends with "Argument index:
        // 10". Each call asks every provider again, so the provider decides whether instances are
        // new or shared.
        return new ProductPresenter(
        checkNotNull(product, 1),
        checkNotNull(activity, 2),
        campaign,
        checkNotNull(mixpanelProvider.get(), 4),
        checkNotNull(shoppingListHelperProvider.get(), 5),
        checkNotNull(favoritesManagerProvider.get(), 6),
        checkNotNull(locationManagerProvider.get(), 7),
        checkNotNull(urlServiceProvider.get(), 8),
        checkNotNull(runtimeTogglesProvider.get(), 9),
        checkNotNull(toasterProvider.get(), 10));
    }

    /**
     * Returns the reference unchanged, so each check can wrap an argument inline.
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
