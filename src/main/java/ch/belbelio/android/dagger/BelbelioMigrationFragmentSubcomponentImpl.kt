/*
 * Builds the migration fragment's presenter graph and injects it. init creates a screen-tracker
 * provider for each subcomponent. inject casts the instance, and injectBelbelioMigrationFragment
 * first sets the Android injector and the tracking fields. It then builds a Retrofit migration
 * service on an offers-specific HTTP client and wraps it in BelbelioMigrationService and
 * BelbelioMigrationManager. That manager, together with a dialog handler built from the stored
 * fragment's activity, goes into the interactor and then the presenter. The onboarding state
 * machine is taken from its provider three times: for the interactor, for the presenter and for
 * the onboardingFsm field.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.manager.BelbelioMigrationManager
import ch.belbelio.android.onboarding.rest.BelbelioMigrationService
import ch.belbelio.android.onboarding.rest.retrofit.BelbelioRetrofitMigrationService
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.migration.BelbelioMigrationFragment
import ch.belbelio.android.onboarding.ui.migration.BelbelioMigrationInteractor
import ch.belbelio.android.onboarding.ui.migration.BelbelioMigrationPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider

/**
 * [fragment] is the one given to the factory. Its activity is read during inject, so injection must
 * happen after the fragment is attached.
 */
class BelbelioMigrationFragmentSubcomponentImpl(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl,
  @JvmField val fragment: BelbelioMigrationFragment
) : AndroidInjector<Any> {
  /**
   * Built in init from the app component's analytics provider, and read once per injection.
   */
  @JvmField val screenTrackerProvider: Provider<ScreenTracker>

  init {
    this.screenTrackerProvider = ScreenTrackerProviderFactory.provider(
	belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
  }

  override fun inject(instance: Any?) {
    injectBelbelioMigrationFragment(instance as BelbelioMigrationFragment)
  }

  private fun injectBelbelioMigrationFragment(instance: BelbelioMigrationFragment) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    val authenticationManager = belbelioAppComponentImpl.belbelioAuthenticationManagerProvider.get()
    val endpoints = belbelioAppComponentImpl.providesBringAPIEndpointProvider.get()
    // OkHttp's newBuilder starts from this client's settings, so the cache and interceptor added
    // below apply only to the offers client and leave the provider's client unchanged.
    val okHttpBringSecureAPI = belbelioAppComponentImpl.providesOkHttpBringSecureAPIProvider.get()
    val offersCache = belbelioAppComponentImpl.providesOffersCacheProvider.get()
    val loggingInterceptor = belbelioAppComponentImpl.providesLoggingInterceptorProvider.get()
    val retrofitBase = belbelioAppComponentImpl.providesRetrofitBringSecureAPIMoshiProvider.get()
    // Offers client: secure API client with the offers cache and request logging
    val offersClient = okHttpBringSecureAPI.newBuilder()
      .cache(offersCache)
      .addInterceptor(loggingInterceptor)
      .build()
    val offersApi = endpoints.offersApi
    // Retrofit's newBuilder copies the base configuration. When offersApi is null, the base URL of
    // the Moshi Retrofit base is kept; otherwise offersApi replaces it.
    val retrofitBuilder = retrofitBase.newBuilder()
    if (offersApi != null) {
      retrofitBuilder.baseUrl(offersApi)
    }
    // The offers client replaces the base's client, so migration requests go through the offers
    // cache and the logging interceptor.
    retrofitBuilder.client(offersClient)
    val retrofitMigrationService =
      retrofitBuilder.build().create(BelbelioRetrofitMigrationService::class.java)
    // A new service, wrapper and manager are built on every injection, and this subcomponent
    // caches none of them.
    val migrationManager = BelbelioMigrationManager(BelbelioMigrationService(retrofitMigrationService))
    // Throws if the fragment has no activity yet, or if its activity is not a
    // BelbelioOnboardingActivity.
    val dialogHandler = BelbelioOnboardingDialogHandler(fragment.activity as BelbelioOnboardingActivity)
    // After the locally built authentication manager, migration manager and dialog handler, the
    // interactor takes user settings, location manager, application, onboarding state machine,
    // onboarding settings, sync manager and tracking manager, in that order.
    val interactor = BelbelioMigrationInteractor(authenticationManager, migrationManager, dialogHandler,
	belbelioAppComponentImpl.belbelioUserSettings(), belbelioAppComponentImpl.belbelioLocationManager(),
	belbelioAppComponentImpl.provideBelbelioApplicationProvider.get(),
	belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get(), belbelioAppComponentImpl.belbelioOnboardingSettings(),
	belbelioAppComponentImpl.belbelioSyncManagerProvider.get(), belbelioAppComponentImpl.belbelioTrackingManagerProvider.get())
    instance.presenter = BelbelioMigrationPresenter(interactor, belbelioAppComponentImpl.bringCrashReporting(),
	belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get())
    // This is a separate get call from the two above; whether all three return the same state
    // machine depends on that provider.
    instance.onboardingFsm = belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
  }
}
