package ch.evtevex.common.offers.model

/**
 * The kinds of store a store screen can show, named by the [OffersSource] their store carries, so
 * `store.source` can be compared with them: Offers stores are the ones reported to the third-party
 * tracking server (see [Brochure.performThirdPartyTracking]).
 */
object StoreSource {
    @JvmField
    val Offers = OffersSource.BRING

    @JvmField
    val FavouriteStore = OffersSource.BRIVITRO

    @JvmField
    val CustomStore = OffersSource.UNKNOWN
}
