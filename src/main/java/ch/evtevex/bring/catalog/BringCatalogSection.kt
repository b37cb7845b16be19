/*
 * Holds one catalog section's id and its item strings for Moshi mapping.
 */
package ch.evtevex.bring.catalog

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BringCatalogSection(
    val sectionId: String,
    val items: List<String>
)
