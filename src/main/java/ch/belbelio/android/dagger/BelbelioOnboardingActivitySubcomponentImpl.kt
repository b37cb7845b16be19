/*
 * Fills an onboarding activity's fields from bindings held by the app component, reading most
 * through its providers and a few through component methods. Only the screen tracker provider
 * lives on this subcomponent; everything else is asked for anew on each inject.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.personalisation.BelbelioPersonalisationManager
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector

import javax.inject.Provider

/**
 * Injects BelbelioOnboardingActivity from app-level bindings alone, so it holds no reference to
 * the activity itself.
 */
class BelbelioOnboardingActivitySubcomponentImpl(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
) :
  AndroidInjector<Any> {
  /**
   * Wraps the app component's analytics provider once, when the subcomponent is constructed.
   */
  val screenTrackerProvider: Provider<ScreenTracker> =
    ScreenTrackerProviderFactory.provider(
      belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

  /**
   * Casting to BelbelioOnboardingActivity throws ClassCastException for any other type.
   */
  override fun inject(instance: Any) {
    injectBelbelioOnboardingActivity(instance as BelbelioOnboardingActivity)
  }

  private fun injectBelbelioOnboardingActivity(instance: BelbelioOnboardingActivity): BelbelioOnboardingActivity {
    // The app-wide dispatching injector lets DaggerAppCompatActivity inject the fragments it
    // hosts.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    instance.belbelioDialogService = belbelioAppComponentImpl.belbelioDialogServiceProvider.get()
    // A new BelbelioPersonalisationManager is made on every inject, over the shared user settings.
    instance.personalisationManager =
      BelbelioPersonalisationManager(
        belbelioAppComponentImpl.belbelioUserSettingsProvider.get(),
      )
    // The state machine comes from an app-level provider, so its lifetime follows that binding's
    // scope rather than this activity.
    instance.onboardingFsm = belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
    instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    instance.locationSettings = belbelioAppComponentImpl.belbelioLocationSettingsProvider.get()
    instance.onboardingSettings = belbelioAppComponentImpl.belbelioOnboardingSettings()
    return instance
  }
}
