/*
 * Fills the injectable fields of a BrochurestreamTabFragment with seven collaborators. The
 * providers are captured once, through the constructor or create(). Each injectMembers call then
 * pulls one instance from every provider and passes it to the matching static inject method, which
 * writes the fragment field directly. The static methods can also be called alone to set a single
 * field. Because they assign fields directly, those fields must be visible from this package.
 */
package com.brivitro.android.activity.startscreen;

import com.brivitro.android.feature.RuntimeToggles;
import com.brivitro.android.misc.Toaster;
import com.brivitro.android.offers.BrochureLoaderFactory;
import com.brivitro.android.offers.OffersLoaderFactory;
import com.brivitro.android.tracking.Mixpanel;
import com.brivitro.android.tracking.TrackingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BrochurestreamTabFragment_MembersInjector implements MembersInjector<BrochurestreamTabFragment> {
    /**
     * Providers are kept rather than values, so get() is called again on every injectMembers call
     * and the provider decides whether the fragment gets a new or shared instance.
     */
    private final Provider<RuntimeToggles> runtimeTogglesProvider;
    private final Provider<Mixpanel> mixpanelProvider;
    private final Provider<TrackingManager> trackingManagerProvider;
    private final Provider<AdPresenterFactory> adPresenterFactoryProvider;
    private final Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider;
    private final Provider<Toaster> toasterProvider;
    private final Provider<OffersLoaderFactory> offersLoaderFactoryProvider;

    public BrochurestreamTabFragment_MembersInjector(
            Provider<RuntimeToggles> runtimeTogglesProvider,
            Provider<Mixpanel> mixpanelProvider,
            Provider<TrackingManager> trackingManagerProvider,
            Provider<AdPresenterFactory> adPresenterFactoryProvider,
            Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
            Provider<Toaster> toasterProvider,
            Provider<OffersLoaderFactory> offersLoaderFactoryProvider
    ) {
        this.runtimeTogglesProvider = runtimeTogglesProvider;
        this.mixpanelProvider = mixpanelProvider;
        this.trackingManagerProvider = trackingManagerProvider;
        this.adPresenterFactoryProvider = adPresenterFactoryProvider;
        this.brochureLoaderFactoryProvider = brochureLoaderFactoryProvider;
        this.toasterProvider = toasterProvider;
        this.offersLoaderFactoryProvider = offersLoaderFactoryProvider;
    }

    /**
     * Static entry point that only forwards its seven providers, in the same order, to the
     * constructor.
     */
    public static MembersInjector<BrochurestreamTabFragment> create(
            Provider<RuntimeToggles> runtimeTogglesProvider,
            Provider<Mixpanel> mixpanelProvider,
            Provider<TrackingManager> trackingManagerProvider,
            Provider<AdPresenterFactory> adPresenterFactoryProvider,
            Provider<BrochureLoaderFactory> brochureLoaderFactoryProvider,
            Provider<Toaster> toasterProvider,
            Provider<OffersLoaderFactory> offersLoaderFactoryProvider
    ) {
        return new BrochurestreamTabFragment_MembersInjector(
                runtimeTogglesProvider,
                mixpanelProvider,
                trackingManagerProvider,
                adPresenterFactoryProvider,
                brochureLoaderFactoryProvider,
                toasterProvider,
                offersLoaderFactoryProvider
        );
    }

    @Override
    public void injectMembers(BrochurestreamTabFragment fragment) {
        // Fields are assigned in this fixed order; if a provider's get() throws, the fields after
        // it keep their previous values.
        injectRuntimeToggles(fragment, runtimeTogglesProvider.get());
        injectMixpanel(fragment, mixpanelProvider.get());
        injectTrackingManager(fragment, trackingManagerProvider.get());
        injectAdPresenterFactory(fragment, adPresenterFactoryProvider.get());
        injectBrochureLoaderFactory(fragment, brochureLoaderFactoryProvider.get());
        injectToaster(fragment, toasterProvider.get());
        injectOffersLoaderFactory(fragment, offersLoaderFactoryProvider.get());
    }

    /**
     * Plain field write with no null check, so passing null clears the fragment's field.
     */
    public static void injectRuntimeToggles(BrochurestreamTabFragment fragment, RuntimeToggles runtimeToggles) {
        fragment.runtimeToggles = runtimeToggles;
    }

    public static void injectMixpanel(BrochurestreamTabFragment fragment, Mixpanel mixpanel) {
        fragment.mixpanel = mixpanel;
    }

    public static void injectTrackingManager(BrochurestreamTabFragment fragment, TrackingManager trackingManager) {
        fragment.trackingManager = trackingManager;
    }

    /**
     * Like the other inject methods, this overwrites any value the fragment already holds.
     */
    public static void injectAdPresenterFactory(BrochurestreamTabFragment fragment,
            AdPresenterFactory adPresenterFactory) {
        fragment.adPresenterFactory = adPresenterFactory;
    }

    public static void injectBrochureLoaderFactory(BrochurestreamTabFragment fragment,
            BrochureLoaderFactory brochureLoaderFactory) {
        fragment.brochureLoaderFactory = brochureLoaderFactory;
    }

    public static void injectToaster(BrochurestreamTabFragment fragment, Toaster toaster) {
        fragment.toaster = toaster;
    }

    public static void injectOffersLoaderFactory(BrochurestreamTabFragment fragment,
            OffersLoaderFactory offersLoaderFactory) {
        // Last step of injectMembers, so once this field is set every injected field of the
        // fragment has been assigned.
        fragment.offersLoaderFactory = offersLoaderFactory;
    }
}
