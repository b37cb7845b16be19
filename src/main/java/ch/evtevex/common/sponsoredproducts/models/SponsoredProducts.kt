/*
 * Holds sponsored products, tracking configuration and a total count, parsed by a generated Moshi
 * adapter, with each field defaulting to empty or zero.
 */
package ch.evtevex.common.sponsoredproducts.models

import androidx.annotation.Keep
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SponsoredProducts(
    val sponsoredProducts: Set<SponsoredProduct> = emptySet(),
    val tracking: TrackingConfigurationResponse = TrackingConfigurationResponse(),
    val totalSPCount: Int = 0
) {
    fun filterByValid(): SponsoredProducts {
        // totalSPCount is copied unchanged, so it may exceed the size of the filtered set.
        return copy(sponsoredProducts = sponsoredProducts.filter { it.isValid() }.toSet())
    }

    companion object
}
