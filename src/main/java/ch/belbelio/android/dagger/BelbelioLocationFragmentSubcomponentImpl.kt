/*
 * Injects a BelbelioLocationFragment: the base fields first, then a presenter that holds a new
 * interactor, crash reporting and location settings. The interactor gets location settings, user
 * settings, the location manager, a dialog handler wrapping the fragment given to the factory, and
 * the tracking manager. Each inject call builds a new interactor and presenter.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.location.ui.BelbelioLocationDialogHandler
import ch.belbelio.android.location.ui.BelbelioLocationFragment
import ch.belbelio.android.location.ui.BelbelioLocationInteractor
import ch.belbelio.android.location.ui.BelbelioLocationPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Unlike the onboarding injectors, this one hands the stored fragment itself to
 * BelbelioLocationDialogHandler, so inject makes no activity lookup or cast.
 */
class BelbelioLocationFragmentSubcomponentImpl(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    @JvmField val fragment: BelbelioLocationFragment
) : AndroidInjector<BelbelioLocationFragment> {
    @JvmField
    val screenTrackerProvider: Provider<ScreenTracker> = ScreenTrackerProviderFactory.provider(
        belbelioAppComponentImpl.providesFirebaseAnalyticsProvider
    )

    override fun inject(instance: BelbelioLocationFragment) {
        injectBelbelioLocationFragment(instance)
    }

    private fun injectBelbelioLocationFragment(instance: BelbelioLocationFragment): BelbelioLocationFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        val locationSettings = belbelioAppComponentImpl.belbelioLocationSettingsProvider.get()
        val userSettings = BelbelioAppComponentImpl.belbelioUserSettings(belbelioAppComponentImpl)
        val locationManager = BelbelioAppComponentImpl.belbelioLocationManager(belbelioAppComponentImpl)
        // belbelioLocationSettingsProvider.get() is called twice, once for the interactor and once
        // for the presenter. Whether both get the same object depends on that provider.
        instance.presenter = BelbelioLocationPresenter(
            BelbelioLocationInteractor(
                locationSettings,
                userSettings,
                locationManager,
                BelbelioLocationDialogHandler(fragment),
                belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
            ),
            belbelioAppComponentImpl.bringCrashReporting(),
            belbelioAppComponentImpl.belbelioLocationSettingsProvider.get()
        )
        // The tracking manager reaches only the interactor. This injector sets no trackingManager
        // field on the fragment.
        return instance
    }
}
