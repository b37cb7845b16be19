/*
 * Wraps a nullable installBrn value as a feature toggle request model.
 */
package ch.belbelio.android.featuretoggles.retrofit.request

data class BelbelioFeatureToggleRequest(
        val installBrn: String?
)
