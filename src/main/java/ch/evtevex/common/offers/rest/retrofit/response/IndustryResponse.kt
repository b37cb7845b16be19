package ch.evtevex.common.offers.rest.retrofit.response

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class IndustryResponse(
    val id: String?,
    val brn: String?,
    val providerId: String?,
    val source: SourceResponse?,
    val title: String?
) {
    // The identifying field depends on the source of the industry
    val identifier: String?
        get() = when (source) {
            // BRING_ODM items are keyed by brn, BRIVITRO by id; a null or other source gives a
            // null identifier.
            SourceResponse.BRING_ODM -> brn
            SourceResponse.BRIVITRO -> id
            else -> null
        }
}
