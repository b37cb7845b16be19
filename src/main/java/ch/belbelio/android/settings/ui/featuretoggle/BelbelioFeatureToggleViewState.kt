/*
 * Holds the feature toggle screen's state: each toggle configuration is mapped to its assignment,
 * which may be null, next to the cells to render.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse

data class BelbelioFeatureToggleViewState(
    val featureToggleAssignmentMap: Map<FeatureToggleConfigurationResponse, FeatureToggleAssignment?>,
    val cells: List<BringRecyclerViewCell>
) {
    /**
     * Builds a state from cells alone, with an empty assignment map.
     */
    constructor(cells: List<BringRecyclerViewCell>) : this(emptyMap(), cells)
}
