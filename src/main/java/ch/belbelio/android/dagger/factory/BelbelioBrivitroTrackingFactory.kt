package ch.belbelio.android.dagger.factory

import ch.belbelio.android.tracking.BelbelioBrivitroTracker

/**
 * Takes a non-null partner id. BelbelioOffersFactory screens out null and empty ids before calling
 * this.
 */
interface BelbelioBrivitroTrackingFactory {
    fun getBrivitroTrackingHandler(partnerId: String): BelbelioBrivitroTracker
}
