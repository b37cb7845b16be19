package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessFragment
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessInteractor
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector

import javax.inject.Provider

class `DaggerBelbelioAppComponent$BelbelioLocationAccessFragmentSubcomponentImpl`(
    @JvmField val belbelioAppComponentImpl: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`,
    @JvmField val arg0: BelbelioLocationAccessFragment
) : AndroidInjector<BelbelioLocationAccessFragment> {
    @JvmField
    val screenTrackerProvider: Provider<ScreenTracker> = `DaggerBelbelioAppComponent$BelbelioAboutAppFragmentSubcomponentImpl$$ExternalSyntheticOutline0`.m(
        belbelioAppComponentImpl.providesFirebaseAnalyticsProvider
    )

    override fun inject(arg0: BelbelioLocationAccessFragment) {
        injectBelbelioLocationAccessFragment(arg0)
    }

    private fun injectBelbelioLocationAccessFragment(instance: BelbelioLocationAccessFragment): BelbelioLocationAccessFragment {
        instance.androidInjector = belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject()
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // The stored arg0, not instance, must be attached to a BelbelioOnboardingActivity when
        // inject runs. Otherwise the cast throws.
        val onboardingDialogHandler = BelbelioOnboardingDialogHandler(arg0.getActivity() as BelbelioOnboardingActivity)
        val userSettings = `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`.`_access$6200`(belbelioAppComponentImpl)
        val locationManager = `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`.`_access$4200`(belbelioAppComponentImpl)
        val onboardingStateMachine = belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
        // The interactor takes locationManager, state machine, dialog handler and userSettings in
        // that order. Each injection gets a new presenter with crash reporting requested again.
        instance.presenter = BelbelioLocationAccessPresenter(
            BelbelioLocationAccessInteractor(locationManager, onboardingStateMachine, onboardingDialogHandler, userSettings),
            belbelioAppComponentImpl.bringCrashReporting()
        )
        belbelioAppComponentImpl.belbelioOnboardingSettings()
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
        return instance
    }
}
