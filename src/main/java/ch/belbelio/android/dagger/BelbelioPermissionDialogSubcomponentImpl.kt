/*
 * Injects a BelbelioPermissionDialog from app-level bindings alone. inject casts the argument,
 * then the private helper sets the Android injector, a screen tracker and crash reporting. No
 * dialog is held, so one instance can serve every permission dialog it is handed.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.permission.BelbelioPermissionDialog
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector

import javax.inject.Provider

/**
 * Sets only the three base fields. The dialog gets no presenter or other dependencies here.
 */
class BelbelioPermissionDialogSubcomponentImpl(
  val belbelioAppComponentImpl: BelbelioAppComponentImpl,
) :
  AndroidInjector<Any> {
  /**
   * Built once per subcomponent from the app's analytics provider; each inject calls get() on it.
   */
  val screenTrackerProvider: Provider<ScreenTracker> =
    ScreenTrackerProviderFactory.provider(
      belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

  override fun inject(instance: Any) {
    // Any other type fails here with a ClassCastException.
    injectBelbelioPermissionDialog(instance as BelbelioPermissionDialog)
  }

  private fun injectBelbelioPermissionDialog(instance: BelbelioPermissionDialog): BelbelioPermissionDialog {
    DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    return instance
  }
}
