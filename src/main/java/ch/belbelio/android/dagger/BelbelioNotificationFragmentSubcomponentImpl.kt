package ch.belbelio.android.dagger

import ch.belbelio.android.base.BelbelioBaseActivity
import ch.belbelio.android.notifications.ui.BelbelioNotificationFragment
import ch.belbelio.android.notifications.ui.BelbelioNotificationInteractor
import ch.belbelio.android.notifications.ui.BelbelioNotificationNavigator
import ch.belbelio.android.notifications.ui.BelbelioNotificationPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector
import javax.inject.Provider

/**
 * Built per fragment, which it keeps as [fragment]. The navigator is built from it, not from the
 * injected instance, so inject should receive the same fragment.
 */
class BelbelioNotificationFragmentSubcomponentImpl(
  @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl,
  @JvmField val fragment: BelbelioNotificationFragment
) : AndroidInjector<Any> {
  @JvmField val screenTrackerProvider: Provider<ScreenTracker>

  init {
    this.screenTrackerProvider = ScreenTrackerProviderFactory.provider(
	belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
  }

  override fun inject(instance: Any?) {
    injectBelbelioNotificationFragment(instance as BelbelioNotificationFragment)
  }

  private fun injectBelbelioNotificationFragment(instance: BelbelioNotificationFragment) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    // Throws if the stored fragment is not attached or its activity is not a BelbelioBaseActivity, and injection
    // stops before picasso and the trackers are set.
    instance.presenter = BelbelioNotificationPresenter(BelbelioNotificationInteractor(belbelioAppComponentImpl.belbelioNotificationManagerProvider.get(), BelbelioNotificationNavigator(
	fragment.activity as BelbelioBaseActivity
    ), belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()), belbelioAppComponentImpl.bringCrashReporting())
    instance.picasso = belbelioAppComponentImpl.providesPicassoProvider.get()
    instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
    instance.notificationTrackingManager = belbelioAppComponentImpl.belbelioNotificationTrackingManagerProvider.get()
  }
}
