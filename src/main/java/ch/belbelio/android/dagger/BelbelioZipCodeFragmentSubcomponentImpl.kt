/*
 * Injects a BelbelioZipCodeFragment with app-wide services taken from BelbelioAppComponentImpl.
 * The constructor keeps the app component and the fragment, and builds a ScreenTracker provider.
 * inject then fills the fragment's fields and wires a new presenter over a new interactor. The
 * interactor's dialog handler is built from the constructor's fragment, so that fragment must be
 * attached to its activity by the time inject runs.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.zipcode.BelbelioZipCodeFragment
import ch.belbelio.android.onboarding.ui.zipcode.BelbelioZipCodeInteractor
import ch.belbelio.android.onboarding.ui.zipcode.BelbelioZipCodePresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.DoubleCheck
import javax.inject.Provider

class BelbelioZipCodeFragmentSubcomponentImpl : AndroidInjector<BelbelioZipCodeFragment> {
    val belbelioAppComponentImpl: BelbelioAppComponentImpl

    val zipCodeFragment: BelbelioZipCodeFragment

    val screenTrackerProvider: Provider<ScreenTracker>

    constructor(belbelioAppComponentImpl: BelbelioAppComponentImpl, zipCodeFragment: BelbelioZipCodeFragment) : super() {
        this.belbelioAppComponentImpl = belbelioAppComponentImpl
        this.zipCodeFragment = zipCodeFragment
        // DoubleCheck caches the first ScreenTracker it creates, so every inject through this
        // subcomponent gets that same tracker.
        this.screenTrackerProvider = DoubleCheck.provider(
            ScreenTracker_Factory(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
        )
    }

    /**
     * Each call builds a new presenter and a new interactor; only the screen tracker is shared
     * between calls.
     */
    override fun inject(instance: BelbelioZipCodeFragment) {
        injectZipCodeFragment(instance)
    }

    private fun injectZipCodeFragment(instance: BelbelioZipCodeFragment): BelbelioZipCodeFragment {
        // Gives the fragment the app's dispatching injector, which DaggerFragment uses to inject
        // what it hosts.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, this.belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = this.screenTrackerProvider.get()
        instance.crashReporting = this.belbelioAppComponentImpl.bringCrashReporting()
        // The dialog handler reads the activity of the fragment given to the constructor, not
        // of instance. That fragment must already be attached to a BelbelioOnboardingActivity,
        // or the cast throws.
        instance.presenter = BelbelioZipCodePresenter(
            BelbelioZipCodeInteractor(
                BelbelioOnboardingDialogHandler(this.zipCodeFragment.getActivity() as BelbelioOnboardingActivity),
                this.belbelioAppComponentImpl.belbelioLocationManager(),
                this.belbelioAppComponentImpl.belbelioUserSettings(),
                this.belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get(),
                this.belbelioAppComponentImpl.offersManagerProvider.get()
            ),
            this.belbelioAppComponentImpl.bringCrashReporting()
        )
        this.belbelioAppComponentImpl.belbelioOnboardingSettings()
        instance.trackingManager = this.belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
        // This comes from the same provider the interactor got its state machine from; whether
        // both are one instance depends on that provider's scope.
        instance.onboardingFsm = this.belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
        return instance
    }
}
