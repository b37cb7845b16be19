/*
 * Injects a BelbelioFavouritesFragment using the app component and the fragment stored at
 * construction. inject casts the instance and calls injectBelbelioFavouritesFragment. That method
 * sets the dispatching injector, screen tracker and crash reporting, then builds the presenter
 * chain from shared managers and the host activity. Finally it sets Picasso, the column count and
 * the tracking manager.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.ui.favourites.BelbelioFavouritesFragment
import ch.belbelio.android.ui.favourites.BelbelioFavouritesInteractor
import ch.belbelio.android.ui.favourites.BelbelioFavouritesPresenter
import ch.belbelio.android.ui.offers.BelbelioOffersNavigator
import ch.evtevex.common.offersfront.manager.OffersFrontManager
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider

class BelbelioFavouritesFragmentSubcomponentImpl(
  private val belbelioAppComponentImpl: BelbelioAppComponentImpl,
  private val favouritesFragment: BelbelioFavouritesFragment
) : AndroidInjector<Any> {
    /**
     * Created once per subcomponent over the Firebase analytics provider. Calling get() on it
     * supplies the fragment's tracker each time inject runs.
     */
    private val screenTrackerProvider: Provider<ScreenTracker> = ScreenTracker_Factory.create(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

    override fun inject(instance: Any) {
      // Anything other than a BelbelioFavouritesFragment makes this cast throw ClassCastException.
      injectBelbelioFavouritesFragment(instance as BelbelioFavouritesFragment)
    }

    private fun injectBelbelioFavouritesFragment(instance: BelbelioFavouritesFragment): BelbelioFavouritesFragment {
      // Sets the fragment's android injector so objects it hosts can be injected through the app
      // component's dispatching injector.
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
      instance.screenTracker = screenTrackerProvider.get()
      instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
      // A new presenter, interactor, navigator and OffersFrontManager are built on every
      // injection. The fragment must already be attached to a BelbelioBaseActivity, or the cast
      // throws.
      instance.presenter = BelbelioFavouritesPresenter(
          interactor = BelbelioFavouritesInteractor(
              offersManager = belbelioAppComponentImpl.offersManagerProvider.get(),
              navigator = BelbelioOffersNavigator(favouritesFragment.activity as BelbelioBaseActivity),
              offersFrontManager = OffersFrontManager(belbelioAppComponentImpl.offersFrontLocalStoreProvider.get())
          ),
          bringCrashReporting = belbelioAppComponentImpl.bringCrashReporting()
      )
      instance.picasso = belbelioAppComponentImpl.providesOffersPicassoProvider.get()
      // columnCount() is read from the app component on each injection, not taken from a provider.
      instance.columnCount = belbelioAppComponentImpl.columnCount()
      instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
      return instance
    }
  }
