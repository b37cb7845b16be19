/*
 * Maps wire source constants to OffersSource; BRING_ODM becomes BRING, and each added constant
 * needs its own when branch.
 */
package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import ch.evtevex.common.offers.model.OffersSource

@Keep
enum class SourceResponse {
    BRIVITRO,
    BRING_ODM,
    ;

    fun toOffersSource(): OffersSource = when (this) {
        BRIVITRO -> OffersSource.BRIVITRO
        BRING_ODM -> OffersSource.BRING
    }
}
