/*
 * Fills a BelbelioBrochureFlipperFragment's fields from the app component. A screen tracker is
 * created lazily once per injector and reused, while the navigator, interactor and presenter are
 * built fresh on each inject call. The navigator comes from the fragment given to the factory, not
 * the one passed to inject, so the two are expected to be the same fragment.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.tracking.BelbelioTrackingManager
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperFragment
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperInteractor
import ch.belbelio.android.ui.brochure.viewflipper.BelbelioBrochureFlipperPresenter
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.common.offers.manager.OffersManager
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.DoubleCheck

import javax.inject.Provider

class BelbelioBrochureFlipperFragmentSubcomponentImpl(
        val belbelioAppComponentImpl: BelbelioAppComponentImpl,
        val targetFragment: BelbelioBrochureFlipperFragment) : AndroidInjector<BelbelioBrochureFlipperFragment> {
    /**
     * Wrapped in DoubleCheck, so the first get builds the ScreenTracker from the Firebase
     * analytics provider and every later get on this injector returns that same object.
     */
    val screenTrackerProvider: Provider<ScreenTracker>

    init {
        screenTrackerProvider = DoubleCheck.provider(ScreenTracker_Factory.create(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider))
    }

    override fun inject(instance: BelbelioBrochureFlipperFragment) {
        // Sets the fragment's own injector to the app-wide dispatching one, so fragments nested in
        // it can be injected in turn.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        val offersManager: OffersManager = belbelioAppComponentImpl.offersManagerProvider.get()
        // Uses the fragment given to the factory; it must be attached to a BelbelioBaseActivity,
        // otherwise the cast throws.
        val navigator = BelbelioOffersNavigator(targetFragment.activity as BelbelioBaseActivity)
        val trackingManager: BelbelioTrackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
        // The interactor needs the tracking manager, the navigator and the offers manager, so all
        // three are fetched before it is built.
        val interactor = BelbelioBrochureFlipperInteractor(trackingManager, navigator, offersManager)
        val crashReporting: BringCrashReporting = belbelioAppComponentImpl.bringCrashReporting()
        instance.presenter = BelbelioBrochureFlipperPresenter(interactor, crashReporting)
    }
}
