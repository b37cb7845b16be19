package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse

sealed class BelbelioFeatureToggleEvents {

    /**
     * Carries the same id pair that BelbelioFeatureToggleCell uses for identity.
     */
    data class FeatureToggleVariantClicked(
        val featureToggleId: String,
        val featureToggleFeatureId: String,
        val variant: FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant
    ) : BelbelioFeatureToggleEvents()

    data class ResetFeatureToggleAssignment(
        val featureToggleId: String,
        val featureToggleFeatureId: String
    ) : BelbelioFeatureToggleEvents()

    /**
     * Nested data holder that does not extend BelbelioFeatureToggleEvents.
     */
    data class OverriddenFeatureToggleInfo(
        val featureToggleName: String,
        val overriddenFeatureToggleNames: List<String>
    )
}
