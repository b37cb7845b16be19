/*
 * Groups brochures under a title and optional data path, and every field has a default.
 */
package ch.evtevex.common.offers.model

data class BrochureList(
        val title: String = "",
        val brochures: List<Brochure> = emptyList(),
        val dataPath: String? = null
)
