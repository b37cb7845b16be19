/*
 * Fills a BelbelioMessagingService's fields from the app component. inject casts the instance, and
 * injectBelbelioMessagingService assigns each dependency in turn. Most come directly from
 * app-component providers or methods, but the Firebase settings wrapper and the device Retrofit
 * service are built anew on every injection.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.lib.preferences.BelbelioFirebaseSettings
import ch.belbelio.android.messaging.dagger.`BelbelioMessagingModule_ProvidesDeviceRetrofitService$Belbelio_Messaging_belbelioProductionReleaseFactory`
import ch.belbelio.android.messaging.service.BelbelioMessagingService
import dagger.android.AndroidInjector

class BelbelioMessagingServiceSubcomponentImpl(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector<Any> {

  /**
   * Throws ClassCastException when the instance is null or is not a BelbelioMessagingService.
   */
  override fun inject(instance: Any?) {
    injectBelbelioMessagingService(instance as BelbelioMessagingService)
  }

  /**
   * Fields are assigned in sequence with no rollback, so an exception from any provider leaves the
   * fields after it unset.
   */
  private fun injectBelbelioMessagingService(instance: BelbelioMessagingService) {
    instance.deviceRegistrationService =
      belbelioAppComponentImpl.belbelioDeviceRegistrationServiceProvider.get()
    instance.userSettings = belbelioAppComponentImpl.belbelioUserSettings()
    // Each injection wraps the user-data preference helper in a new BelbelioFirebaseSettings.
    instance.firebaseSettings = BelbelioFirebaseSettings(belbelioAppComponentImpl.userDataPreferencesPreferenceHelper())
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    instance.pushHandler = belbelioAppComponentImpl.belbelioSystemNotificationManagerProvider.get()
    instance.notificationHandler = belbelioAppComponentImpl.belbelioNotificationManagerProvider.get()
    // The endpoints are passed to the module's factory method together with the logging
    // interceptor, the secure OkHttp client and the Moshi Retrofit base, in that argument order,
    // to build a new device Retrofit service.
    val endpoints = belbelioAppComponentImpl.providesBringAPIEndpointProvider.get()
    instance.retrofitDeviceService = `BelbelioMessagingModule_ProvidesDeviceRetrofitService$Belbelio_Messaging_belbelioProductionReleaseFactory`
      .providesDeviceRetrofitService(
	belbelioAppComponentImpl.providesLoggingInterceptorProvider.get(),
	endpoints,
	belbelioAppComponentImpl.providesOkHttpBringSecureAPIProvider.get(),
	belbelioAppComponentImpl.providesRetrofitBringSecureAPIMoshiProvider.get())
    instance.appsFlyerWrapper = belbelioAppComponentImpl.providesBelbelioProdAppsFlyerWrapperProvider.get()
  }
}
