package ch.belbelio.android.dagger

import ch.belbelio.android.deeplink.BelbelioDeeplinkActivity
import ch.belbelio.android.deeplink.BelbelioDeeplinkManager
import dagger.android.AndroidInjector
import dagger.android.DaggerActivity_MembersInjector

class BelbelioDeeplinkActivitySubcomponentImpl(
    private val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector<Any> {
  /**
   * Anything other than a BelbelioDeeplinkActivity makes this cast throw ClassCastException.
   */
  override fun inject(instance: Any) {
    injectBelbelioDeeplinkActivity(instance as BelbelioDeeplinkActivity)
  }

  private fun injectBelbelioDeeplinkActivity(instance: BelbelioDeeplinkActivity):
      BelbelioDeeplinkActivity {
    DaggerActivity_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.appsFlyerTracker = belbelioAppComponentImpl.providesAppsFlyerTrackerProvider.get()
    // belbelioOnboardingSettings() is called once for the manager and again for onboardingSettings
    // below. Whether both get the same object depends on that method.
    instance.deeplinkManager =
        BelbelioDeeplinkManager(belbelioAppComponentImpl.belbelioOnboardingSettings())
    instance.onboardingSettings = belbelioAppComponentImpl.belbelioOnboardingSettings()
    instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    instance.notificationSettings = belbelioAppComponentImpl.belbelioNotificationSettingsProvider
        .get()
    return instance
  }
}
