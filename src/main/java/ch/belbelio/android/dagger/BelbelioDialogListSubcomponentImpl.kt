/*
 * Injector for the BelbelioDialogList dialog fragment. inject casts the instance and fills it
 * through injectBelbelioDialogList, reading every value from the app component.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.listdialog.BelbelioDialogList
import ch.evtevex.common.tracking.tracker.ScreenTracker
import ch.evtevex.common.tracking.tracker.ScreenTracker_Factory
import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector
import javax.inject.Provider

class BelbelioDialogListSubcomponentImpl(
  private val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector<Any> {
    /**
     * One ScreenTracker factory per subcomponent, fed by the app component's Firebase analytics
     * provider.
     */
    private val screenTrackerProvider: Provider<ScreenTracker> = ScreenTracker_Factory.create(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)

    override fun inject(instance: Any) {
      injectBelbelioDialogList(instance as BelbelioDialogList)
    }

    /**
     * Only the base fields are set: the dispatching injector, screen tracking and crash reporting.
     * BelbelioDialogList gets no presenter.
     */
    private fun injectBelbelioDialogList(instance: BelbelioDialogList): BelbelioDialogList {
      // This members injector takes a DaggerAppCompatDialogFragment, so BelbelioDialogList has to
      // extend that class.
      DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
      instance.screenTracker = screenTrackerProvider.get()
      instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
      return instance
    }
  }
