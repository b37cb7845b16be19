/*
 * Fills a BelbelioBrochureSuggestionsFragment's fields from the app component. It keeps one screen
 * tracker per injector, builds a fresh presenter chain on each call and sets shared services such
 * as the image loader, column count, offers manager and tracking manager. In the presenter chain,
 * the offers manager and navigator go into the interactor, and the interactor and crash reporting
 * then go into the presenter.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsFragment
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsInteractor
import ch.belbelio.android.ui.brochure.suggestion.BelbelioBrochureSuggestionsPresenter
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.DoubleCheck

import javax.inject.Provider

class BelbelioBrochureSuggestionsFragmentSubcomponentImpl(
        val belbelioAppComponentImpl: BelbelioAppComponentImpl,
        val targetFragment: BelbelioBrochureSuggestionsFragment) : AndroidInjector<BelbelioBrochureSuggestionsFragment> {
    /**
     * DoubleCheck makes the first get create the ScreenTracker, and later gets on this injector
     * return it again.
     */
    val screenTrackerProvider: Provider<ScreenTracker>

    init {
        screenTrackerProvider = DoubleCheck.provider(ScreenTracker_Factory.create(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider))
    }

    override fun inject(instance: BelbelioBrochureSuggestionsFragment) {
        // Gives the fragment the app-wide dispatching injector so its own child fragments can be
        // injected.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        val offersManager: OffersManager = belbelioAppComponentImpl.offersManagerProvider.get()
        // Built from the factory's fragment, which must already be attached to a
        // BelbelioBaseActivity, or the cast throws.
        val navigator = BelbelioOffersNavigator(targetFragment.activity as BelbelioBaseActivity)
        val interactor = BelbelioBrochureSuggestionsInteractor(offersManager, navigator)
        val crashReporting: BringCrashReporting = belbelioAppComponentImpl.bringCrashReporting()
        instance.presenter = BelbelioBrochureSuggestionsPresenter(interactor, crashReporting)
        instance.picasso = belbelioAppComponentImpl.providesOffersPicassoProvider.get()
        // The column count comes straight from the app component, not through a provider.
        instance.columnCount = belbelioAppComponentImpl.columnCount()
        // The offers manager is fetched from the provider a second time for the fragment field, so
        // whether it is the interactor's instance depends on that provider's scope.
        instance.offersManager = belbelioAppComponentImpl.offersManagerProvider.get()
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    }
}
