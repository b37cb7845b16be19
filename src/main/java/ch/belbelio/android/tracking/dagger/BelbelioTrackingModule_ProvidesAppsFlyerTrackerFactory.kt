package ch.belbelio.android.tracking.dagger

import ch.belbelio.android.tracking.tracker.BelbelioAppsFlyerTracker
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioTrackingModule_ProvidesAppsFlyerTrackerFactory(
    private val belbelioAppsFlyerTrackerProvider: Provider<BelbelioAppsFlyerTracker>
) : Factory<AppsFlyerTracker> {
    override fun get(): AppsFlyerTracker {
        return belbelioAppsFlyerTrackerProvider.get()
    }
}
