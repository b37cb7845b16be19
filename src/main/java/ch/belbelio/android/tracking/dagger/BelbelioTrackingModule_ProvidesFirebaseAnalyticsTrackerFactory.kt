package ch.belbelio.android.tracking.dagger

import ch.belbelio.android.tracking.tracker.BelbelioFirebaseAnalyticsTracker

import com.google.firebase.analytics.FirebaseAnalytics

import dagger.internal.Factory

import javax.annotation.Generated
import javax.inject.Provider

@Generated(
    value = ["dagger.internal.codegen.ComponentProcessor"],
    comments = "https://dagger.dev"
)
class BelbelioTrackingModule_ProvidesFirebaseAnalyticsTrackerFactory(
    private val firebaseAnalyticsProvider: Provider<FirebaseAnalytics>
) : Factory<BelbelioFirebaseAnalyticsTracker> {
    override fun get(): BelbelioFirebaseAnalyticsTracker {
        return BelbelioFirebaseAnalyticsTracker(firebaseAnalyticsProvider.get())
    }
}
