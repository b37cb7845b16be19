/*
 * Injects a profile fragment: the app-level injector, screen tracker and crash reporting first,
 * then a presenter built over an interactor that combines app settings with a navigator bound to
 * the stored fragment's activity. The presenter and its parts are new on every inject.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.settings.ui.common.BelbelioProfileNavigator
import ch.belbelio.android.settings.ui.profile.BelbelioProfileFragment
import ch.belbelio.android.settings.ui.profile.BelbelioProfileInteractor
import ch.belbelio.android.settings.ui.profile.BelbelioProfilePresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Keeps the fragment from the factory. Its activity must already be attached and must be a
 * BelbelioBaseActivity when inject runs, or the cast below fails.
 */
class BelbelioProfileFragmentSubcomponentImpl(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
  val fragment: BelbelioProfileFragment,
) :
  AndroidInjector<Any> {
  /**
   * Built once per subcomponent over the app component's analytics provider, then read on each
   * inject.
   */
  val screenTrackerProvider: Provider<ScreenTracker> =
    ScreenTrackerProviderFactory.provider(
      belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

  /**
   * Any other type fails the cast with a ClassCastException.
   */
  override fun inject(instance: Any) {
    injectBelbelioProfileFragment(instance as BelbelioProfileFragment)
  }

  private fun injectBelbelioProfileFragment(instance: BelbelioProfileFragment): BelbelioProfileFragment {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    // The navigator reads the activity of the fragment stored at construction, not of the instance
    // argument.
    instance.presenter =
      BelbelioProfilePresenter(
        BelbelioProfileInteractor(
          belbelioAppComponentImpl.belbelioAppSettingsProvider.get(),
          // A missing activity fails with a NullPointerException on the cast
          BelbelioProfileNavigator(this.fragment.activity as BelbelioBaseActivity),
        ),
        belbelioAppComponentImpl.bringCrashReporting(),
      )
    return instance
  }
}
