/*
 * Injects a welcome onboarding fragment. After the Android injector, screen tracker and crash
 * reporting, it builds the presenter, then sets the tracking manager and the onboarding state
 * machine. The presenter holds an interactor that combines authentication, a dialog handler on the
 * host's activity, the state machine, sync and tracking, and it also receives the state machine
 * directly. Only the screen-tracker provider is made with the injector; all other lookups happen
 * inside inject.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.welcome.BelbelioWelcomeFragment
import ch.belbelio.android.onboarding.ui.welcome.BelbelioWelcomeInteractor
import ch.belbelio.android.onboarding.ui.welcome.BelbelioWelcomePresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Injector for one BelbelioWelcomeFragment hosted in a BelbelioOnboardingActivity.
 */
internal class BelbelioWelcomeFragmentSubcomponentImpl(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    val hostFragment: BelbelioWelcomeFragment
) :
    AndroidInjector<Any> {
    /**
     * Built once per injector from the component's analytics provider, and get() runs on each
     * injection.
     */
    val screenTrackerProvider: Provider<ScreenTracker> =
        ScreenTrackerProviderFactory.provider(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
    override fun inject(instance: Any) {
        injectBelbelioWelcomeFragment(instance as BelbelioWelcomeFragment)
    }

    private fun injectBelbelioWelcomeFragment(instance: BelbelioWelcomeFragment): BelbelioWelcomeFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // Building the presenter comes before the tracking-manager and state-machine setters, so a
        // failed activity cast leaves both unset.
        injectPresenter(instance)
        injectTrackingManager(instance)
        injectOnboardingFsm(instance)
        return instance
    }

    private fun injectPresenter(instance: BelbelioWelcomeFragment) {
        // This is fetched before the activity cast, so the authentication provider is called even
        // when the cast then throws.
        val authenticationManager = belbelioAppComponentImpl.belbelioAuthenticationManagerProvider.get()
        // Injection must run while hostFragment is attached to a BelbelioOnboardingActivity. A
        // null or different activity makes this cast throw.
        val activity = hostFragment.activity as BelbelioOnboardingActivity
        // The state-machine provider is asked three times per injection: for the interactor, for
        // the presenter itself and later for onboardingFsm. They are one object only if that
        // provider returns one.
        instance.presenter = BelbelioWelcomePresenter(
            BelbelioWelcomeInteractor(
                authenticationManager,
                BelbelioOnboardingDialogHandler(activity),
                belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get(),
                belbelioAppComponentImpl.belbelioSyncManagerProvider.get(),
                belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
            ),
            belbelioAppComponentImpl.bringCrashReporting(),
            belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
        )
    }

    private fun injectTrackingManager(instance: BelbelioWelcomeFragment) {
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    }

    private fun injectOnboardingFsm(instance: BelbelioWelcomeFragment) {
        instance.onboardingFsm = belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
    }
}
