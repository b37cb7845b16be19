/*
 * Injects an unsupported-country onboarding fragment. After the Android injector, screen tracker
 * and crash reporting, it builds the presenter, then sets the tracking manager and the onboarding
 * state machine. The presenter's interactor joins the location manager, the state machine, a
 * dialog handler on the host's activity and the user settings. The state machine is fetched twice
 * per injection: once for the interactor and once for the fragment field.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.unsupportedcountry.BelbelioUnsupportedCountryFragment
import ch.belbelio.android.onboarding.ui.unsupportedcountry.BelbelioUnsupportedCountryInteractor
import ch.belbelio.android.onboarding.ui.unsupportedcountry.BelbelioUnsupportedCountryPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Injector for one BelbelioUnsupportedCountryFragment, which must be hosted in a
 * BelbelioOnboardingActivity.
 */
class BelbelioUnsupportedCountryFragmentSubcomponentImpl(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    val hostFragment: BelbelioUnsupportedCountryFragment
) :
    AndroidInjector<Any> {
    /**
     * Created once with the injector from the component's analytics provider, and get() is called
     * for each injection.
     */
    val screenTrackerProvider: Provider<ScreenTracker> =
        ScreenTrackerProviderFactory.provider(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
    override fun inject(instance: Any) {
        injectBelbelioUnsupportedCountryFragment(instance as BelbelioUnsupportedCountryFragment)
    }

    private fun injectBelbelioUnsupportedCountryFragment(
        instance: BelbelioUnsupportedCountryFragment
    ): BelbelioUnsupportedCountryFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // The presenter is built before trackingManager and onboardingFsm are set, so a failed
        // activity cast leaves those two fields unassigned.
        injectPresenter(instance)
        // Resolved from the component but not handed to the fragment
        belbelioAppComponentImpl.belbelioOnboardingSettings()
        injectTrackingManager(instance)
        injectOnboardingFsm(instance)
        return instance
    }

    private fun injectPresenter(instance: BelbelioUnsupportedCountryFragment) {
        // The host must be attached to a BelbelioOnboardingActivity when inject runs, or this cast
        // throws. The dialog handler is tied to that activity.
        val activity = hostFragment.activity as BelbelioOnboardingActivity
        val dialogHandler = BelbelioOnboardingDialogHandler(activity)
        // The location manager and user settings come from component methods, while the state
        // machine below comes through its provider.
        val locationManager = belbelioAppComponentImpl.belbelioLocationManager()
        val userSettings = belbelioAppComponentImpl.belbelioUserSettings()
        // The crash reporting passed here comes from its own bringCrashReporting() call, separate
        // from the one assigned to instance.crashReporting.
        instance.presenter = BelbelioUnsupportedCountryPresenter(
            BelbelioUnsupportedCountryInteractor(
                locationManager,
                belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get(),
                dialogHandler,
                userSettings
            ),
            belbelioAppComponentImpl.bringCrashReporting()
        )
    }

    private fun injectTrackingManager(instance: BelbelioUnsupportedCountryFragment) {
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    }

    private fun injectOnboardingFsm(instance: BelbelioUnsupportedCountryFragment) {
        // This is the second get() on the state-machine provider in one injection, after the one
        // made for the interactor.
        instance.onboardingFsm = belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
    }
}
