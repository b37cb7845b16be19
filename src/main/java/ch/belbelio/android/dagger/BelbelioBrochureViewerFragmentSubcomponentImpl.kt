/*
 * Supplies a BelbelioBrochureViewerFragment with its dependencies. The constructor keeps the app
 * component and one fragment. inject hands the instance to injectBelbelioBrochureViewerFragment,
 * which sets the dispatching injector, screen tracker and crash reporting, then a new presenter
 * chain, Picasso, the tracking manager and the offers manager. Shared objects come from the app
 * component's providers.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.ui.brochure.viewer.BelbelioBrochureViewerFragment
import ch.belbelio.android.ui.brochure.viewer.BelbelioBrochureViewerInteractor
import ch.belbelio.android.ui.brochure.viewer.BelbelioBrochureViewerPresenter
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider

class BelbelioBrochureViewerFragmentSubcomponentImpl(
    private val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    private val brochureViewerFragment: BelbelioBrochureViewerFragment
) : AndroidInjector<BelbelioBrochureViewerFragment> {
    /**
     * Built once per subcomponent from the app component's Firebase analytics provider. Each
     * injection calls get() on it to obtain the fragment's tracker.
     */
    private val screenTrackerProvider: Provider<ScreenTracker> = ScreenTracker_Factory.create(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

    override fun inject(instance: BelbelioBrochureViewerFragment) {
        injectBelbelioBrochureViewerFragment(instance)
    }

    private fun injectBelbelioBrochureViewerFragment(instance: BelbelioBrochureViewerFragment): BelbelioBrochureViewerFragment {
        // Runs first, so the fragment's own android injector is set from the app component and
        // objects the fragment hosts can be injected through the same dispatching injector.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // A new presenter, interactor and navigator are built on every injection. The fragment
        // must already be attached to a BelbelioBaseActivity, because a null or different activity
        // makes the cast throw.
        instance.presenter = BelbelioBrochureViewerPresenter(
            BelbelioBrochureViewerInteractor(
                belbelioAppComponentImpl.belbelioTrackingManagerProvider.get(),
                BelbelioOffersNavigator(brochureViewerFragment.activity as BelbelioBaseActivity),
                belbelioAppComponentImpl.offersManagerProvider.get()
            ),
            belbelioAppComponentImpl.bringCrashReporting()
        )
        instance.picasso = belbelioAppComponentImpl.providesOffersPicassoProvider.get()
        // The tracking manager and offers manager come from the same providers the interactor
        // above used. Whether the fragment and the interactor share one object depends on how
        // those providers are scoped.
        instance.belbelioTrackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
        instance.offersManager = belbelioAppComponentImpl.offersManagerProvider.get()
        return instance
    }
}
