/*
 * Builds the list of rows for the feature toggle screen from a map of toggle configurations to
 * their current assignments, and keeps that map in the new state. The previous state is ignored,
 * so each reduce rebuilds the whole list. An empty map gives only the empty-state cell. Otherwise
 * a spacer comes first, then each configuration adds a header cell followed by one cell per
 * variant.
 */
package ch.belbelio.android.settings.ui.featuretoggle

import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.common.featuretoggles.model.FeatureToggleAssignment
import ch.evtevex.common.featuretoggles.model.FeatureToggleScope
import ch.evtevex.common.featuretoggles.rest.response.FeatureToggleConfigurationResponse

data class BelbelioFeatureToggleContentReducer(
    val featureToggleConfiguration: Map<FeatureToggleConfigurationResponse, FeatureToggleAssignment?>,
    val featureToggleWithDevOverride: List<String>
) : BringMviReducer<BelbelioFeatureToggleViewState> {

    override fun reduce(previousState: BelbelioFeatureToggleViewState): BelbelioFeatureToggleViewState {
        return BelbelioFeatureToggleViewState(
            cells = reduce(
                hasConfiguration = featureToggleConfiguration.isNotEmpty()
            ),
            featureToggleAssignmentMap = featureToggleConfiguration
        )
    }

    private fun reduce(hasConfiguration: Boolean): List<BringRecyclerViewCell> {
        return if (hasConfiguration.not()) {
            listOf(BelbelioFeatureToggleEmptyCell)
        } else {
            buildList {
                add(BelbelioFeatureToggleSpaceCell)
                // With no assignment, the scope falls back to CLIENT. For configurations A, B and
                // C sharing feature id "f", A's overridden list becomes [B, C].
                featureToggleConfiguration.forEach { (configuration, assignments) ->
                    val scope: FeatureToggleScope = assignments?.featureScope ?: FeatureToggleScope.CLIENT
                    // Names of the other toggles that share this toggle's feature id
                    val overriddenToggles = featureToggleConfiguration.filter { it.key.featureId == configuration.featureId }
                        .map { it.key.name }
                        .minus(configuration.name)

                    add(
                        BelbelioFeatureToggleCell(
                            featureToggleId = configuration.id,
                            featureToggleFeatureId = configuration.featureId,
                            featureToggleName = configuration.name,
                            scope = scope,
                            overriddenFeatureToggles = overriddenToggles
                        )
                    )

                    // When the states report an invalid default, only the listed variants are
                    // shown; otherwise the default is placed first.
                    val variants = if (configuration.states.isInvalidDefaultVariant()) {
                        configuration.states.variants
                    } else {
                        buildList<FeatureToggleConfigurationResponse.FeatureToggleStates.FeatureToggleStateVariant> {
                            add(configuration.states.default)
                            addAll(configuration.states.variants)
                        }
                    }
                    // With a default plus two variants, indices run 0 to 2 and only index 2 is
                    // flagged as last.
                    val lastIndex = variants.lastIndex
                    // A variant is active when it matches the assignment's state id, or the
                    // default's id if there is no assignment.
                    variants.mapIndexed { index, variant ->
                        add(
                            BelbelioFeatureToggleVariantCell(
                                featureToggleId = configuration.id,
                                featureToggleFeatureId = configuration.featureId,
                                variant = variant,
                                isLastVariant = (index == lastIndex),
                                isActive = variant.id == (assignments?.toggleStateId ?: configuration.states.default.id)
                            )
                        )
                    }
                }
            }
        }
    }
}
