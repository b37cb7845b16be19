/*
 * Injects a feature-toggle settings fragment with dependencies from the shared app component.
 * inject hands off to the helper, which sets the Android injector, then the tracker and crash
 * reporting, and finally a newly built presenter. The tracker provider is created once per
 * subcomponent; the presenter and interactor are rebuilt on every inject call.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleFragment
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureToggleInteractor
import ch.belbelio.android.settings.ui.featuretoggle.BelbelioFeatureTogglePresenter
import ch.evtevex.common.tracking.tracker.ScreenTracker

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import javax.inject.Provider

class BelbelioFeatureToggleFragmentSubcomponentImpl(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl
) : AndroidInjector<BelbelioFeatureToggleFragment> {
    @JvmField
    val screenTrackerProvider: Provider<ScreenTracker> = ScreenTrackerProviderFactory.provider(
        belbelioAppComponentImpl.providesFirebaseAnalyticsProvider
    )

    override fun inject(instance: BelbelioFeatureToggleFragment) {
        injectBelbelioFeatureToggleFragment(instance)
    }

    private fun injectBelbelioFeatureToggleFragment(instance: BelbelioFeatureToggleFragment): BelbelioFeatureToggleFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        // The interactor gets only the feature-toggle manager from the app component, and the
        // presenter receives a separate bringCrashReporting result from the one set on the
        // fragment.
        instance.presenter = BelbelioFeatureTogglePresenter(
            BelbelioFeatureToggleInteractor(belbelioAppComponentImpl.featureToggleManagerProvider.get()),
            belbelioAppComponentImpl.bringCrashReporting()
        )
        return instance
    }
}
