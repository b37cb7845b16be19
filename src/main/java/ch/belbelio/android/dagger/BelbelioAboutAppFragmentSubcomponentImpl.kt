package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.settings.ui.about.BelbelioAboutAppFragment
import ch.belbelio.android.settings.ui.about.BelbelioAboutAppInteractor
import ch.belbelio.android.settings.ui.about.BelbelioAboutAppPresenter
import ch.belbelio.android.settings.ui.common.BelbelioProfileNavigator
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Injector bound to one BelbelioAboutAppFragment, kept so the presenter's navigator can reach that
 * fragment's activity.
 */
class BelbelioAboutAppFragmentSubcomponentImpl(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl,
  @JvmField val belbelioAboutAppFragment: BelbelioAboutAppFragment,
) : AndroidInjector<Any> {
  /**
   * Created once per subcomponent, so repeated injections through this instance all get the same
   * ScreenTracker.
   */
  @JvmField val screenTrackerProvider: Provider<ScreenTracker> = ScreenTrackerProviderFactory.provider(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

  override fun inject(instance: Any) {
    val fragment = instance as BelbelioAboutAppFragment
    DaggerFragment_MembersInjector.injectAndroidInjector(fragment, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    fragment.screenTracker = screenTrackerProvider.get()
    fragment.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    // Navigation uses the fragment given at creation, not the argument; its activity must be a
    // non-null BelbelioBaseActivity, so inject only after attach or the cast throws.
    fragment.presenter = BelbelioAboutAppPresenter(BelbelioAboutAppInteractor(belbelioAppComponentImpl.provideBelbelioApplicationProvider.get().getVersionName(), belbelioAppComponentImpl.provideBelbelioApplicationProvider.get().getVersionCode(), BelbelioProfileNavigator(belbelioAboutAppFragment.activity as BelbelioBaseActivity), belbelioAppComponentImpl.belbelioAppSettingsProvider.get()), belbelioAppComponentImpl.bringCrashReporting())
  }
}
