package ch.belbelio.android.dagger.factory

import ch.belbelio.android.service.BelbelioOffersService

/**
 * Takes a non-null partner id. BelbelioOffersFactory returns Noop for null and empty ids.
 */
interface BelbelioOffersServiceFactory {
    fun getBelbelioService(partnerId: String): BelbelioOffersService
}
