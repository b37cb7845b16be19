/*
 * Fills a store-details fragment with component services and a presenter. The presenter's
 * interactor joins the tracking manager, an offers navigator on the host's activity and the offers
 * manager. The fragment also receives Picasso, its own tracking and offers managers and a column
 * count. The tracking and offers managers are each fetched by separate provider get() calls for
 * the interactor and for the fragment, so whether these are shared depends on how those providers
 * are scoped.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsFragment
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsInteractor
import ch.belbelio.android.ui.brochure.storedetails.BelbelioStoreDetailsPresenter
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Injector for one BelbelioStoreDetailsFragment. hostFragment supplies the activity that the
 * offers navigator is built on.
 */
internal class BelbelioStoreDetailsFragmentSubcomponentImpl(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    val hostFragment: BelbelioStoreDetailsFragment
) :
    AndroidInjector<Any> {
    /**
     * Created once per injector from the component's analytics provider, and get() runs for each
     * injected fragment.
     */
    val screenTrackerProvider: Provider<ScreenTracker> =
        ScreenTrackerProviderFactory.provider(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
    override fun inject(instance: Any) {
        // Casting throws ClassCastException for any type other than BelbelioStoreDetailsFragment.
        injectBelbelioStoreDetailsFragment(instance as BelbelioStoreDetailsFragment)
    }

    private fun injectBelbelioStoreDetailsFragment(
        instance: BelbelioStoreDetailsFragment
    ): BelbelioStoreDetailsFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // This runs before the remaining setters, so a failed activity cast leaves picasso,
        // trackingManager, offersManager and columnCount unset.
        injectPresenter(instance)
        injectPicasso(instance)
        injectTrackingManager(instance)
        injectOffersManager(instance)
        // Read from the component on each injection and written last, after every other field.
        instance.columnCount = belbelioAppComponentImpl.columnCount()
        return instance
    }

    private fun injectPresenter(instance: BelbelioStoreDetailsFragment) {
        // This fetch is for the interactor only. injectOffersManager calls the same provider again
        // for the fragment field.
        val offersManager = belbelioAppComponentImpl.offersManagerProvider.get()
        // Injection must run while hostFragment is attached to a BelbelioBaseActivity. A null or
        // different activity makes this cast throw.
        val activity = hostFragment.activity as BelbelioBaseActivity
        // The navigator is built on the activity of hostFragment, the fragment given to the
        // factory, not on the instance passed to inject.
        val navigator = BelbelioOffersNavigator(activity)
        instance.presenter = BelbelioStoreDetailsPresenter(
            BelbelioStoreDetailsInteractor(
                belbelioAppComponentImpl.belbelioTrackingManagerProvider.get(),
                navigator,
                offersManager
            ),
            belbelioAppComponentImpl.bringCrashReporting()
        )
    }

    private fun injectPicasso(instance: BelbelioStoreDetailsFragment) {
        instance.picasso = belbelioAppComponentImpl.providesPicassoProvider.get()
    }

    private fun injectTrackingManager(instance: BelbelioStoreDetailsFragment) {
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    }

    private fun injectOffersManager(instance: BelbelioStoreDetailsFragment) {
        instance.offersManager = belbelioAppComponentImpl.offersManagerProvider.get()
    }
}
