/*
 * Injects a sponsored product details fragment, building its presenter over an interactor that
 * joins an offers navigator, the sponsored product service and a deeplink generator. Unlike the
 * other bindings, the deeplink generator is cached on this subcomponent, so injects done through
 * the same instance share it. The navigator is tied to the activity of the fragment given at
 * construction.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGeneratorService
import ch.belbelio.android.deeplinkgenerator.BelbelioDeeplinkGeneratorService_Factory
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.belbelio.android.ui.sponsoredProduct.details.BelbelioSponsoredProductDetailsFragment
import ch.belbelio.android.ui.sponsoredProduct.details.BelbelioSponsoredProductDetailsInteractor
import ch.belbelio.android.ui.sponsoredProduct.details.BelbelioSponsoredProductDetailsPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import dagger.internal.SingleCheck

import javax.inject.Provider

/**
 * The factory makes a new instance for each create call and hands it the fragment that the
 * navigator will read.
 */
class BelbelioSponsoredProductDetailsFragmentSubcomponentImpl(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
  val fragment: BelbelioSponsoredProductDetailsFragment,
) :
  AndroidInjector<Any> {
  /**
   * Wrapped once, at construction, around the app component's analytics provider.
   */
  val screenTrackerProvider: Provider<ScreenTracker> =
    ScreenTrackerProviderFactory.provider(
      belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

  /**
   * SingleCheck keeps the first service it obtains. Repeated injects through this subcomponent
   * share one BelbelioDeeplinkGeneratorService, and a new subcomponent makes another.
   */
  val belbelioDeeplinkGeneratorServiceProvider: Provider<BelbelioDeeplinkGeneratorService> =
    SingleCheck.provider(BelbelioDeeplinkGeneratorService_Factory(
        belbelioAppComponentImpl.providesBelbelioDeeplinkGeneratorServiceProvider))

  /**
   * Other types fail the cast with a ClassCastException.
   */
  override fun inject(instance: Any) {
    injectBelbelioSponsoredProductDetailsFragment(instance as BelbelioSponsoredProductDetailsFragment)
  }

  private fun injectBelbelioSponsoredProductDetailsFragment(instance: BelbelioSponsoredProductDetailsFragment): BelbelioSponsoredProductDetailsFragment {
    // Sets the app-wide dispatching injector that DaggerFragment uses for child fragments.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    // The presenter and interactor are new each time; only the deeplink generator is reused from
    // this subcomponent.
    instance.presenter =
      BelbelioSponsoredProductDetailsPresenter(
        BelbelioSponsoredProductDetailsInteractor(
          // A missing activity fails with a NullPointerException on the cast
          BelbelioOffersNavigator(this.fragment.activity as BelbelioBaseActivity),
          belbelioAppComponentImpl.sponsoredProductServiceProvider.get(),
          belbelioDeeplinkGeneratorServiceProvider.get(),
        ),
        belbelioAppComponentImpl.bringCrashReporting(),
      )
    // This Picasso comes from providesPicassoProvider, a different binding from the offers Picasso
    // used by the offers fragment.
    instance.picasso = belbelioAppComponentImpl.providesPicassoProvider.get()
    instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    return instance
  }
}
