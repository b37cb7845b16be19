package ch.belbelio.android.tracking.dagger

import ch.belbelio.android.tracking.tracker.BelbelioAppsFlyerTracker
import ch.evtevex.common.tracking.model.AppsFlyerWrapper

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioTrackingModule_ProvidesBelbelioAppsFlyerTrackerFactory(
    private val appsFlyerWrapperProvider: Provider<AppsFlyerWrapper>
) : Factory<BelbelioAppsFlyerTracker> {
    override fun get(): BelbelioAppsFlyerTracker {
        return BelbelioAppsFlyerTracker(appsFlyerWrapperProvider.get())
    }
}
