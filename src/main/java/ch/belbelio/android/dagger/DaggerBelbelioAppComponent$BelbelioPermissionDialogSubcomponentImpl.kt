package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.permission.BelbelioPermissionDialog
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector

import javax.inject.Provider

/**
 * Sets only the three base fields. The dialog gets no presenter or other dependencies here.
 */
class `DaggerBelbelioAppComponent$BelbelioPermissionDialogSubcomponentImpl`(
  val belbelioAppComponentImpl: `DaggerBelbelioAppComponent$BelbelioAppComponentImpl`,
) :
  AndroidInjector<Any> {
  val screenTrackerProvider: Provider<ScreenTracker> =
    ScreenTrackerProviders.create(
      belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

  override fun inject(instance: Any) {
    // Any other type fails here with a ClassCastException.
    injectBelbelioPermissionDialog(instance as BelbelioPermissionDialog)
  }

  private fun injectBelbelioPermissionDialog(instance: BelbelioPermissionDialog): BelbelioPermissionDialog {
    instance.androidInjector = belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject()
    instance.screenTracker = screenTrackerProvider.get()
    instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
    return instance
  }
}
