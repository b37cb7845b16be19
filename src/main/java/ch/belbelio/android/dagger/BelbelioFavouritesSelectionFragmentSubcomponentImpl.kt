/*
 * Injects a favourites-selection onboarding fragment with dependencies taken from the shared app
 * component. inject casts its argument and hands it to the private helper. The helper fills the
 * fragment's fields in a fixed order: the Android injector, the tracker, crash reporting, then a
 * presenter whose interactor gets a Moshi built from the offers adapter set, then Picasso and the
 * tracking manager. The tracker provider is made once per subcomponent, while the Moshi,
 * interactor and presenter are rebuilt on every inject call.
 */
package ch.belbelio.android.dagger

import ch.belbelio.android.onboarding.ui.BelbelioOnboardingActivity
import ch.belbelio.android.onboarding.ui.BelbelioOnboardingDialogHandler
import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionFragment
import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionInteractor
import ch.belbelio.android.onboarding.ui.favourites.BelbelioFavouritesSelectionPresenter
import ch.evtevex.bring.networking.moshi.BringMoshiModule_ProvidesMoshiFactory
import ch.evtevex.common.offersfront.dagger.OffersFrontModule_ProvideOffersMoshiAdapterFactory
import ch.evtevex.common.tracking.tracker.ScreenTracker
import com.squareup.moshi.JsonAdapter

import dagger.android.AndroidInjector
import dagger.android.support.DaggerFragment_MembersInjector

import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

import javax.inject.Provider

/**
 * [fragment] is the one this injector was built for. The dialog handler is built from its
 * activity, not from the instance later passed to inject.
 */
class BelbelioFavouritesSelectionFragmentSubcomponentImpl(
    @JvmField val belbelioAppComponentImpl: BelbelioAppComponentImpl,
    @JvmField val fragment: BelbelioFavouritesSelectionFragment
) : AndroidInjector<Any> {
    /**
     * Built once, when the subcomponent is constructed, on top of the app component's analytics
     * provider; each inject call asks it for a tracker through get().
     */
    @JvmField
    val screenTrackerProvider: Provider<ScreenTracker> = ScreenTrackerProviderFactory.provider(
        belbelioAppComponentImpl.providesFirebaseAnalyticsProvider
    )

    /**
     * Takes Any and casts, so passing anything other than a BelbelioFavouritesSelectionFragment
     * throws ClassCastException before any field is set.
     */
    override fun inject(instance: Any) {
        injectBelbelioFavouritesSelectionFragment(instance as BelbelioFavouritesSelectionFragment)
    }

    /**
     * Returns the same instance it was given. The dispatching injector is set first, as every
     * fragment injector here does; the presenter is built only after the dialog handler and Moshi
     * have been made.
     */
    private fun injectBelbelioFavouritesSelectionFragment(instance: BelbelioFavouritesSelectionFragment): BelbelioFavouritesSelectionFragment {
        DaggerFragment_MembersInjector.injectAndroidInjector(instance, belbelioAppComponentImpl.dispatchingAndroidInjectorOfObject())
        instance.screenTracker = screenTrackerProvider.get()
        // bringCrashReporting is called again for the presenter below, so the fragment and the
        // presenter each get the result of a separate call.
        instance.crashReporting = belbelioAppComponentImpl.bringCrashReporting()
        val offersManager = belbelioAppComponentImpl.offersManagerProvider.get()
        // The stored fragment must be attached to a BelbelioOnboardingActivity when inject runs. A null or
        // different activity makes this cast throw.
        val onboardingDialogHandler = BelbelioOnboardingDialogHandler(fragment.getActivity() as BelbelioOnboardingActivity)
        val onboardingSettings = belbelioAppComponentImpl.belbelioOnboardingSettings()
        val onboardingStateMachine = belbelioAppComponentImpl.belbelioOnboardingStateMachineProvider.get()
        // Collect the set contributions of Moshi adapters, rejecting null entries
        val contributions = ArrayList<JsonAdapter.Factory>(1)
        // Every element is checked before anything is copied, so one null element throws
        // NullPointerException and no Moshi or presenter is created.
        val offersAdapters = OffersFrontModule_ProvideOffersMoshiAdapterFactory.provideOffersMoshiAdapter(belbelioAppComponentImpl.offersFrontModule)
        for (adapter in offersAdapters) {
            if (adapter == null) {
                throw NullPointerException("Set contributions cannot be null")
            }
        }
        contributions.addAll(offersAdapters)
        // The set's form depends on the count: 0 gives the empty set, 1 gives a singleton, and for
        // example 3 factories are copied into a HashSet, where equal ones collapse, and wrapped as
        // unmodifiable.
        val adapterSet: Set<JsonAdapter.Factory> = when {
            contributions.isEmpty() -> Collections.emptySet()
            contributions.size == 1 -> Collections.singleton(contributions[0])
            else -> Collections.unmodifiableSet(HashSet(contributions))
        }
        // A new Moshi is built from the adapter set on each inject call; it is passed only to the
        // interactor.
        val moshi = BringMoshiModule_ProvidesMoshiFactory.providesMoshi(adapterSet)
        // The interactor combines offers, the dialog handler tied to the stored fragment's
        // activity, the onboarding settings, the state machine and Moshi; the presenter wraps it
        // along with crash reporting.
        instance.presenter = BelbelioFavouritesSelectionPresenter(
            BelbelioFavouritesSelectionInteractor(
                offersManager,
                onboardingDialogHandler,
                onboardingSettings,
                onboardingStateMachine,
                moshi
            ),
            belbelioAppComponentImpl.bringCrashReporting()
        )
        // Both are taken from app-component providers and are set after the presenter.
        instance.picasso = belbelioAppComponentImpl.providesOffersPicassoProvider.get()
        instance.trackingManager = belbelioAppComponentImpl.belbelioTrackingManagerProvider.get()
        return instance
    }
}
