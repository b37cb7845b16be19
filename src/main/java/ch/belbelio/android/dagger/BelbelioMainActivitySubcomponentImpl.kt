/*
 * Injects BelbelioMainActivity. init builds two providers once for each subcomponent instance from
 * providers on belbelioAppComponentImpl. inject casts the incoming object and hands it to
 * injectBelbelioMainActivity, which fills each field from those local providers or from the app
 * component's providers and methods. Most dependencies are returned straight from the app
 * component, but the personalisation manager and the feature toggle factory are built new on every
 * injection around objects from it. Some lookups run without their result being stored, so any
 * work they do happens during activity injection, in between the field assignments.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.personalisation.BelbelioPersonalisationManager
import ch.belbelio.android.featuretoggles.BelbelioFeatureToggleFactory
import ch.belbelio.android.lifecycle.BelbelioAppLifecycleObserver
import ch.belbelio.android.lifecycle.BelbelioAppLifecycleObserver_Factory
import ch.belbelio.android.ui.BelbelioMainActivity
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.internal.SingleCheck
import javax.inject.Provider

/**
 * Injects BelbelioMainActivity. Providers set up in init belong to this object, so anything they
 * cache is shared only by injections made through it.
 */
class BelbelioMainActivitySubcomponentImpl(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector<BelbelioMainActivity> {
  /**
   * Built in init from the app component's analytics provider, and read once per injection to fill
   * screenTracker.
   */
  @JvmField val screenTrackerProvider: Provider<ScreenTracker>

  /**
   * Its factory takes the app component's location provider, the same provider that injection
   * resolves just before reading this field.
   */
  @JvmField val belbelioAppLifecycleObserverProvider: Provider<BelbelioAppLifecycleObserver>

  init {
    this.screenTrackerProvider = ScreenTrackerProviderFactory.provider(
	belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
    // SingleCheck keeps the first observer it creates, so every activity injected through this
    // subcomponent gets the same BelbelioAppLifecycleObserver.
    @Suppress("UNCHECKED_CAST")
    this.belbelioAppLifecycleObserverProvider = SingleCheck.provider(
	BelbelioAppLifecycleObserver_Factory(
	    belbelioAppComponentImpl.providesBelbelioLocationProvider)
    ) as Provider<BelbelioAppLifecycleObserver>
  }

  override fun inject(instance: BelbelioMainActivity?) {
    // The cast throws ClassCastException for null or for any type other than BelbelioMainActivity.
    injectBelbelioMainActivity(instance as BelbelioMainActivity)
  }

  /**
   * The Android injector is set first through the DaggerAppCompatActivity members injector, then
   * the activity's fields in a fixed order; there is no rollback, so if any provider throws, the
   * fields after it stay unset.
   */
  private fun injectBelbelioMainActivity(instance: BelbelioMainActivity) {
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    instance.belbelioDialogService = belbelioAppComponentImpl.belbelioDialogServiceProvider.get()
    // A new personalisation manager on each injection, wrapping the user settings from the app
    // component.
    instance.personalisationManager =
      BelbelioPersonalisationManager(belbelioAppComponentImpl.belbelioUserSettingsProvider.get())
    instance.syncManager = belbelioAppComponentImpl.belbelioSyncManagerProvider.get()
    instance.offersManager = belbelioAppComponentImpl.offersManagerProvider.get()
    instance.notificationManager = belbelioAppComponentImpl.belbelioNotificationManagerProvider.get()
    instance.deviceRegistrationService =
      belbelioAppComponentImpl.belbelioDeviceRegistrationServiceProvider.get()
    // Resolved without being injected into the activity
    belbelioAppComponentImpl.providesBelbelioLocationProvider.get()
    instance.appLifecycleObserver = belbelioAppLifecycleObserverProvider.get()
    // The result is discarded, as is the onboarding state machine lookup on the next line.
    belbelioAppComponentImpl.belbelioOnboardingSettings()
    belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
    instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    instance.locationTrackingManager = belbelioAppComponentImpl.belbelioLocationTrackingManagerProvider.get()
    instance.appSettings = belbelioAppComponentImpl.belbelioAppSettingsProvider.get()
    // A new factory on each injection, wrapping the feature toggle manager from the app component.
    instance.featureToggleFactory =
      BelbelioFeatureToggleFactory(belbelioAppComponentImpl.featureToggleManagerProvider.get())
  }
}
