/*
 * Fills a BelbelioDeveloperSettingsFragment with fields drawn from the app component. inject casts
 * the instance and passes it to injectBelbelioDeveloperSettingsFragment, which sets the
 * dispatching injector, a screen tracker, crash reporting and a presenter. The presenter wraps an
 * interactor that gathers offers preferences, several settings objects, the application context
 * and a fixed sync interval. No activity is read during injection, so this step does not depend on
 * the fragment being attached.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.lib.preferences.BelbelioOffersSettings
import ch.belbelio.android.lib.preferences.BelbelioTrackingSettings
import ch.belbelio.android.lib.preferences.SponsoredProductSettings
import ch.belbelio.android.settings.ui.devsettings.BelbelioDeveloperSettingsFragment
import ch.belbelio.android.settings.ui.devsettings.BelbelioDeveloperSettingsInteractor
import ch.belbelio.android.settings.ui.devsettings.BelbelioDeveloperSettingsPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider
import org.joda.time.Hours

class BelbelioDeveloperSettingsFragmentSubcomponentImpl(
    private val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector<Any> {
    /**
     * Wraps the app component's Firebase analytics provider once per subcomponent. The tracker set
     * on the fragment comes from calling get() on it.
     */
    private val screenTrackerProvider: Provider<ScreenTracker> = ScreenTracker_Factory.create(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

    override fun inject(instance: Any) {
      // Anything other than a BelbelioDeveloperSettingsFragment makes this cast throw
      // ClassCastException.
      injectBelbelioDeveloperSettingsFragment(instance as BelbelioDeveloperSettingsFragment)
    }

    private fun injectBelbelioDeveloperSettingsFragment(instance: BelbelioDeveloperSettingsFragment): BelbelioDeveloperSettingsFragment {
      // Sets the fragment's own android injector first, so anything it later injects resolves
      // through the app component's dispatching injector.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
      instance.screenTracker = screenTrackerProvider.get()
      // bringCrashReporting() is called again below for the presenter's reporting argument, so
      // each use makes a separate call.
      instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
      // The offers, tracking and sponsored-product settings are each wrapped fresh around
      // userDataPreferencesPreferenceHelper(). offersNotificationSyncInterval is 24 hours in
      // seconds: 24 × 3600 = 86400.
      instance.presenter = BelbelioDeveloperSettingsPresenter(
          interactor = BelbelioDeveloperSettingsInteractor(
              offersPreferences = belbelioAppComponentImpl.offersPreferencesProvider.get(),
              offersSettings = BelbelioOffersSettings(
                  belbelioAppComponentImpl.userDataPreferencesPreferenceHelper()),
              trackingSettings =
                  BelbelioTrackingSettings(belbelioAppComponentImpl.userDataPreferencesPreferenceHelper()),
              userSettings = belbelioAppComponentImpl.belbelioUserSettingsProvider.get(),
              appSettings = belbelioAppComponentImpl.belbelioAppSettingsProvider.get(),
              notificationSettings =
                  belbelioAppComponentImpl.belbelioNotificationSettingsProvider.get(),
              sponsoredProductSettings =
                  SponsoredProductSettings(belbelioAppComponentImpl.userDataPreferencesPreferenceHelper()),
              context = belbelioAppComponentImpl.provideBelbelioApplicationProvider.get(),
              offersNotificationSyncInterval = Hours.hours(24).toStandardSeconds().seconds
          ),
          reporting = belbelioAppComponentImpl.bringCrashReporting()
      )
      return instance
    }
  }
