/*
 * Injects a BelbelioLocationAccessFragment in a fixed order. The base fields come first, then a
 * presenter whose new interactor gets the location manager, the onboarding state machine, a dialog
 * handler and user settings, and last the tracking manager. The dialog handler wraps the activity
 * of the fragment that the factory passed in. That activity is read only while inject runs, so the
 * fragment must already be attached by then.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessFragment
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessInteractor
import ch.belbelio.android.onboarding.ui.location.BelbelioLocationAccessPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * The dialog handler reads [fragment], which comes from the factory, while the fields are set on
 * the instance passed to inject. Nothing checks that the two are the same object.
 */
class BelbelioLocationAccessFragmentSubcomponentImpl(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    @JvmField val fragment: BelbelioLocationAccessFragment
) : AndroidInjector<BelbelioLocationAccessFragment> {
    @JvmField
    val screenTrackerProvider: Provider<ScreenTracker> = ScreenTrackerProviderFactory.provider(
        belbelioAppComponentImpl.providesFirebaseAnalyticsProvider
    )

    override fun inject(instance: BelbelioLocationAccessFragment) {
        injectBelbelioLocationAccessFragment(instance)
    }

    private fun injectBelbelioLocationAccessFragment(instance: BelbelioLocationAccessFragment): BelbelioLocationAccessFragment {
        // These three fields are set before the activity cast below. If that cast throws, the
        // fragment keeps them but gets no presenter or tracking manager.
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // The stored fragment, not instance, must be attached to a BelbelioOnboardingActivity when
        // inject runs. Otherwise the cast throws.
        val onboardingDialogHandler = BelbelioOnboardingDialogHandler(fragment.getActivity() as BelbelioOnboardingActivity)
        val userSettings = BelbelioAppComponentImpl.belbelioUserSettings(belbelioAppComponentImpl)
        val locationManager = BelbelioAppComponentImpl.belbelioLocationManager(belbelioAppComponentImpl)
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
