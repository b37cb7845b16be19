/*
 * Fills a BelbelioBrochureOverviewFragment's fields from the app component, with one screen
 * tracker shared by all inject calls on this injector and a new presenter per call. Unlike the
 * flipper and suggestions injectors it never touches the fragment's activity, so no activity cast
 * can fail here.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.ui.brochure.overview.BelbelioBrochureOverviewFragment
import ch.belbelio.android.ui.brochure.overview.BelbelioBrochureOverviewInteractor
import ch.belbelio.android.ui.brochure.overview.BelbelioBrochureOverviewPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.DoubleCheck

import javax.inject.Provider

class BelbelioBrochureOverviewFragmentSubcomponentImpl(
        val belbelioAppComponentImpl: BelbelioAppComponentImpl) : AndroidInjector<BelbelioBrochureOverviewFragment> {
    /**
     * DoubleCheck makes the first get build the tracker, and later gets return the same one.
     */
    val screenTrackerProvider: Provider<ScreenTracker>

    init {
        screenTrackerProvider = DoubleCheck.provider(ScreenTracker_Factory.create(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider))
    }

    override fun inject(instance: BelbelioBrochureOverviewFragment) {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // The interactor takes no arguments, and the presenter gets it plus its own
        // crash-reporting lookup.
        instance.presenter = BelbelioBrochureOverviewPresenter(BelbelioBrochureOverviewInteractor(),
                belbelioAppComponentImpl.bringCrashReporting())
        instance.picasso = belbelioAppComponentImpl.providesOffersPicassoProvider.get()
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    }
}
