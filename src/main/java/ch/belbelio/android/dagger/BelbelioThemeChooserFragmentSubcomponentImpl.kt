/*
 * Injects a theme-chooser fragment with the Android injector, screen tracker, crash reporting and
 * a presenter. The presenter combines the component's crash reporting with a personalisation
 * manager that wraps the user settings. No activity is read, and the injector keeps no
 * per-fragment state, so one instance can inject any BelbelioThemeChooserFragment.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.base.personalisation.BelbelioPersonalisationManager
import ch.belbelio.android.settings.ui.theme.BelbelioThemeChooserFragment
import ch.belbelio.android.settings.ui.theme.BelbelioThemeChooserPresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

/**
 * Injector for BelbelioThemeChooserFragment. Unlike the sibling injectors it holds no host
 * fragment, so injecting does not depend on the fragment being attached.
 */
class BelbelioThemeChooserFragmentSubcomponentImpl(
    val belbelioAppComponentImpl: BelbelioAppComponentImpl
) :
    AndroidInjector<Any> {
    /**
     * Built once per injector from the component's analytics provider, and each injected fragment
     * gets the result of a fresh get() call.
     */
    val screenTrackerProvider: Provider<ScreenTracker> =
        ScreenTrackerProviderFactory.provider(belbelioAppComponentImpl.providesFirebaseAnalyticsProvider)
    override fun inject(instance: Any) {
        injectBelbelioThemeChooserFragment(instance as BelbelioThemeChooserFragment)
    }

    private fun injectBelbelioThemeChooserFragment(instance: BelbelioThemeChooserFragment): BelbelioThemeChooserFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        injectPresenter(instance)
        return instance
    }

    private fun injectPresenter(instance: BelbelioThemeChooserFragment) {
        // A new BelbelioPersonalisationManager is constructed on every injection. Only the user
        // settings it wraps come from a component provider.
        instance.presenter = BelbelioThemeChooserPresenter(
            belbelioAppComponentImpl.bringCrashReporting(),
            BelbelioPersonalisationManager(belbelioAppComponentImpl.belbelioUserSettingsProvider.get())
        )
    }
}
