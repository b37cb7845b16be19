/*
 * Builds and injects the dependencies of one offers fragment from bindings held by the app
 * component. Each inject fills the fragment's fields in turn and builds the presenter, interactor,
 * navigator, front manager and feature toggle factory anew. Nothing checks that the fragment
 * passed to inject is the one stored at construction, and the navigator always uses the stored
 * one's activity.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.featuretoggles.BelbelioFeatureToggleFactory
import ch.belbelio.android.lib.preferences.BelbelioOffersSettings
import ch.belbelio.android.ui.offers.BelbelioOffersFragment
import ch.belbelio.android.ui.offers.BelbelioOffersInteractor
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.belbelio.android.ui.offers.BelbelioOffersPresenter
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Injects one BelbelioOffersFragment. The navigator reads the activity of the fragment given to
 * the factory, so that fragment must be attached when inject runs.
 */
class BelbelioOffersFragmentSubcomponentImpl(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
  val fragment: BelbelioOffersFragment,
) :
  AndroidInjector<Any> {
  /**
   * Built once when the subcomponent is created, over the app component's analytics provider; each
   * inject calls get on it.
   */
  val screenTrackerProvider: Provider<ScreenTracker> =
    ScreenTrackerProviderFactory.provider(
      belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

  override fun inject(instance: Any) {
    // Any type other than BelbelioOffersFragment fails here with a ClassCastException.
    injectBelbelioOffersFragment(instance as BelbelioOffersFragment)
  }

  private fun injectBelbelioOffersFragment(instance: BelbelioOffersFragment): BelbelioOffersFragment {
    // Gives the fragment the app-wide dispatching injector, which DaggerFragment uses to inject
    // its child fragments.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    // Crash reporting is fetched again for the presenter rather than reusing the value set just
    // above.
    instance.presenter =
      BelbelioOffersPresenter(
        BelbelioOffersInteractor(
          belbelioAppComponentImpl.offersManagerProvider.get(),
          // A missing activity fails with a NullPointerException on the cast
          BelbelioOffersNavigator(this.fragment.activity as BelbelioBaseActivity),
          OffersFrontManager(
            belbelioAppComponentImpl.offersFrontLocalStoreProvider.get(),
          ),
          belbelioAppComponentImpl.belbelioTrackingManagerProvider.get(),
          belbelioAppComponentImpl.belbelioLocationSettingsProvider.get(),
          BelbelioAppComponentImpl.belbelioLocationManager(
            belbelioAppComponentImpl
          ),
          BelbelioOffersSettings(belbelioAppComponentImpl.userDataPreferencesPreferenceHelper()),
          belbelioAppComponentImpl.belbelioAppSettingsProvider.get(),
          belbelioAppComponentImpl.provideBelbelioApplicationProvider.get(),
        ),
        belbelioAppComponentImpl.bringCrashReporting(),
      )
    instance.picasso = belbelioAppComponentImpl.providesOffersPicassoProvider.get()
    // The column count comes from a static helper on the app component that takes the component
    // itself.
    instance.columnCount =
      BelbelioAppComponentImpl.belbelioColumnCount(
        belbelioAppComponentImpl
      )
    instance.featureToggleFactory =
      BelbelioFeatureToggleFactory(
        belbelioAppComponentImpl.featureToggleManagerProvider.get(),
      )
    // Taken from the same provider as the tracking manager handed to the interactor; whether both
    // are one instance depends on that provider.
    instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    return instance
  }
}
