/*
 * Builds BrochurePresenter objects on demand. The constructor stores thirteen providers and
 * rejects any null one. Each create call combines four per-call values (brochure id, start page,
 * list name, token) with values obtained from the stored providers' get() methods. Every provider
 * result is null-checked, so a provider that yields null fails at create time rather than
 * somewhere inside the presenter. The factory keeps only final fields, so one instance can serve
 * any number of create calls; whether two presenters share a dependency object depends only on
 * what the providers return.
 */
package com.brivitro.android.brochure;

import android.content.res.Resources;

import com.mirinix.cimTracker.CimTrackerEventClient;
import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.loyalty.LoyaltyBackend;
import com.brivitro.android.misc.SessionTimer;
import com.brivitro.android.misc.Settings;
import com.brivitro.android.misc.ShoppingListHelper;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.rest.UrlService;
import com.brivitro.android.storage.DatabaseHelper;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import javax.inject.Provider;

public final class BrochurePresenterFactory {
    /**
     * Providers are kept instead of their values, so dependencies are resolved inside each create
     * call and not once when the factory is built.
     */
    private final Provider<BrochurePageList> pageListProvider;
    private final Provider<SessionTimer> sessionTimerProvider;
    private final Provider<Settings> settingsProvider;
    private final Provider<UrlService> urlServiceProvider;
    private final Provider<CimTrackerEventClient> cimTrackerEventClientProvider;
    private final Provider<ShoppingListHelper> shoppingListHelperProvider;
    private final Provider<LoyaltyBackend> loyaltyBackendProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<DatabaseHelper> databaseHelperProvider;
    private final Provider<Toaster> toasterProvider;
    private final Provider<Mixpanel> mixpanelProvider;
    private final Provider<RuntimeToggles> runtimeTogglesProvider;
    private final Provider<TrackingManager> trackingManagerProvider;

    /**
     * Arguments are checked in declaration order, and the number passed along (1 to 13) is the
     * position reported in the exception message, so the first null provider aborts construction.
     */
    public BrochurePresenterFactory(
            Provider<BrochurePageList> pageListProvider,
            Provider<SessionTimer> sessionTimerProvider,
            Provider<Settings> settingsProvider,
            Provider<UrlService> urlServiceProvider,
            Provider<CimTrackerEventClient> cimTrackerEventClientProvider,
            Provider<ShoppingListHelper> shoppingListHelperProvider,
            Provider<LoyaltyBackend> loyaltyBackendProvider,
            Provider<Resources> resourcesProvider,
            Provider<DatabaseHelper> databaseHelperProvider,
            Provider<Toaster> toasterProvider,
            Provider<Mixpanel> mixpanelProvider,
            Provider<RuntimeToggles> runtimeTogglesProvider,
            Provider<TrackingManager> trackingManagerProvider) {
        this.pageListProvider =
                checkNotNull(pageListProvider, 1);
        this.sessionTimerProvider =
                checkNotNull(sessionTimerProvider, 2);
        this.settingsProvider =
                checkNotNull(settingsProvider, 3);
        this.urlServiceProvider =
                checkNotNull(urlServiceProvider, 4);
        this.cimTrackerEventClientProvider =
                checkNotNull(cimTrackerEventClientProvider, 5);
        this.shoppingListHelperProvider =
                checkNotNull(shoppingListHelperProvider, 6);
        this.loyaltyBackendProvider =
                checkNotNull(loyaltyBackendProvider, 7);
        this.resourcesProvider =
                checkNotNull(resourcesProvider, 8);
        this.databaseHelperProvider =
                checkNotNull(databaseHelperProvider, 9);
        this.toasterProvider =
                checkNotNull(toasterProvider, 10);
        this.mixpanelProvider =
                checkNotNull(mixpanelProvider, 11);
        this.runtimeTogglesProvider =
                checkNotNull(runtimeTogglesProvider, 12);
        this.trackingManagerProvider =
                checkNotNull(trackingManagerProvider, 13);
    }

    /**
     * The four leading parameters pass through unchecked, so a null listName or token reaches the
     * presenter as is. Provider results are evaluated left to right, and the first one found null
     * makes create throw before any presenter is built.
     */
    public BrochurePresenter create(long brochureId, int startPage, String listName, String token) {
        return new BrochurePresenter(
                brochureId,
                startPage,
                listName,
                token,
                checkNotNull(pageListProvider.get(), 5),
                checkNotNull(sessionTimerProvider.get(), 6),
                checkNotNull(sessionTimerProvider.get(), 7),
                checkNotNull(settingsProvider.get(), 8),
                checkNotNull(urlServiceProvider.get(), 9),
                checkNotNull(cimTrackerEventClientProvider.get(), 10),
                checkNotNull(shoppingListHelperProvider.get(), 11),
                checkNotNull(loyaltyBackendProvider.get(), 12),
                checkNotNull(resourcesProvider.get(), 13),
                checkNotNull(databaseHelperProvider.get(), 14),
                checkNotNull(toasterProvider.get(), 15),
                checkNotNull(mixpanelProvider.get(), 16),
                checkNotNull(runtimeTogglesProvider.get(), 17),
                checkNotNull(trackingManagerProvider.get(), 18));
    }

    /**
     * Returns its argument unchanged when it is non-null, which lets it wrap an expression inline.
     * On null it throws a NullPointerException whose message ends with the index, e.g. index 3
     * gives "... Argument index: 3".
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
