/*
 * Fills a sponsored-product overview fragment with objects from the shared app component. inject
 * casts its argument, then sets the Android injector, screen tracker and crash reporting on the
 * fragment. Next it builds a presenter over an interactor that combines the sponsored-product
 * service, settings over the user-data preferences and a navigator on the host's activity. Last it
 * sets the tracking manager. Only the screen-tracker provider is made with the injector; every
 * other lookup happens while inject runs.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.lib.preferences.SponsoredProductSettings
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.belbelio.android.ui.sponsoredProduct.overview.BelbelioSponsoredProductOverviewFragment
import ch.belbelio.android.ui.sponsoredProduct.overview.BelbelioSponsoredProductOverviewInteractor
import ch.belbelio.android.ui.sponsoredProduct.overview.BelbelioSponsoredProductOverviewPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Injector for one BelbelioSponsoredProductOverviewFragment. hostFragment is the fragment the
 * factory received, and its activity is read when the presenter is built.
 */
class BelbelioSponsoredProductOverviewFragmentSubcomponentImpl(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    val hostFragment: BelbelioSponsoredProductOverviewFragment
) :
    AndroidInjector<Any> {
    /**
     * Built once when this injector is constructed, from the component's analytics provider, and
     * each injection calls get() on it instead of rebuilding it.
     */
    val screenTrackerProvider: Provider<ScreenTracker> =
        ScreenTrackerProviderFactory.provider(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
    override fun inject(instance: Any) {
        // An argument of any other type fails this cast, so nothing is written to it.
        injectBelbelioSponsoredProductOverviewFragment(instance as BelbelioSponsoredProductOverviewFragment)
    }

    private fun injectBelbelioSponsoredProductOverviewFragment(
        instance: BelbelioSponsoredProductOverviewFragment
    ): BelbelioSponsoredProductOverviewFragment {
        // Hands the component's dispatching injector to the fragment through the DaggerFragment
        // member injector, before any app-specific field is set.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // If the activity cast inside throws, screenTracker and crashReporting are already
        // assigned while trackingManager is not.
        injectPresenter(instance)
        injectTrackingManager(instance)
        // Resolved from the component but not handed to the fragment
        belbelioAppComponentImpl.providesOffersPicassoProvider.get()
        return instance
    }

    private fun injectPresenter(instance: BelbelioSponsoredProductOverviewFragment) {
        // The service comes through a provider, while the settings object is newly constructed on
        // every injection around the component's user-data preference helper.
        val sponsoredProductService = belbelioAppComponentImpl.sponsoredProductServiceProvider.get()
        val sponsoredProductSettings =
            SponsoredProductSettings(belbelioAppComponentImpl.userDataPreferencesPreferenceHelper())
        // Injection must run while hostFragment is attached to a BelbelioBaseActivity. A null or
        // different activity makes this cast throw.
        val activity = hostFragment.activity as BelbelioBaseActivity
        // The presenter gets its own bringCrashReporting() result, from a call separate from the
        // one assigned to instance.crashReporting.
        instance.presenter = BelbelioSponsoredProductOverviewPresenter(
            BelbelioSponsoredProductOverviewInteractor(
                sponsoredProductService,
                sponsoredProductSettings,
                BelbelioOffersNavigator(activity)
            ),
            belbelioAppComponentImpl.bringCrashReporting()
        )
    }

    private fun injectTrackingManager(instance: BelbelioSponsoredProductOverviewFragment) {
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    }
}
