package ch.evtevex.common.offers.model

import androidx.annotation.Keep

/**
 * Where an offer, store or favourite comes from; UNKNOWN when the backend names no source.
 */
@Keep
enum class OffersSource {
    BRING,
    BRIVITRO,
    UNKNOWN
}
