/*
 * Turns the appRating toggle payload into typed values: a showDialog flag that defaults to false,
 * and a required app-open count that is read as a Double and converted to an Int.
 */
package ch.belbelio.android.featuretoggles.model

import ch.evtevex.common.featuretoggles.model.FeatureToggle
import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import kotlin.math.roundToInt

data class BelbelioAppRatingFeatureToggle(
        override val payload: Map<String, Any>?,
        override val tracking: Map<String, List<FeatureToggleTracking>>?,
) : FeatureToggle("appRating", payload, tracking) {
    val showDialog: Boolean = payload?.get("showDialog") as Boolean? ?: false
    /**
     * A missing key gives null. A non-Double value throws ClassCastException. Values outside the
     * Int range are clamped, so 3e10 gives Int.MAX_VALUE, and values inside it are rounded, so 3.5
     * gives 4.
     */
    val numberOfAppLaunch: Int? = payload?.get("requiredAppOpens")?.let {
        val value = it as Double
        if (value.isNaN()) {
            throw IllegalArgumentException("Cannot round NaN value.")
        } else {
            if (value > 2.147483647E9) {
                Int.MAX_VALUE
            } else {
                if (value < -2.147483648E9) {
                    Int.MIN_VALUE
                } else {
                    value.roundToInt()
                }
            }
        }
    }
}
