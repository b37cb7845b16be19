/*
 * Reads whether sponsored products should be shown from the payload of the belbelioShowSPAndroid
 * toggle.
 */
package ch.belbelio.android.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking

data class BelbelioShowSponsoredProductToggle(
        override val payload: Map<String, Any>?,
        override val tracking: Map<String, List<FeatureToggleTracking>>?,
) : FeatureToggle("belbelioShowSPAndroid", payload, tracking) {

    /**
     * A null payload, key or value gives false, and a non-Boolean value throws.
     */
    val showSponsoredProduct: Boolean = payload?.get("showSponsoredProducts") as Boolean? ?: false
}
