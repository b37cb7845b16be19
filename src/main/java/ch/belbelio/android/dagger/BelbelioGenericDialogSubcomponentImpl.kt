/*
 * Fills a BelbelioGenericDialog with its Android injector, screen tracker and crash reporting, all
 * taken from the app component. The injector keeps no reference to any dialog, so one instance can
 * inject any number of dialogs.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.dialog.genericdialog.BelbelioGenericDialog
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector

import javax.inject.Provider

class BelbelioGenericDialogSubcomponentImpl(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector<BelbelioGenericDialog> {
    /**
     * Built once when the injector is created, around the app component's analytics provider; each
     * inject call reads a tracker from it.
     */
    @JvmField
    val screenTrackerProvider: Provider<ScreenTracker> = ScreenTrackerProviderFactory.provider(
        belbelioAppComponentImpl.providesFirebaseAnalyticsProvider
    )

    override fun inject(instance: BelbelioGenericDialog) {
        injectBelbelioGenericDialog(instance)
    }

    /**
     * Only the three base fields are set. This dialog gets no presenter or tracking manager from
     * this injector.
     */
    private fun injectBelbelioGenericDialog(instance: BelbelioGenericDialog): BelbelioGenericDialog {
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        return instance
    }
}
